package pt.iul.poo.imagewindow;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.WindowConstants;

import pt.iul.poo.image.properties.DisplayableElement;
import pt.iul.poo.image.properties.GameWindowInterface;

/**
 * Wraps a Swing frame. The drawing area and cell sizes are fixed at construction.
 */
public class GameWindow implements GameWindowInterface{
	
	/**
	 * Content Pane object that extends JComponent that allows for the drawing of a new window.
	 * 
	 */
	private class GameContentPane extends JComponent {
		
		/**
		 * Ordered through compareTo. Duplicates are allowed, and remove drops one matching
		 * instance.
		 */
		Queue<DisplayableElement> elements;
		
		/**
		 * The Graphics being painted, handed to the elements through getGraphics.
		 */
		Graphics graphics;
		
		public GameContentPane() {
			elements = new PriorityQueue<DisplayableElement>();
		}
		
		/**
		 * Draws elements on top of the inner window.
		 */
		public synchronized void paint(Graphics g) {
			graphics = g;
			// The queue's iterator is not in priority order, so a sorted copy is drawn,
			// lowest priority first.
			List<DisplayableElement> ordered = new ArrayList<>(elements);
			Collections.sort(ordered);
			for(DisplayableElement element : ordered){
				element.display(GameWindow.this);
			}
			// Elements that became invalid are still drawn in this pass and are dropped
			// afterwards.
			clean();
		}
		
		
		/**
		 * Adds given <code>element</code> to the inner window.
		 * 
		 * @param element <code>DiplayableElement</code> object to be added.
		 */
		public synchronized void add(DisplayableElement element){
			// Null is rejected with IllegalArgumentException.
			if(element == null)
				throw new IllegalArgumentException("Image is null");
			elements.add(element);
		}
		
		/**
		 * Removes elements that are not visible anymore
		 */
		public synchronized void clean(){
			// Invalid elements are collected first, because removing them inside the for-each
			// would throw ConcurrentModificationException.
			List<DisplayableElement> scheduleToRemove = new LinkedList<>();
			for(DisplayableElement element : elements){
				if(!element.isValid()){
					scheduleToRemove.add(element);
				}
			}
			for(DisplayableElement element : scheduleToRemove)
				elements.remove(element);
		}
		
		public synchronized void clear(){
			elements.clear();
		}
		
		
		/**
		 * Removes given <code>element</code> from the inner window.
		 * 
		 * @param element <code>DiplayableElement</code> object to be removed.
		 */
		public synchronized void remove(DisplayableElement element){
			if(element == null)
				throw new IllegalArgumentException("Trying to remove null element");
			elements.remove(element);
		}
		
		
		/**
		 * Returns wheter <code>element</code> is present in the inner window or not.
		 * 
		 * @param element <code>DiplayableElement</code> object to be checked.
		 */
		public synchronized boolean contains(DisplayableElement element){
			// Null gives false here instead of an exception, unlike add and remove.
			if(element == null)
				return false;
			return elements.contains(element);
		}
		
	}
	
	/**
	 * Window which draws content and handle events.
	 * It supports Key Listener and Mouse Listener.
	 * 
	 */
	private class InnerGameWindow extends JFrame implements KeyListener, MouseListener{
		private static final long SLEEP_TIME = 100;
		private GameContentPane gameContentPane;
		private JLabel gameMessages;
		private Set<Integer> keyEvents;
		private Set<Point> mouseClicks;
		
		public InnerGameWindow(Dimension window_dim){
			gameContentPane = new GameContentPane();
			gameMessages = new JLabel("Game messages are displayed here");
			keyEvents = new HashSet<>();
			mouseClicks = new HashSet<>();

			// Closing the window exits the JVM, which is the only way Game.start's loop ends.
			setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
			
			// The preferred size is set on the drawing pane, so pack gives it exactly window_dim
			// and adds room for the label and frame borders.
			gameContentPane.setPreferredSize(window_dim);
			
			getContentPane().setLayout(new BorderLayout());
			getContentPane().add(gameContentPane, BorderLayout.CENTER);	
			getContentPane().add(gameMessages, BorderLayout.SOUTH);

			pack();
			setResizable(false);
			setVisible(true);
			
			// The listeners are on the frame, so input is only seen while the frame has focus.
			super.addKeyListener(this);
			super.addMouseListener(this);				
		}
		
		@Override
		public void keyPressed(KeyEvent event){
			synchronized(keyEvents){
				// Only presses are recorded. Repeated presses of the same key collapse into one
				// entry.
				keyEvents.add(event.getKeyCode());
			}
		}

		@Override
		public void keyReleased(KeyEvent event) {}

		@Override
		public void keyTyped(KeyEvent event) {}
		
		
		/**
		 * Adds given <code>element</code> to the inner window.
		 * 
		 * @param element <code>DiplayableElement</code> object to be added.
		 */
		public void add(DisplayableElement element) {
			gameContentPane.add(element);
		}
		
