/*
 * Records moving a run of cards from one column to another as a reversible command. redo charges
 * one point and one move to the shared score and lays the run out below the target column's cards.
 * It animates the run when isTouch or isUndo is set, moves it from before to after and turns the
 * newly exposed card face up. undo reverses score, move count, flip, layout and lists, and marks
 * itself so later redos animate. redo sets redoRectangle and undoRectangle, and undo reads them.
 */
package com.zalnetix.SpiderSolitaire.Spider;

import com.galvira.myframework.math.Rectangle;
import com.zalnetix.SpiderSolitaire.Animation;
import com.zalnetix.SpiderSolitaire.Card;
import com.zalnetix.SpiderSolitaire.ReversibleCommand;

import java.util.ArrayList;
import java.util.List;

public final class CardToList extends Move implements ReversibleCommand {
    public Rectangle undoRectangle;
    public Rectangle redoRectangle;
    /**
     * Starts true so undo re-hides a card only if redo actually turned one face up.
     */
    public boolean isVerso = true;
    /**
     * Set by undo, so a redo after an undo animates even when isTouch is false.
     */
    public boolean isUndo = false;
    public final int afterPosition;
    public final int beforeListPosition;
    public final boolean isTouch;
    public int plusScore = 0;
    public int plusMove = 0;

    public CardToList(final ArrayList<Card> card, final List<Card> before, final List<Card> after, int afterPosition, int beforeListPosition, boolean isTouch) {
        super(card, before, after);

        this.afterPosition = afterPosition;
        this.beforeListPosition = beforeListPosition;
        this.isTouch = isTouch;
    }

    @Override
    public void redo() {
        plusScore = -1;
        score.plusScore(plusScore);

        plusMove = 1;
        score.plusMoveCount(plusMove);

        // The slot of the run's first card, counted without the run: a redo after an undo finds
        // the run back in before. For example, 5 cards left in the source give top + 5 * cardMargin.
        redoRectangle = new Rectangle(
                SpiderAssets.cardlistRectangle[beforeListPosition].left,
                SpiderAssets.cardlistRectangle[beforeListPosition].top + SpiderAssets.cardMargin * (before.size() - (before.contains(card.get(0)) ? card.size() : 0)),
                SpiderAssets.cardWidth, SpiderAssets.cardHeight
        );

        // Target slot below the cards already in after; with 3 cards there, the run's first card
        // goes to top + 3 * cardMargin.
        final Rectangle rectangle = new Rectangle(SpiderAssets.cardlistRectangle[afterPosition].left,
                SpiderAssets.cardlistRectangle[afterPosition].top + SpiderAssets.cardMargin * after.size(),
                SpiderAssets.cardWidth, SpiderAssets.cardHeight);

        card.get(0).setRectangle(rectangle);

        // The remaining run cards hang one cardMargin apart below the first; intervalResize at the
        // end restacks both piles again.
        final int size = card.size();
        if (size > 1) {
            for (int i = 1; i < size; i++) {
                card.get(i).setRectangle(new Rectangle(
                        card.get(i - 1).rectangle.left, card.get(i - 1).rectangle.top + SpiderAssets.cardMargin,
                        SpiderAssets.cardWidth, SpiderAssets.cardHeight));
            }
        }

        if (isTouch || isUndo) {
            final Animation animation = new Animation(card,
                    redoRectangle.left, redoRectangle.top,
                    rectangle.left, rectangle.top);
            Move.animation.add(animation);
        }

        // Read after the first card was placed, so it is the run's landing spot, from which undo
        // animates back.
        undoRectangle = card.get(0).rectangle;

        after.addAll(card);
        before.removeAll(card);

        if (before.size() - 1 >= 0) {
            if (before.get(before.size() - 1).isVerso) {
                before.get(before.size() - 1).isVerso = false;
                isVerso = false;
            }
        }

        intervalResize();
    }

    @Override
    public void undo() {
        // Negation turns redo's -1 and +1 into +1 and -1, so a redo then an undo leaves score and
        // move count unchanged.
        plusScore = -plusScore;
        score.plusScore(plusScore);

        plusMove = -plusMove;
        score.plusMoveCount(plusMove);

        // Done while before lacks the run, so the card turned down is the one this move exposed.
        if (!this.isVerso) {
            if (before.size() - 1 >= 0) {
                before.get(before.size() - 1).isVerso = true;
                isVerso = true;
            }
        }

        card.get(0).setRectangle(redoRectangle);

        final int size = card.size();
        if (size > 1) {
            for (int i = 1; i < size; i++) {
                card.get(i).setRectangle(new Rectangle(
                        card.get(i - 1).rectangle.left, card.get(i - 1).rectangle.top + SpiderAssets.cardMargin,
                        SpiderAssets.cardWidth, SpiderAssets.cardHeight));
            }
        }

        final Animation animation = new Animation(card,
                undoRectangle.left, undoRectangle.top,
                redoRectangle.left, redoRectangle.top);
        Move.animation.add(animation);

        before.addAll(card);
        after.removeAll(card);

        isUndo = true;

        intervalResize();
    }
}
