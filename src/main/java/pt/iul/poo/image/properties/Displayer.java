package pt.iul.poo.image.properties;

import java.awt.Graphics;

/**
 * Surface that holds elements. Elements receive it in display to get the Graphics they draw on.
 */
public interface Displayer {
	
	/*
	 * Refresh image
	 */
	void refresh();

	/*
	 * Adds element to displayer
	 */
	void add(DisplayableElement element);
	
	/*
	 * Removes element from displayer
	 */
	void remove(DisplayableElement element);
	
	/*
	 * If a particular DisplayableElement is in the displayer
	 */
	boolean contains(DisplayableElement element);
	
	/*
	 * Get graphics
	 */
	Graphics getGraphics();

}
