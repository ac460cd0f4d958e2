/*
 * Base class for reversible card moves: each move holds the moved run, its source pile and its
 * destination pile, and after changing them calls intervalResize to lay out every pile it touched.
 * All moves share one animation list, to which subclass redo and undo append, and one Score
 * created and styled when the class loads. intervalResize places each pile's first card at the
 * column it lies over and stacks the rest. It then pulls face-up cards up when the pile runs past
 * the screen's bottom.
 */
package com.zalnetix.SpiderSolitaire.Spider;

import android.graphics.Color;
import android.graphics.Paint;

import com.galvira.myframework.math.HitTest;
import com.galvira.myframework.math.Rectangle;
import com.zalnetix.SpiderSolitaire.Animation;
import com.zalnetix.SpiderSolitaire.Card;

import java.util.ArrayList;
import java.util.List;

public abstract class Move {
    /**
     * Shared by every move instance; subclass redo and undo append to it.
     */
    public static final ArrayList<Animation> animation = new ArrayList<>();
    public static final Score score;

    static {
        score = new Score();
        final Paint paint = new Paint();
        score.paint = paint;
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setTextSize(30.0f);
        score.initialize();
    }

    public List<Card> card;
    public List<Card> before;
    public List<Card> after;
    /**
     * Extra piles to restack in intervalResize(); null means none.
     */
    public ArrayList<List<Card>> _after;

    public Move(List<Card> card, List<Card> before, List<Card> after) {
        this.card = card;
        this.before = before;
        this.after = after;
    }

    /**
     * Leaves the lists null; they must be set before intervalResize() is called.
     */
    public Move() {
    }

    // Stacks the pile from its column origin and squeezes face-up cards so the last one stays on screen.
    public static void intervalResize(final List<Card> list) {
        try {
            final int length = list.size();
            if (length > 0) {
                Rectangle rectangle = null;
                int count = 0;

                for (int i = 0; i < length; i++) {
                    if (i == 0) {
                        // The pile starts at the column whose rectangle holds the first card's
                        // center; off all columns, the card keeps its own top-left.
                        for (int column = 0; column < SpiderAssets.cardlistRectangle.length; column++) {
                            if (HitTest.pointInRectangle(SpiderAssets.cardlistRectangle[column], list.get(i).rectangle.centerX, list.get(i).rectangle.centerY)) {
                                rectangle = new Rectangle(SpiderAssets.cardlistRectangle[column].left, SpiderAssets.cardlistRectangle[column].top, SpiderAssets.cardWidth, SpiderAssets.cardHeight);
                                break;
                            }
                        }
                        if (rectangle == null) {
                            rectangle = new Rectangle(list.get(i).rectangle.left, list.get(i).rectangle.top, SpiderAssets.cardWidth, SpiderAssets.cardHeight);
                        }
                    } else {
                        // Each next card sits below the previous one by the face-down or face-up
                        // margin, matching the previous card's side.
                        rectangle = new Rectangle(
                                list.get(i - 1).rectangle.left,
                                list.get(i - 1).rectangle.top + (list.get(i - 1).isVerso ? SpiderAssets.cardVersoMargin : SpiderAssets.cardMargin),
                                SpiderAssets.cardWidth, SpiderAssets.cardHeight
                        );
                    }

                    if (!list.get(i).isVerso)
                        count++;

                    list.get(i).setRectangle(rectangle);
                }

                // Negative when the last card's bottom lies below the screen's bottom.
                final float height = SpiderAssets.screenRectangle.bottom - list.get(length - 1).rectangle.bottom;

                //when bottom overflow
                if (height < 0) {
                    // The n-th face-up card, counted from 1, moves up by speed * n. For an overflow
                    // of 60 with 4 face-up cards, speed is 15 and the shifts are 15, 30, 45 and 60.
                    final float speed = -height / count;

                    // With no face-up cards, speed is infinite, but this loop then changes
                    // nothing. When the last card is face-up, its shift equals the overflow, so
                    // its bottom meets the screen's bottom.
                    int i = 1;
                    for (final Card card : list) {
                        if (!card.isVerso) {
                            card.setRectangle(new Rectangle(
                                    card.rectangle.left,
                                    card.rectangle.top - speed * i,
                                    SpiderAssets.cardWidth, SpiderAssets.cardHeight
                            ));
                            i++;
                        }
                    }
                }
            }
        } catch (final IndexOutOfBoundsException exception) {
            // Cards already placed keep their new rectangles; the rest keep their old ones.
            exception.printStackTrace();
        }
    }

    public final void intervalResize() {
        intervalResize(after);
        intervalResize(before);
        if (_after != null) {
            for (final List<Card> cards : _after)
                intervalResize(cards);
        }
    }
}
