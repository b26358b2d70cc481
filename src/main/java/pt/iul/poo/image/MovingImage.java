/*
 * Keeps a pending displacement that the move methods set or add to; display calls update before
 * drawing, which applies it to the position and resets it to zero, so queued movement is applied
 * once per drawing.
 */
package pt.iul.poo.image;

import java.awt.Point;
import java.io.IOException;
import java.io.Serializable;

import pt.iul.poo.image.properties.Movable;

public class MovingImage extends SimpleImage implements Serializable, Movable{

	private static final long serialVersionUID = 580137436512023914L;
	
	private Point displacement = new Point(0, 0);
	
	public MovingImage(String fileName) throws IOException {
		super(fileName);
	}

	public MovingImage(String fileName, int x, int y) throws IOException {
		super(fileName, x, y);
	}
	
	public MovingImage(String fileName, int x, int y, int priority) throws IOException {
		super(fileName, x, y, priority);
	}

	
	@Override
	public synchronized void update(){
		// Position (200,0) with displacement (0,1) becomes (200,1).
		setPosition(new Point( (int) (getPosition().getX() + displacement.getX()), (int) (getPosition().getY() + displacement.getY())) );
		resetMovement();
	}

	public void resetMovement(){
		displacement = new Point(0,0);
	}
	
	public Point getNextDisplacement(){
		return displacement;
	}
	
	@Override
	public void setPosition(Point position){
		super.setPosition(position);
	}
	
	public synchronized void move(int x, int y){
		// Accumulates: move(2,0) then move(0,3) leaves (2,3) pending.
		displacement = new Point(x + (int)displacement.getX(), y + (int)displacement.getY());
	}

	public synchronized void move(Point movementVector){
		// Copies the vector, so later changes to the caller's Point do not alter the pending move.
		displacement = new Point(movementVector);
	}

	protected synchronized void addToMovement(int x, int y){
		displacement = new Point(x + (int)displacement.getX(), y + (int)displacement.getY());
	}

}
