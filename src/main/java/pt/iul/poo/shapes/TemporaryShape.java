/*
 * Draws a shape outline in its colour for a limited time in milliseconds counted from
 * construction, and exposes the deadline through endTime. Unlike MovingShape, its
 * display(Graphics, Displayer) draws the shape at its own coordinates without applying position.
 */
package pt.iul.poo.shapes;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;

import pt.iul.poo.image.properties.Displayer;
import pt.iul.poo.image.properties.Temporary;

public class TemporaryShape extends SimpleShape implements Temporary {

	private int timeout = 1000;
	private long endTime;
	
	public TemporaryShape(Shape shape, Color color) {
		super(shape, color);
		endTime = System.currentTimeMillis() + timeout;
	}

	public TemporaryShape(Shape shape, Color color, int timeout) {
		super(shape, color);
		this.timeout = timeout;
		endTime = System.currentTimeMillis() + timeout;  //|=====> tempo de vida
	}

	@Override
	public boolean isValid() {
		if(System.currentTimeMillis()-endTime<0)
			return true;
		return false;
	}

	/**
	 * Once the shape has expired, this method draws nothing and hands the shape to the displayer's
	 * remove instead.
	 */
	public void display(Graphics g, Displayer display) {
		if(isValid()) {
			Graphics2D gg = (Graphics2D)g;
			gg.setColor(getColor());
			gg.draw(getShape());
		}
		else
			display.remove(this);		
	}

	@Override
	public long endTime() {
		return endTime;
	}

}
