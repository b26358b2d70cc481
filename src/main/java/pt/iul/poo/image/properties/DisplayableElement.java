/*
 * Something a displayer draws in priority order and drops once invalid.
 */
package pt.iul.poo.image.properties;

public interface DisplayableElement extends Comparable<DisplayableElement>{
	
	int getPriority();
	
	void display(Displayer displayer);
	
	boolean isValid();
}
