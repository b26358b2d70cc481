/*
 * Holds an AWT shape, its colour and a position that starts at the origin, and draws the shape's
 * outline translated by that position onto the displayer's graphics. It never expires, and
 * elements are ordered by priority alone.
 */
package pt.iul.poo.shapes;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Shape;
import java.awt.geom.AffineTransform;

import pt.iul.poo.image.properties.DisplayableElement;
import pt.iul.poo.image.properties.Displayer;

public class SimpleShape implements DisplayableElement {

	private Point position;
	private Shape shape;
	private Color color;
	/**
	 * This class never assigns priority, so it keeps the default 0 and two plain SimpleShapes
	 * compare as equal.
	 */
	private int priority;

	public SimpleShape(Shape shape, Color color) {
		this.position = new Point(0,0);
		this.shape = shape;
		this.color = color;
		
	}
	
	public Color getColor() {
		return color;
	}
	
	public Shape getShape() {
		return shape;
	}

	public Point getPosition() {
		return position;
	}
	
	protected void setPosition(Point p){
		position = p;
	}
	
	@Override
	public int compareTo(DisplayableElement other) {		
		return getPriority()- other.getPriority(); // baseado puramente na prioridade
	}

	@Override
	public void display(Displayer displayer) {
		Graphics g = displayer.getGraphics();
		Graphics2D gg = (Graphics2D)g;
		gg.setColor(getColor());
		// The translation builds a new shape moved by position and leaves the stored shape
		// unchanged.
		gg.draw(AffineTransform.getTranslateInstance(getPosition().getX(), getPosition().getY()).createTransformedShape(getShape()));		
	}

	@Override
	public boolean isValid() {
		return true;
	}

	@Override
	public int getPriority() {
		return priority;
	}


}
