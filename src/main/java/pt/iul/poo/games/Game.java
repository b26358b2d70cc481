/*
 * Fills the window's grid with black tiles except one middle column, places three tower images
 * beside that column and three moving images in it, then loops forever moving those images down.
 * The setup fills the creeps list that each loop pass reads, so start runs it first.
 */
package pt.iul.poo.games;

import java.awt.Color;
import java.awt.Point;
import java.awt.geom.Line2D;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import pt.iul.poo.image.MovingImage;
import pt.iul.poo.image.SimpleImage;
import pt.iul.poo.image.properties.GameWindowInterface;
import pt.iul.poo.shapes.TemporaryShape;

public class Game {

	private GameWindowInterface window;
	private List<MovingImage> creeps = new ArrayList<>();
	
	public Game(GameWindowInterface window){
		this.window = window;
	}
	
	private void init(){
		fakeInit();
	}
	
	private void fakeInit(){
		try{
			
			// Grid size in squares: a 400-pixel window with 50-pixel squares gives n = m = 8.
			int n = window.getWidth() / window.getDefaultElementWidth();
			int m = window.getHeight() / window.getDefaultElementHeight();
			
			// Column left untiled; with n = 8 it is column 4, at x = 200.
			int corridorLane = n/2;

			for(int i = 0; i!=n; i++){
				for(int j=0; j!=m; j++){
					if(i != corridorLane)
						window.add(new SimpleImage("Black.png", i*window.getDefaultElementWidth(), j*window.getDefaultElementHeight(), 0));
				}
			}
			
			// Priority 1 draws these over the priority-0 tiles, since the window sorts by
			// ascending priority.
			window.add(new SimpleImage("Tower1.png", ((corridorLane-1)*window.getDefaultElementWidth()), 2*window.getDefaultElementHeight(), 1));
			window.add(new SimpleImage("Tower2.png", ((corridorLane+1)*window.getDefaultElementWidth()), 4*window.getDefaultElementHeight(), 1));
			window.add(new SimpleImage("Tower3.png", ((corridorLane-1)*window.getDefaultElementWidth()), 7*window.getDefaultElementHeight(), 1));

			for(int i=0; i!= 3; i++){
				MovingImage creep = new MovingImage("bug.png", corridorLane*window.getDefaultElementWidth(), i*window.getDefaultElementHeight(), 1);
				creeps.add(creep);
				window.add(creep);
			}
		}catch(IOException e){
			e.printStackTrace();
		}
		
		// Added even if an image failed to load; with 50-pixel squares the line runs from (0,75)
		// to (25,25).
		window.add(new TemporaryShape(new Line2D.Double(window.getDefaultElementWidth()/2 - window.getDefaultElementWidth()/2, 2* window.getDefaultElementHeight()/2 + window.getDefaultElementHeight()/2, window.getDefaultElementWidth()/2, window.getDefaultElementHeight()/2), Color.GREEN));
		
	}
	
	public void start(){
		init();
		while(!gameOver()){
			moveCreeps();
			towerShots();
			
			Set<Integer> keyEvents = window.getKeyEvents();
			String msg = "Keys: ";
			// The call drains the set, so only keys pressed since the last pass appear; key code
			// 65 shows as A.
			for(Integer keyCode : keyEvents){
				msg += String.valueOf((char)(int)keyCode)+",";
			}
			window.setMessage(msg);
			
			window.refresh();
			
			// sleep
			try{
				Thread.sleep(100);
			}catch(InterruptedException e){
				e.printStackTrace();
			}
		}
	}

	private void towerShots() {
		
	}

	private void moveCreeps(){
		for( MovingImage creep : creeps){
			// Replaces the pending displacement instead of adding to it, so a creep moves one
			// pixel down per drawing.
			creep.move(new Point(0, 1));
		}
	}
	
	private boolean gameOver(){
		return false;
	}
}
