package pt.iul.poo.image.properties;

import java.awt.Point;

/**
 * Element whose position can be set from outside.
 */
public interface Movable {
	
	void setPosition(Point position);
}
