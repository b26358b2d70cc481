/*
 * Opens a 400 by 400 pixel window with 50 by 50 pixel squares, an 8 by 8 grid, and runs a game
 * loop that never returns.
 */
package pt.iul.poo.games;

import java.awt.Dimension;

import pt.iul.poo.image.properties.GameWindowInterface;
import pt.iul.poo.imagewindow.GameWindow;

public class Main {

	public static final Dimension SQUARE_DIMENSION = new Dimension(50, 50);
	public static final Dimension WINDOW_DIMENSION = new Dimension(400, 400);
	
	public static void main(String[] args) {
		
		GameWindowInterface window = new GameWindow(WINDOW_DIMENSION, SQUARE_DIMENSION);
		Game game = new Game(window);
		game.start();
	}

}
