/*
 * Moves a run of cards from one card list onto the end of another as a reversible command, costing
 * 1 point and counting 1 move on each redo; undo reverses both. redo lays the run out one
 * cardMargin apart, below the target's last card or at an empty list's slot. It keeps the first
 * card's old and new positions for undo and any later redo. Both directions re-space the source
 * and target lists with intervalResize.
 */
package com.zalnetix.SpiderSolitaire;

import com.galvira.myframework.math.Rectangle;

import java.util.List;

public class CardToList extends Move implements ReversibleCommand {
	// Move
	public boolean isVerso = true;
	public boolean isUndo = false;
	public boolean isTouch = false;
	public int plusScore = 0;
	public int plusMove = 0;
	
	// Rectangle
	public Rectangle undoRectangle;
	public Rectangle redoRectangle;
	
	// List
	public int position;
	
	// Constructor
	public CardToList(List<Card> card, List<Card> before, List<Card> after,
			int position, boolean isTouch) {
		super(card, before, after);
		
		this.position = position;
		this.isTouch = isTouch;
	}

	@Override
	public void redo() {
		score.plusScore(plusScore = -1);
		score.plusMoveCount(plusMove = 1);
		
		redoRectangle = card.get(0).rectangle;
		
		Rectangle toListRectangle = null;
		if(isUndo) {
			int size = card.size();
			for(int i=0; i<size; i++) {
				// Cards are stacked from the stored landing spot: with top 200 and cardMargin 30,
				// three cards land at 200, 230 and 260.
				toListRectangle = new Rectangle(undoRectangle.left, undoRectangle.top + i*SpiderAssets.cardMargin, SpiderAssets.cardWidth, SpiderAssets.cardHeight);
				card.get(i).setRectangle(toListRectangle);
			}
			
			// Set Animation
			animation.add(new Animation(card, 
											redoRectangle.left, redoRectangle.top, 
											undoRectangle.left, undoRectangle.top));
		}
		else {
			// Set CardList
			int nSize;
			if((nSize = after.size()-1) >= 0) {
				toListRectangle = new Rectangle(after.get(nSize).rectangle.left, after.get(nSize).rectangle.top + SpiderAssets.cardMargin, SpiderAssets.cardWidth, SpiderAssets.cardHeight);
				card.get(0).setRectangle(toListRectangle);
			}
			else {
				toListRectangle = new Rectangle(SpiderAssets.cardlistRectangle[this.position].left, SpiderAssets.cardlistRectangle[this.position].top, SpiderAssets.cardWidth, SpiderAssets.cardHeight);
				card.get(0).setRectangle(toListRectangle);
			}
			
			int size;
			if((size = card.size()) > 1) {
				for(int i=1; i<size; i++) {
					card.get(i).setRectangle(new Rectangle(card.get(i-1).rectangle.left, card.get(i-1).rectangle.top + SpiderAssets.cardMargin, SpiderAssets.cardWidth, SpiderAssets.cardHeight));
				}
			}
			
			// The animation is added only when isTouch is set, whereas a redo after an undo always
			// animates.
			if(isTouch) {
				// Set Animation
				animation.add(new Animation(card, 
												redoRectangle.left, redoRectangle.top, 
												toListRectangle.left, toListRectangle.top));
			}
		
		}
		
		// Set undoRectangle
		undoRectangle = card.get(0).rectangle;
		
		after.addAll(card);
		before.removeAll(card);
		
		// Set Last Card in 'before'
		int nSize;
		// A face-down card left on top of the source list is turned up, and isVerso set to false
		// marks that undo must turn it back.
		if((nSize = before.size() - 1) >= 0 && before.get(nSize).isVerso) {
			before.get(nSize).isVerso = isVerso = false;
		}
		
		// Resize Interval
		intervalResize(after);
		intervalResize(before);
	}

	@Override
	public void undo() {
		score.plusScore(plusScore = -plusScore);
		score.plusMoveCount(plusMove = -plusMove);
		// Turning the card back happens before the run is returned, while it is still the last
		// card of before.
		if(!isVerso) {
			before.get(before.size()-1).isVerso = true;
		}
		
		for(int i=0; i<card.size(); i++)
			card.get(i).setRectangle(new Rectangle(redoRectangle.left, (redoRectangle.top+i*SpiderAssets.cardMargin), SpiderAssets.cardWidth, SpiderAssets.cardHeight));
		
		animation.add(new Animation(card, undoRectangle.left, undoRectangle.top, redoRectangle.left, redoRectangle.top));
		
		before.addAll(card);
		after.removeAll(card);
		
		isUndo = true;
		
		// Resize Interval
		intervalResize(after);
		intervalResize(before);
	}

}
