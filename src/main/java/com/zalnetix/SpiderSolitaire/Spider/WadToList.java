/*
 * Deals one card from the wad onto each column and can take the deal back. The cards, the wad list
 * before, the target columns _after, intervalResize and the shared Move.animation queue all come
 * from Move. Card i always goes to column i. redo() records each card's start and end rectangles
 * in redoRectangle and undoRectangle, so both arrays must hold at least as many entries as there
 * are columns. undo() uses those recorded rectangles, so it is valid only after redo().
 */
package com.zalnetix.SpiderSolitaire.Spider;

import com.galvira.myframework.math.Rectangle;
import com.zalnetix.SpiderSolitaire.Animation;
import com.zalnetix.SpiderSolitaire.Card;
import com.zalnetix.SpiderSolitaire.ReversibleCommand;

import java.util.ArrayList;
import java.util.List;

public final class WadToList extends Move implements ReversibleCommand {
    public Rectangle[] redoRectangle;
    public Rectangle[] undoRectangle;

    @Override
    public final void redo() {
        ArrayList<List<Card>> columns = _after;
        for (int i=0; i<columns.size(); i++ ) {
            redoRectangle[i] = SpiderAssets.cardwadRectangle;
            float left = SpiderAssets.cardlistRectangle[i].left;
            // The top is worked out before the card is added, so a column of 5 cards puts the new
            // card at the column top plus 5 card margins, just below its last card.
            float top = SpiderAssets.cardlistRectangle[i].top + SpiderAssets.cardMargin * columns.get(i).size();
            float width = SpiderAssets.cardWidth;
            float height = SpiderAssets.cardHeight;
            Rectangle rectangle = new Rectangle(left, top, width, height);
            card.get(i).setRectangle(rectangle);

            Animation animate = new Animation(card.get(i),
                    redoRectangle[i].left, redoRectangle[i].top,
                    card.get(i).rectangle.left, card.get(i).rectangle.top );
            Move.animation.add(animate);

            // The landing rectangle is kept so that undo can animate from it back to the wad.
            undoRectangle[i] = card.get(i).rectangle;

            card.get(i).isVerso = false;
            columns.get(i).add(card.get(i));
            before.remove(card.get(i));
        }
        intervalResize();
    }

    @Override
    public final void undo() {
        ArrayList<List<Card>> columns = _after;
        // Walking backwards while inserting at index 0 leaves card 0 at the front of before again.
        for (int i=columns.size()-1; i>=0; i--) {
            // The card snaps back to the wad rectangle, while the animation plays it from its
            // column spot.
            card.get(i).setRectangle(redoRectangle[i]);

            Animation animate = new Animation(card.get(i),
                    undoRectangle[i].left, undoRectangle[i].top,
                    redoRectangle[i].left, redoRectangle[i].top);
            Move.animation.add(animate);

            card.get(i).isVerso = true;
            before.add(0,card.get(i));
            columns.get(i).remove(card.get(i));
        }
        intervalResize();
    }

}
