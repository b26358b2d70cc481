/*
 * Exercises GameWindow directly: input capture, element bookkeeping, draw order, expiry of
 * temporary elements, positioning of moving shapes and images, and serialization of images. The
 * static paint and colour helpers render the content pane into an RGB image and read back 24-bit
 * colours, and GameTest reuses both. Each test opens a new 400x400 window with 50x50 squares and
 * waits for the event queue to go idle before starting.
 */
package pt.iul.poo.imagewindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import pt.iul.poo.image.MovingImage;
import pt.iul.poo.image.SimpleImage;
import pt.iul.poo.shapes.MovingShape;
import pt.iul.poo.shapes.TemporaryShape;

public class GameWindowTest {

	private GameWindow window;

	@Before
	public void openWindow() throws Exception {
		window = new GameWindow(new Dimension(400, 400), new Dimension(50, 50));
		new Robot().waitForIdle();
	}

	/**
	 * Paints the window's content, drawing area and message line, on the event thread.
	 */
	public static BufferedImage paint(GameWindow window) throws Exception {
		Container content = window.getFrame().getContentPane();
		BufferedImage image = new BufferedImage(content.getWidth(), content.getHeight(), BufferedImage.TYPE_INT_RGB);
		// invokeAndWait runs the paint on the Swing event thread and blocks until it finishes. The
		// image is therefore complete when returned, and any element removal done during painting
		// has already happened.
		SwingUtilities.invokeAndWait(() -> {
			Graphics g = image.createGraphics();
			content.paint(g);
			g.dispose();
		});
		return image;
	}

	public static int colour(BufferedImage image, int x, int y) {
		// Drops the alpha byte so results compare directly with 0xRRGGBB constants.
		return image.getRGB(x, y) & 0xFFFFFF;
	}

	@Test
	public void mouseClicksAreReturnedOnce() {
		JFrame frame = window.getFrame();
		frame.dispatchEvent(new MouseEvent(frame, MouseEvent.MOUSE_CLICKED, 0, 0, 30, 40, 1, false));
		frame.dispatchEvent(new MouseEvent(frame, MouseEvent.MOUSE_CLICKED, 0, 0, 120, 60, 1, false));
		assertEquals(Set.of(new Point(30, 40), new Point(120, 60)), window.getMouseClicks());
		// Reading the clicks empties them, so a second call returns an empty set.
		assertTrue(window.getMouseClicks().isEmpty());
	}

	@Test
	public void nullElementsAreRefused() {
		assertThrows(IllegalArgumentException.class, () -> window.add(null));
		assertThrows(IllegalArgumentException.class, () -> window.remove(null));
		assertFalse(window.contains(null));
	}

	@Test
	public void higherPriorityIsDrawnOnTop() throws Exception {
		window.add(new SimpleImage("Black.png", 100, 100, 0));
		window.add(new SimpleImage("Tower1.png", 0, 0, 1));
		window.add(new SimpleImage("Tower2.png", 25, 25, 0));
		BufferedImage content = paint(window);
		// Tower1 was added before Tower2 but has priority 1, so it is expected on top where both
		// images cover the pixel.
		assertEquals(0xFF0000, colour(content, 30, 30));
		assertEquals(0x0000FF, colour(content, 60, 60));
	}

	@Test
	public void invalidElementIsDrawnOnceMoreThenDropped() throws Exception {
		TemporaryShape line = new TemporaryShape(new Line2D.Double(0, 10, 100, 10), Color.GREEN, 100);
		window.add(line);
		// Lifetime is 100 ms, so after 150 ms the line has expired but is still held by the window
		// until the next paint.
		Thread.sleep(150);
		assertTrue(window.contains(line));
		assertEquals(0x00FF00, colour(paint(window), 50, 10));
		assertFalse(window.contains(line));
	}

	@Test
	public void movingShapeIsDrawnAtItsPosition() throws Exception {
		MovingShape line = new MovingShape(new Line2D.Double(0, 10, 100, 10), Color.GREEN);
		window.add(line);
		line.setPosition(new Point(0, 100));
		BufferedImage content = paint(window);
		assertEquals(0x00FF00, colour(content, 50, 110));
		assertFalse(colour(content, 50, 10) == 0x00FF00);
	}

	@Test
	public void movingImageAppliesItsDisplacementWhenDisplayed() throws Exception {
		MovingImage bug = new MovingImage("bug.png", 0, 0);
		window.add(bug);
		// Moves are only pending. The position stays (0,0) until a paint applies them, here 10+5
		// and 0+20, giving (15,20).
		bug.move(10, 0);
		bug.move(5, 20);
		assertEquals(new Point(0, 0), bug.getPosition());
		paint(window);
		assertEquals(new Point(15, 20), bug.getPosition());

		Point step = new Point(0, 50);
		bug.move(7, 7);
		// The expected (15,70) is 20+50 in y with no x change. The pending (7,7) therefore does
		// not count, and translating step afterwards has no effect.
		bug.move(step);
		step.translate(100, 100);
		paint(window);
		assertEquals(new Point(15, 70), bug.getPosition());
		// Once applied, the pending move is cleared, so painting again leaves the position
		// unchanged.
		paint(window);
		assertEquals(new Point(15, 70), bug.getPosition());
	}

	@Test
	public void imagesKeepFilePositionAndPriorityThroughSerialization() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try(ObjectOutputStream out = new ObjectOutputStream(bytes)){
			out.writeObject(new SimpleImage("Tower1.png", 0, 0, 0));
			out.writeObject(new MovingImage("bug.png", 25, 25, 1));
		}
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		SimpleImage tower = (SimpleImage) in.readObject();
		MovingImage bug = (MovingImage) in.readObject();
		assertEquals(1, bug.getPriority());
		assertEquals(new Dimension(50, 50), bug.getDimension());

		window.add(bug);
		window.add(tower);
		BufferedImage content = paint(window);
		// Red at (10,10) is the tower alone. Magenta at (30,30) shows the priority-1 bug drawn
		// over it, and (70,70) is the bug alone, consistent with its restored 50x50 size.
		assertEquals(0xFF0000, colour(content, 10, 10));
		assertEquals(0xFF00FF, colour(content, 30, 30));
		assertEquals(0xFF00FF, colour(content, 70, 70));
	}
}
