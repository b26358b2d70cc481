/*
 * Draws a shape outline in its colour, shifted by a position that callers can change, but only
 * during a lifetime in milliseconds fixed at construction. Its display(Graphics, Displayer) draws
 * while isValid holds and otherwise passes this shape to the displayer's remove.
 */
package pt.iul.poo.shapes;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Shape;
import java.awt.geom.AffineTransform;

import pt.iul.poo.image.properties.Displayer;
import pt.iul.poo.image.properties.Movable;

public class MovingShape extends SimpleShape implements Movable {

	private int timeout = 1000;
	private long endTime;
	
	public MovingShape(Shape shape, Color color) {
		super(shape, color);
		// The lifetime starts when the shape is constructed, so a shape built with the default
		// expires 1000 ms later.
		endTime = System.currentTimeMillis() + timeout;
	}

	public MovingShape(Shape shape, Color color, int timeout) {
		super(shape, color);
		this.timeout = timeout;
		endTime = System.currentTimeMillis() + timeout;  //|=====> tempo de vida
	}

	@Override
	public boolean isValid() {
		// Example: a shape created at 5000 with timeout 1000 has endTime 6000, so at 5999 the
		// difference is -1 and it is valid, and from 6000 on it is not.
		if(System.currentTimeMillis()-endTime<0)
			return true;
		return false;
	}

	public void display(Graphics g, Displayer display) {
		if(isValid()) {
			Graphics2D gg = (Graphics2D)g;
			gg.setColor(getColor());
			gg.draw(AffineTransform.getTranslateInstance(getPosition().getX(), getPosition().getY()).createTransformedShape(getShape()));
		}
		else
			display.remove(this);
		
	}
	
	/**
	 * Overriding setPosition widens the inherited protected method to public, so code outside the
	 * class hierarchy can move the shape.
	 */
	@Override
	public void setPosition(Point position) {
		super.setPosition(position);
	}

}
