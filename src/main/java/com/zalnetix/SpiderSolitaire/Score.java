/*
 * Holds the score and move counter with their display strings and draw positions. It reads its
 * anchor points from SpiderAssets, so SpiderAssets.positionSetting() must have run first.
 */
package com.zalnetix.SpiderSolitaire;

import android.graphics.Color;
import android.graphics.Paint;

public class Score {
    public int score;
    public float scoreX, scoreY;
    public String scoreString;
    
    public int moveCount;
    public float moveX, moveY;
    public String moveString;
    
    public Paint paint;

    public Score() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setTextSize(30);
        initialize();
    }

    public void initialize() {
        moveCount = 0;
        moveString = "Move:" + moveCount;

        score = 500;
        scoreString = "Score:" + score;
        
        // The score text is right-aligned: its width is subtracted from SpiderAssets.scoreX, so
        // the string ends at that anchor and grows leftward.
        scoreX = SpiderAssets.scoreX - paint.measureText(scoreString);
        scoreY = SpiderAssets.scoreY;

        moveX = SpiderAssets.moveCountX;
        moveY = SpiderAssets.moveCountY;
    }

    public void plusMoveCount(int i) {
        moveCount += i;
        if(moveCount < 0) moveCount = 0;
        moveString = "Move:" + moveCount;        
    }

    /**
     * Clamps at zero and re-measures the text: a score of 500 plus -600 gives 0 and "Score:0".
     */
    public void plusScore(int i) {
        score += i;
        if(score < 0) score = 0;
        scoreString = "Score:" + score;
        scoreX = SpiderAssets.scoreX - paint.measureText(scoreString);
    }

    /**
     * Restores saved values exactly as given, without the zero clamp.
     */
    public void initialize(int e_score, int e_moveCount) {
        score = e_score;
        moveCount = e_moveCount;
        scoreString = "Score:" + e_score;
        moveString = "Move:" + e_moveCount;
        scoreX = SpiderAssets.scoreX - paint.measureText(scoreString);
        scoreY = SpiderAssets.scoreY;
        
        moveX = SpiderAssets.moveCountX;
        moveY = SpiderAssets.moveCountY;
        
    }
}
