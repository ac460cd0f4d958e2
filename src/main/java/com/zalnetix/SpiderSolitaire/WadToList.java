/*
 * Deals one card from a pile onto each tableau list as a reversible, animated command. redo takes
 * card i from the `before` list and puts it face up on list i. The card sits one `cardMargin`
 * below that list's last card, or at the list's base rectangle when the list is empty. undo walks
 * the lists backwards and returns each card face down to the front of `before`, then sets
 * `isUndo`. A later redo then reuses the positions stored by the first redo instead of recomputing
 * them.
 */
package com.zalnetix.SpiderSolitaire;

import com.galvira.myframework.math.Rectangle;

import java.util.List;

public class WadToList extends Move implements ReversibleCommand
{
	public Rectangle[] redoRectangle;
	public Rectangle[] undoRectangle;
	public boolean isUndo=false;
	public WadToList(List<Card> card, List<Card> before, List<Card>[] after)
	{
		super(card, before, after);
		redoRectangle=new Rectangle[after.length];
		undoRectangle=new Rectangle[after.length];
	}

	@Override
	public void redo()
	{
		for(int i=0; i<_after.length; ++i)
		{
			// Each card's animation starts from the pile's rectangle, whichever branch below runs.
			redoRectangle[i]=SpiderAssets.cardwadRectangle;
			if(isUndo)
			{
				// After an undo, the card goes back to the spot computed by the first redo, so the
				// replayed deal lands exactly where it did before.
				Rectangle rect=new Rectangle(undoRectangle[i].left, undoRectangle[i].top, SpiderAssets.cardWidth, SpiderAssets.cardHeight);
				card.get(i).setRectangle(rect);				
				animation.add(new Animation(card.get(i), redoRectangle[i].left, redoRectangle[i].top, undoRectangle[i].left, undoRectangle[i].top));
			}
			else
			{
				int index=_after[i].size()-1;
				if(index>=0)
				{
					Card thecard=_after[i].get(index);
					Rectangle rect=new Rectangle(thecard.rectangle.left, thecard.rectangle.top+SpiderAssets.cardMargin, SpiderAssets.cardWidth, SpiderAssets.cardHeight);
					card.get(i).setRectangle(rect);				
				}
				else
				{
					Rectangle rect=new Rectangle(SpiderAssets.cardlistRectangle[i].left, SpiderAssets.cardlistRectangle[i].top+SpiderAssets.cardMargin, SpiderAssets.cardWidth, SpiderAssets.cardHeight);
					card.get(i).setRectangle(rect);				
				}
				animation.add(new Animation(card.get(i), redoRectangle[i].left, redoRectangle[i].top, card.get(i).rectangle.left, card.get(i).rectangle.top));

			}
			// Stored so that undo knows where the card came from and a later redo can put it back
			// there.
			undoRectangle[i] = card.get(i).rectangle;
			card.get(i).isVerso=false;
			_after[i].add(card.get(i));
			before.remove(card.get(i));
			intervalResize(_after[i]);
		}	
	}

	@Override
	public void undo()
	{
		// Going from the last list down and inserting at index 0 rebuilds `before` in the same
		// order: with 3 lists, card 2 goes in first, then card 1 in front of it, then card 0.
		for(int i=_after.length-1; i>=0; --i)
		{
			Rectangle rect=new Rectangle(redoRectangle[i].left, redoRectangle[i].top, SpiderAssets.cardWidth, SpiderAssets.cardHeight);
			card.get(i).setRectangle(rect);				
			
			animation.add(new Animation(card.get(i), undoRectangle[i].left, undoRectangle[i].top, redoRectangle[i].left, redoRectangle[i].top));
			card.get(i).isVerso=true;
			before.add(0, card.get(i));
			_after[i].remove(card.get(i));
			intervalResize(_after[i]);
		}	
		// Marks that the next redo replays the stored positions.
		isUndo=true;
	}
}
