/*
 * Moves a run of cards from a card list onto homecell slot position as a reversible command,
 * adding 100 points on each redo and taking them back on undo. redo records where the run came
 * from and where it landed in two rectangles, so undo and a later redo can animate between them.
 * isUndo makes redo use the stored landing spot instead of the homecell table. Both directions
 * push onto the shared animation list and re-space the source list with intervalResize.
 */
package com.zalnetix.SpiderSolitaire;

import com.galvira.myframework.math.Rectangle;

import java.util.List;

public class CardToHomecell extends Move implements ReversibleCommand {
	// Move
	public boolean isVerso = true;
	public boolean isUndo = false;
	public int plusScore = 0;
	
	// Rectangle
	public Rectangle undoRectangle;
	public Rectangle redoRectangle;
	
	// Homecell
	public int position;
	
	// Constructor
	public CardToHomecell(List<Card> card, List<Card> before, List<Card> after,
			int position) {
		super(card, before, after);
		
		this.position = position;
	}
	
	@Override
	public void redo() {
		score.plusScore(plusScore = 100);
		redoRectangle = card.get(card.size()-1).rectangle;
		if(isUndo) {
			// A redo after an undo returns the card to the homecell spot it reached on the first
			// redo, kept in undoRectangle.
			card.get(0).setRectangle(new Rectangle(undoRectangle.left, undoRectangle.top, SpiderAssets.cardWidth, SpiderAssets.cardHeight));
			
			// Set Animation
			animation.add(new Animation(card, 
											redoRectangle.left, redoRectangle.top, 
											undoRectangle.left, undoRectangle.top));
		}
		
		else {
			card.get(0).setRectangle(SpiderAssets.homecellRectangle[this.position]);
			
			// Set Animation
			animation.add(new Animation(card, 
											redoRectangle.left, redoRectangle.top,
											SpiderAssets.homecellRectangle[this.position].left, SpiderAssets.homecellRectangle[this.position].top));
		}
		
		// Set undoRectangle
		undoRectangle = card.get(0).rectangle;
		
		after.addAll(card);
		before.removeAll(card);
		
		// Set Last Card in 'before'
		int nSize;
		// If the card left on top of the source list is face down, it is turned up, and isVerso
		// becomes false so undo knows to turn it back.
		if((nSize = before.size() - 1) >= 0 && before.get(nSize).isVerso) {
			before.get(nSize).isVerso = isVerso = false;
		}
		
		// Resize Interval
		intervalResize(before);
	}

	@Override
	public void undo() {
		score.plusScore(plusScore = -plusScore);
		
		// This runs before the cards are added back, so the last card of before is still the one
		// redo turned up.
		if(!isVerso) {
			before.get(before.size()-1).isVerso = true;
		}
		card.get(0).setRectangle(new Rectangle(redoRectangle.left,redoRectangle.top, SpiderAssets.cardWidth, SpiderAssets.cardHeight));
		
		animation.add(new Animation(card, 
										undoRectangle.left, undoRectangle.top, 
										redoRectangle.left, redoRectangle.top));
		
		before.addAll(card);
		after.removeAll(card);
		
		isUndo = true;
		
		// Resize Interval
		intervalResize(before);
	}
}
