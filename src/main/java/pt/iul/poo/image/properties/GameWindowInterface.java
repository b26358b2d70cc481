package pt.iul.poo.image.properties;

import java.awt.Point;
import java.util.Set;

/**
 * Grid-based game window. Sizes are in pixels, and a default element is one grid cell.
 */
public interface GameWindowInterface extends Displayer{
	
	/*
	 * return a set of keys that were pressed
	 */
	Set<Integer> getKeyEvents();
	
	/*
	 * Write message
	 */
	void setMessage(String message);
	
	/*
	 * Returns set of all clicks that happened on window referenced by pixel location
	 */
	Set<Point> getMouseClicks();
	
	/*
	 * Retrieve windows width in pixels
	 */
	int getWidth();
	
	/*
	 * Retrieve windows height in pixels
	 */
	int getHeight();
	
	
	/*
	 * Retrieve default size for a square image
	 */
	int getDefaultElementWidth();
	
	/*
	 * Retrieve default size for a square image
	 */
	int getDefaultElementHeight();
}
