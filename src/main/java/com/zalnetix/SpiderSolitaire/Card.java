/*
 * Holds one card's fixed kind and number, its on-screen rectangle and the flags isVerso, isHint
 * and isAnimation.
 */
package com.zalnetix.SpiderSolitaire;

import com.galvira.myframework.math.Rectangle;

public final class Card {
    public Rectangle rectangle;
    public Rectangle upRectangle;
    public final int kind;
    public final int number;
    public boolean isHint = false;
    public boolean isAnimation = false;
    public boolean isVerso;

    public Card(Rectangle cardRect, int kind, int number, boolean isVerso) {
        this.rectangle = cardRect;
        this.kind = kind;
        this.number = number;
        this.isVerso = isVerso;
        // upRectangle shares the top-left corner and width but is twice as tall (height 100 gives
        // 200); setRectangle rebuilds it so the two stay in step.
        upRectangle = new Rectangle(this.rectangle.left, this.rectangle.top, this.rectangle.width,
                this.rectangle.height * 2);
    }

    public final void setRectangle(final Rectangle rectangle){
        this.rectangle = rectangle;
        upRectangle = new Rectangle(this.rectangle.left, this.rectangle.top, this.rectangle.width,
                this.rectangle.height * 2);
    }
}
