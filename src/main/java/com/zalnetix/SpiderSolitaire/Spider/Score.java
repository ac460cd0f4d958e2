/*
 * Holds the move count and score with their display strings and draw positions, rebuilding each
 * string whenever its number changes. The paint field must be set before either initialize or
 * plusScore is called, since both measure the score text with it. The score text is right-aligned
 * so it ends at SpiderAssets.scoreX, while the move text starts at a fixed left point.
 */
package com.zalnetix.SpiderSolitaire.Spider;

import android.graphics.Paint;

public final class Score {
    public Paint paint;
    public int moveCount;
    public int score;
    public String scoreString;

    public String moveString;

    public float scoreX;
    public float scoreY;

    public float moveX;
    public float moveY;

    public void initialize(){
        this.moveCount = 0;
        this.score = 500;
        String temp = "Move:";
        moveString = temp + moveCount;
        temp = "Score:";
        scoreString = temp + score;

        scoreX = SpiderAssets.scoreX - paint.measureText(scoreString);
        scoreY = SpiderAssets.scoreY;

        moveX = SpiderAssets.moveCountX;
        moveY = SpiderAssets.moveCountY;
    }

    public void plusMoveCount(int num){
        moveCount += num;
        // Moves never drop below zero; the score has no such clamp and can turn negative.
        if(moveCount < 0)
            moveCount = 0;
        String temp = "Move:";
        moveString = temp + moveCount;
    }

    public void plusScore(int num){
        score += num;
        String temp = "Score:";
        scoreString = temp + score;
        scoreX = SpiderAssets.scoreX - paint.measureText(scoreString);
    }

    public void initialize(int score, int moveCount){
        this.score = score;
        this.moveCount = moveCount;
        String temp = "Move:";
        moveString = temp + moveCount;
        temp = "Score:";
        scoreString = temp + score;

        scoreX = SpiderAssets.scoreX - paint.measureText(scoreString);
        scoreY = SpiderAssets.scoreY;

        moveX = SpiderAssets.moveCountX;
        moveY = SpiderAssets.moveCountY;
    }
}
