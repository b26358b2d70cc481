/*
 * An image file drawn at a pixel position with a drawing priority. Constructors read the file at
 * once; the decoded image is not serialized, so getImage reloads it from the stored file name when
 * needed. Comparison is by priority, and display runs the update hook and then draws with the
 * position as the top-left corner.
 */
package pt.iul.poo.image;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;

import javax.imageio.ImageIO;

import pt.iul.poo.image.properties.DisplayableElement;
import pt.iul.poo.image.properties.Displayer;

public class SimpleImage implements Serializable, DisplayableElement{

	private static final long serialVersionUID = -7191105585047244662L;
	
	private String fileName;

	/**
	 * BufferedImage is not Serializable, so it is excluded and rebuilt lazily.
	 */
	private transient BufferedImage image;
	
	private Point position = new Point(0, 0);
	private int priority = 0;

	private SimpleImage(BufferedImage image){
		this.image = image;
	}

	private SimpleImage(BufferedImage image, int x, int y){
		this.image = image;
		this.position = new Point(x, y);
	}

	protected SimpleImage(String fileName) throws IOException {
		// The file is read inside the chained constructor call, which must come first, so fileName
		// is assigned afterwards.
		this(ImageIO.read(new File(fileName)));
		this.fileName = fileName;
	}

	public SimpleImage(String fileName, int x, int y) throws IOException {
		this(ImageIO.read(new File(fileName)), x, y);
		this.fileName = fileName;
	}
	
	public SimpleImage(String fileName, int x, int y, int priority) throws IOException {
		this(ImageIO.read(new File(fileName)), x, y);
		this.priority = priority;
		this.fileName = fileName;
	}
	
	public void update(){
		
	}
	
	public Point getPosition(){
		return position;
	}
	
	protected void setPosition(Point p){
		this.position = p;
	}

	
	public BufferedImage getImage(){
		if(image == null){
			try {
				// If the read fails the trace is printed and null is returned.
				image = ImageIO.read(new File(fileName));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return image;
	}
	
	public Dimension getDimension(){
		return new Dimension(getImage().getWidth(), getImage().getHeight());
	}
	

	@Override
	public int compareTo(DisplayableElement other) {
		// Priorities 0 and 1 give -1, so a tile sorts before a tower.
		return priority - other.getPriority();
	}
	
	@Override
	public int getPriority(){
		return priority;
	}

	@Override
	public void display(Displayer displayer){
		Graphics g = displayer.getGraphics();
		// Updating first lets subclasses apply pending movement before this frame is drawn.
		update();
		g.drawImage(getImage(), (int) getPosition().getX(), (int)getPosition().getY(), null);
	}
	
	@Override
	public boolean isValid(){
		return true;
	}	
}
