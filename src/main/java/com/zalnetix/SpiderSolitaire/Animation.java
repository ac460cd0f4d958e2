/*
 * Moves one or more cards together along a straight line from a start point to an end point in
 * fixed time steps. The constructors mark each card as animating, and move clears that mark and
 * empties the card list when the end is reached.
 */
package com.zalnetix.SpiderSolitaire;

import com.galvira.myframework.math.Vector2;

import java.util.ArrayList;
import java.util.List;

public final class Animation {
    public final float moveX, moveY;
    public float x, y;
    public final Vector2 end;
    public ArrayList<Card> card = new ArrayList<>();
    public float tickTime = 0;
    public final float tick = 0.0015f;

    public Animation(final List<Card> cards, final float startX, final float startY, final float endX, final float endY){
        for (Card value : cards) {
            value.isAnimation = true;
        }
        this.card.addAll(cards);
        x = startX;
        y = startY;
        // Each step covers a hundredth of the path, so a full run takes about 100 steps of tick.
        this.moveX = (endX - startX) / 100;
        this.moveY = (endY - startY) / 100;

        this.end = new Vector2(endX, endY);
    }

    //Animation Move Method
    public final boolean move(float deltaTime) {
        tickTime += deltaTime;
        while (tickTime > tick) {
            tickTime -= tick;
            x += moveX;
            y += moveY;

            // The move is done once it is within 2 units of the end (squared distance under 4); a
            // move from 0 to 200 gives moveX 2 and finishes on the 100th step. move returns true
            // while still moving.
            if ((x - end.x) * (x - end.x) + (y - end.y) * (y - end.y) < 4) {
                for (Card card: card){
                    card.isAnimation = false;
                }
                this.card = new ArrayList<>();
                return false;
            }
        }
        return true;
    }

    public Animation(final Card card, final float startX, final float startY, final float endX, final float endY){
        card.isAnimation = true;
        this.card.add(card);
        x = startX;
        y = startY;
        this.moveX = (endX - startX) / 100;
        this.moveY = (endY - startY) / 100;

        this.end = new Vector2(endX, endY);
    }
}
