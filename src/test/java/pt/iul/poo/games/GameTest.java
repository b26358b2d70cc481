/*
 * Drives a running Game through its GameWindow and checks results by painting the window's content
 * into an image and reading pixel colours. Each test gets a fresh window with the game loop
 * started on its own thread. It then samples the board at fixed points, waits real time and
 * samples again, so every assertion depends on the loop's timing.
 */
package pt.iul.poo.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pt.iul.poo.imagewindow.GameWindowTest.colour;
import static pt.iul.poo.imagewindow.GameWindowTest.paint;

import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.Before;
import org.junit.Test;

import pt.iul.poo.imagewindow.GameWindow;

/**
 * Runs a Game on a GameWindow as Main joins them, the loop on a daemon thread.
 */
public class GameTest {

	/**
	 * 24-bit RGB values, compared against the masked output of colour.
	 */
	private static final int BLACK = 0x000000, TOWER1 = 0xFF0000, TOWER2 = 0x0000FF, TOWER3 = 0xFFFF00, BUG = 0xFF00FF, GREEN = 0x00FF00;

	private GameWindow window;

	@Before
	public void startGame() throws Exception {
		window = new GameWindow(Main.WINDOW_DIMENSION, Main.SQUARE_DIMENSION);
		Thread loop = new Thread(() -> new Game(window).start());
		// Daemon, so the loop thread, which the tests never stop, does not keep the JVM alive
		// after the tests end.
		loop.setDaemon(true);
		loop.start();
		// Gives the loop time to draw its first frame before the tests sample it.
		Thread.sleep(300);
	}

	private static int greenPixels(BufferedImage board) {
		int count = 0;
		for(int x = 0; x != 400; x++)
			for(int y = 0; y != 400; y++)
				if(colour(board, x, y) == GREEN)
					count++;
		return count;
	}

	private static int creepTop(BufferedImage board) {
		int y = 0;
		// Scans column x=225 downward and returns the first row showing the creep colour.
		while(colour(board, 225, y) != BUG)
			y++;
		return y;
	}

	@Test
	public void boardIsDrawnAndLineGoesAfterASecond() throws Exception {
		BufferedImage board = paint(window);
		assertEquals(BLACK, colour(board, 75, 75));
		assertEquals(window.getFrame().getContentPane().getBackground().getRGB() & 0xFFFFFF, colour(board, 225, 375));
		assertEquals(TOWER1, colour(board, 175, 125));
		assertEquals(TOWER2, colour(board, 275, 225));
		assertEquals(TOWER3, colour(board, 175, 375));
		assertEquals(BUG, colour(board, 225, 100));
		assertEquals(GREEN, colour(board, 10, 55));

		Thread.sleep(1000);
		// Extra paint: an expired element is drawn once more and dropped by that paint, so only
		// the second image can be free of green.
		paint(window);
		assertEquals(0, greenPixels(paint(window)));
	}

	@Test
	public void creepsWalkDownTheCorridor() throws Exception {
		int top = creepTop(paint(window));
		Thread.sleep(500);
		BufferedImage later = paint(window);
		// The creep must have moved more than 2 pixels down in half a second, while the tower's
		// top edge stays at row 100.
		assertTrue(creepTop(later) > top + 2);
		assertEquals(TOWER1, colour(later, 175, 100));
		assertEquals(BLACK, colour(later, 175, 99));
	}

	@Test
	public void pressedKeyIsShownForOneTick() throws Exception {
		JFrame frame = window.getFrame();
		JLabel message = (JLabel) frame.getContentPane().getComponent(1);
		frame.dispatchEvent(new KeyEvent(frame, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_A, 'a'));
		long end = System.currentTimeMillis() + 1000;
		while(!message.getText().equals("Keys: A,") && System.currentTimeMillis() < end)
			Thread.sleep(5);
		assertEquals("Keys: A,", message.getText());
		Thread.sleep(300);
		assertEquals("Keys: ", message.getText());
	}
}