		public void clear(){
			gameContentPane.clear();
		}
		
		
		/**
		 * Removes given <code>element</code> from the inner window.
		 * 
		 * @param element <code>DiplayableElement</code> object to be removed.
		 */
		public void remove(DisplayableElement element) {
			gameContentPane.remove(element);
		}

		/**
		 * Returns <code>true</code> if <code>element</code> is present in the inner window,<code>false</code> otherwise.
		 * 
		 * @param element <code>DiplayableElement</code> object to be checked.
		 */
		public boolean contains(DisplayableElement element) {
			return gameContentPane.contains(element);
		}

		/**
		 * Performs the drawing of the components present in the inner window.
		 */
		public void refresh() {
			// repaint only schedules painting, and paint runs later on the Swing event thread.
			repaint();
		}

		/**
		 * Returns the set of all key pressed.
		 * 
		 * Changes the state of <code>keyEvents</code> as all his elements are going to be retrieved. 
		 */
		public Set<Integer> getKeyEvents(){
			Set<Integer> copyEvents = null;
			synchronized(keyEvents){
				// Copying and clearing under one lock means no press is lost or reported twice.
				copyEvents = (Set<Integer>) ((HashSet<Integer>) keyEvents).clone();
				keyEvents.clear();
			}
			return copyEvents;
		}
		
		/**
		 * Returns the set of all mouse clicks performed.
		 * 
		 * Changes the state of <code>mouseClicks</code> as all his elements are going to be retrieved. 
		 */
		public Set<Point> getMouseEvents() {
			Set<Point> copyEvents = null;
			synchronized(mouseClicks){
				copyEvents = (Set<Point>) ((HashSet<Point>) mouseClicks).clone();
				mouseClicks.clear();
			}
			return copyEvents;
		}
		
		/**
		 * Shows the given message below the game area.
		 */
		public void setMessage(String message){
			gameMessages.setText(message);
		}

		/**
		 * Records the position of each mouse click.
		 */
		@Override
		public void mouseClicked(MouseEvent event) {
			synchronized(mouseClicks){
				// Clicks at the same point collapse into one entry.
				mouseClicks.add(event.getPoint());
			}
		}
		@Override
		public void mouseEntered(MouseEvent event) {}
		@Override
		public void mouseExited(MouseEvent event) {}
		@Override
		public void mousePressed(MouseEvent event) {}
		@Override
		public void mouseReleased(MouseEvent event) {}
	
	}
	
	/*
	 * Inner game window
	 */
	private InnerGameWindow window;
	/**
	 * windowDimention is the drawing area, not the whole frame.
	 */
	private Dimension windowDimention, squareDimention;
	
	/**
	 * Creates a Game Window.
	 * 
	 * @param windowDimention <code>Dimension</code> object representing the size of the window.
	 * @param squareDimention <code>Dimension</code> object representing the size of one square corner in the window.
	 */
	public GameWindow(Dimension windowDimention, Dimension squareDimention) {
		this.windowDimention = windowDimention;
		this.squareDimention = squareDimention;
		window = new InnerGameWindow(windowDimention);
	}
	
	/**
	 * Adds given <code>image</code> to the inner window.
	 * 
	 * @param image <code>DiplayableElement</code> object to be added.
	 */
	@Override	
	public void add(DisplayableElement image)  {
		window.add(image);
	}
	
	public void clear(){
		window.clear();
	}
	
	
	/**
	 * Removes given <code>image</code> from the inner window.
	 * 
	 * @param image <code>DiplayableElement</code> object to be removed.
	 */	
	@Override	
	public void remove(DisplayableElement image)  {
		window.remove(image);
	}
	
	@Override
	public boolean contains(DisplayableElement image){
		return window.contains(image);
	}
	
	public Point topLeftCornerPosition() {
		// The frame's top-left corner, which includes its borders.
		return window.getBounds().getLocation();
	}

	public JFrame getFrame(){
		return window;
	}
	
	@Override
	public void refresh() {
		window.refresh();
	}

	@Override
	public Set<Integer> getKeyEvents() {
		return window.getKeyEvents();
	}

	@Override
	public void setMessage(String message) {
		window.setMessage(message);
	}

	@Override
	public Set<Point> getMouseClicks() {
		// Drains the recorded clicks, so each one is returned once.
		return window.getMouseEvents();
	}

	@Override
	public Graphics getGraphics() {
		return window.gameContentPane.graphics;
	}
	
	@Override
	public int getWidth(){
		return windowDimention.width;
	}

	@Override
	public int getHeight(){
		return windowDimention.height;
	}

	@Override
	public int getDefaultElementWidth() {
		return squareDimention.width;
	}

	@Override
	public int getDefaultElementHeight() {
		return squareDimention.height;
	}
}
