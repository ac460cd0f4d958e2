/*
 * Records moving a run of cards from a pile onto a homecell as a reversible command. redo adds 100
 * to the shared score, places and animates the run onto homecell afterPosition, moves it from
 * before to after and turns the newly exposed card face up. undo reverses each step. redo stores
 * the start and end rectangles in fields, so undo relies on redo having run first.
 */
package com.zalnetix.SpiderSolitaire.Spider;

import com.galvira.myframework.math.Rectangle;
import com.zalnetix.SpiderSolitaire.Animation;
import com.zalnetix.SpiderSolitaire.Card;
import com.zalnetix.SpiderSolitaire.ReversibleCommand;

import java.util.List;

public final class CardToHomecell extends Move implements ReversibleCommand {

    public Rectangle undoRectangle;
    public Rectangle redoRectangle;
    public boolean isVerso;
    public int afterPosition;
    public int plusScore;

    public CardToHomecell(final List<Card> card, final List<Card> before, List<Card> after) {
        super(card, before, after);
    }

    @Override
    public void redo() {
        plusScore = 100;
        score.plusScore(plusScore);

        // The run's last card still sits in its source pile here, so its rectangle is where the
        // animation starts and where undo sends the run back.
        redoRectangle = card.get(card.size() - 1).rectangle;

        card.get(0).setRectangle(SpiderAssets.homecellRectangle[afterPosition]);
        final Animation animation = new Animation(card,
                redoRectangle.left, redoRectangle.top,
                SpiderAssets.homecellRectangle[afterPosition].left, SpiderAssets.homecellRectangle[afterPosition].top);

        Move.animation.add(animation);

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
        // redo always sets 100, so undo subtracts exactly 100: 100 becomes -100.
        plusScore = -plusScore;
        score.plusScore(plusScore);

        // This runs before the run returns to before, so the card turned down is the one the move
        // had exposed.
        if(!this.isVerso) {
            if (before.size() - 1 >= 0) {
                before.get(before.size() - 1).isVerso = true;
                isVerso = true;
            }
        }

        card.get(0).setRectangle(redoRectangle);

        final Animation animation = new Animation(card,
                undoRectangle.left, undoRectangle.top,
                redoRectangle.left, redoRectangle.top);

        Move.animation.add(animation);

        before.addAll(card);
        after.removeAll(card);

        intervalResize();
    }
}
