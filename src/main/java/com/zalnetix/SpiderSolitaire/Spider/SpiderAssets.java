/*
 * Shared static store of card bitmaps, layout rectangles, sounds and feedback switches for the
 * game. cardImagesLoad must run first, because it builds card sets sized by screen orientation and
 * records cardWidth and cardHeight. positionSetting then uses those sizes to lay out the ten
 * columns, the eight home cells, the wad and the text anchors. playSound and playVibrator check
 * soundEnabled and vibeEnabled, and every sound goes through one shared runnable and handler.
 */
package com.zalnetix.SpiderSolitaire.Spider;

import android.graphics.Color;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.galvira.myframework.imp.AndroidGraphics;
import com.galvira.myframework.imp.AndroidPixmap;
import com.galvira.myframework.imp.AndroidSound;
import com.galvira.myframework.imp.AndroidVibrator;
import com.galvira.myframework.math.Rectangle;


public abstract class SpiderAssets {


    public static AndroidPixmap empty, cardVerso;

    /**
     * Indexed [i 0..3][j 0..12] as in the file names built by cardImagesLoad; moveCard, hintCard
     * and darkCard have the same shape.
     */
    public static AndroidPixmap [][] card;
    public static AndroidPixmap [][] moveCard;
    public static AndroidPixmap [][] hintCard;
    public static AndroidPixmap [][] darkCard;

    public static AndroidPixmap background;
    public static AndroidPixmap moveCardVerso;

    public static AndroidPixmap hintVerso;
    public static AndroidPixmap hintEmpty;

    public static float cardWidth, cardHeight, cardMargin, cardVersoMargin;
    public static float moveCountX, moveCountY, scoreX, scoreY;
    public static float cardDownWidth, cardUpWidth, cardDownHeight, cardUpHeight, cardTextScale;
    public static boolean isXYInterchange;


    public static final String[] cardImage ={
            "images/c_","images/card_"};
    /**
     * Picks the file prefix, so with index 0, i=2 and j=5 the file is images/c_2_5.webp.
     */
    public static int cardIndex = 0;

    public static Rectangle[] cardlistRectangle;
    public static Rectangle[] homecellRectangle;
    public static Rectangle cardwadRectangle;

    public static Rectangle screenRectangle;

    public static int difficulty = 0;

    public static AndroidSound cardAUp, cardUp, cardDown, cardUpError;

    public static boolean soundEnabled = true;
    public static boolean vibeEnabled = true;

    public static final SoundRunnable runnable = new SoundRunnable();
    public static final Handler soundHandler = new Handler();

    public static AndroidVibrator vibrator;

    public static void cardImagesLoad(AndroidGraphics factory){
        // Landscape frame buffers get 90x121 bitmaps and all other shapes get 71x96; apart from
        // size, both branches load the same files.
        if(factory.frameBuffer.getWidth() > factory.frameBuffer.getHeight()){
            empty = factory.newPixmap("images/empty.webp", 90, 121, 2);

            cardVerso = factory.newPixmap("images/card_0.webp", 90, 121, 2);
            moveCardVerso = factory.newPixmap("images/card_0.webp", 90, 121, 2);
            moveCardVerso.setLightingColorFilter(Color.GRAY);
            hintVerso = factory.newPixmap("images/card_0.webp", 90, 121, 2);
            hintVerso.setLightingColorFilter(0xffffeb3b);
            hintEmpty = factory.newPixmap("images/empty.webp", 90, 121, 2);
            hintEmpty.setLightingColorFilter(0xffffeb3b);
            card = new AndroidPixmap[4][13];
            moveCard = new AndroidPixmap[4][13];
            hintCard = new AndroidPixmap[4][13];
            darkCard = new AndroidPixmap[4][13];
            // Each card is loaded four times: plain, gray-filtered for moving, yellow for hints
            // and light gray for the dark set.
            for(int i=0; i<4; i++){
                for(int j=0; j<13; j++){
                    card[i][j] = factory.newPixmap(cardImage[cardIndex] + "" + i + "_" +  j + ".webp", 90, 121, 2);
                    moveCard[i][j] = factory.newPixmap(cardImage[cardIndex] + "" + i + "_" +  j + ".webp", 90, 121, 2);
                    moveCard[i][j].setLightingColorFilter(Color.GRAY);
                    hintCard[i][j] = factory.newPixmap(cardImage[cardIndex] + "" + i + "_" +  j + ".webp", 90, 121, 2);
                    hintCard[i][j].setLightingColorFilter(0xffffeb3b);
                    darkCard[i][j] = factory.newPixmap(cardImage[cardIndex] + "" + i + "_" +  j + ".webp", 90, 121, 2);
                    darkCard[i][j].setLightingColorFilter(Color.LTGRAY);
                }
            }
        }
        else{
            empty = factory.newPixmap("images/empty.webp", 71, 96, 2);

            cardVerso = factory.newPixmap("images/card_0.webp", 71, 96, 2);
            moveCardVerso = factory.newPixmap("images/card_0.webp", 71, 96, 2);
            moveCardVerso.setLightingColorFilter(Color.GRAY);
            hintVerso = factory.newPixmap("images/card_0.webp", 71, 96, 2);
            hintVerso.setLightingColorFilter(0xffffeb3b);
            hintEmpty = factory.newPixmap("images/empty.webp", 71, 96, 2);
            hintEmpty.setLightingColorFilter(0xffffeb3b);
            card = new AndroidPixmap[4][13];
            moveCard = new AndroidPixmap[4][13];
            hintCard = new AndroidPixmap[4][13];
            darkCard = new AndroidPixmap[4][13];
            for(int i=0; i<4; i++){
                for(int j=0; j<13; j++){
                    card[i][j] = factory.newPixmap(cardImage[cardIndex] + "" + i + "_" +  j + ".webp", 71, 96, 2);
                    moveCard[i][j] = factory.newPixmap(cardImage[cardIndex] + "" + i + "_" +  j + ".webp", 71, 96, 2);
                    moveCard[i][j].setLightingColorFilter(Color.GRAY);
                    hintCard[i][j] = factory.newPixmap(cardImage[cardIndex] + "" + i + "_" +  j + ".webp", 71, 96, 2);
                    hintCard[i][j].setLightingColorFilter(0xffffeb3b);
                    darkCard[i][j] = factory.newPixmap(cardImage[cardIndex] + "" + i + "_" +  j + ".webp", 71, 96, 2);
                    darkCard[i][j].setLightingColorFilter(Color.LTGRAY);
                }
            }
        }
        // Sizes come from the loaded bitmap, not the requested numbers, and positionSetting reads
        // them, so it must be called after this method.
        cardWidth = cardVerso.bitmap.getWidth();
        cardHeight = cardVerso.bitmap.getHeight();

    }

    public static void playSound(AndroidSound sound) {
        if(soundEnabled) {
            // The single runnable is reused, so cancelling its pending post means that of several
            // calls within 16 ms only the last sound plays, always at volume 0.3.
            soundHandler.removeCallbacks(runnable);
            runnable.sound = sound;
            runnable.volume = 0.3f;
            soundHandler.postDelayed(runnable, 16);
        }

    }


    public static void playVibrator(long milli) {
        if(vibeEnabled) {
            Vibrator device = vibrator.vibrator;
            // A NullPointerException from vibrate, as when no device vibrator is held, is caught
            // and ignored, so the call simply does nothing.
            try{
                device.vibrate(VibrationEffect.createOneShot(milli, VibrationEffect.DEFAULT_AMPLITUDE));
            }catch (NullPointerException e){

            }
        }

    }

    public static void positionSetting(AndroidGraphics factory){
        float temp = 0;

        screenRectangle = new Rectangle(0,0, factory.frameBuffer.getWidth(), factory.frameBuffer.getHeight());

        //가로로 화면일시
        if(factory.frameBuffer.getWidth() > factory.frameBuffer.getHeight()){
            temp = 132f;
            // Both margins scale with card height; with a 121-pixel card they come to about 17.3
            // and 57.6.
            cardVersoMargin = cardHeight / 7;
            cardMargin = cardHeight / 2.1f;

            cardlistRectangle = new Rectangle[10];
            for(int i = 0; i < 10; i++){
                if(i>0){
                    // Columns start at x 132 and step by card width plus 11, so with 90-wide cards
                    // the first three sit at 132, 233 and 334.
                    temp += 11f + SpiderAssets.cardWidth;
                }
                cardlistRectangle[i] = new Rectangle(temp, 5, SpiderAssets.cardWidth, factory.frameBuffer.getHeight() - 5);
            }

            temp = 40f;
            homecellRectangle = new Rectangle[8];
            // Home cells stack down the left edge at x 11 from y 40, each one half a card height
            // below the last, so they overlap.
            for(int i = 0; i < 8; i++){
                if(i>0){
                    temp += SpiderAssets.cardHeight / 2;
                }
                homecellRectangle[i] = new Rectangle(11, temp, SpiderAssets.cardWidth, SpiderAssets.cardHeight);
            }

            // The wad sits in the bottom-right corner, 11 pixels in from both edges.
            cardwadRectangle = new Rectangle(factory.frameBuffer.getWidth() - SpiderAssets.cardWidth - 11,
                    factory.frameBuffer.getHeight() - SpiderAssets.cardHeight - 11, SpiderAssets.cardWidth, SpiderAssets.cardHeight);

            SpiderAssets.moveCountX = 9.4f;
            SpiderAssets.scoreY = factory.frameBuffer.getHeight() - 8;
            SpiderAssets.moveCountY = factory.frameBuffer.getHeight() - 8;

            // With a 90-wide empty image this is 9.4 + 606 + 90 = 705.4, and Score subtracts the
            // text width from it.
            SpiderAssets.scoreX = SpiderAssets.moveCountX + ((11 + empty.bitmap.getWidth()) * 6) + empty.bitmap.getWidth();
        }
        else{
            temp = 0.8f;
            // Portrait margins are a fifth and a half of card height, which is 19.2 and 48 for a
            // 96-pixel card.
            cardVersoMargin = cardHeight / 5;
            cardMargin = cardHeight / 2;

            cardlistRectangle = new Rectangle[10];
            // Columns start at 0.8 and step by card width plus 0.8, so with 71-wide cards they sit
            // at 0.8, 72.6 and 144.4, and the tenth spans 647 to 718.
            for(int i = 0; i < 10; i++){
                if(i>0){
                    temp += 0.8f + SpiderAssets.cardWidth;
                }
                else{
                    temp = 0.8f;
                }
                cardlistRectangle[i] = new Rectangle(temp, 40, SpiderAssets.cardWidth, factory.frameBuffer.getHeight() - 40);
            }

            // Home cells and the wad share one bottom row 10 pixels above the lower edge; the
            // cells start at x 10, and each is half a card width right of the last.
            temp = factory.frameBuffer.getHeight() - cardHeight - 10;
            float temp2 = 10f;
            homecellRectangle = new Rectangle[8];
            for(int i = 0; i < 8; i++){
                if(i>0){
                    temp2 += SpiderAssets.cardWidth / 2;
                }
                homecellRectangle[i] = new Rectangle(temp2, temp, SpiderAssets.cardWidth, SpiderAssets.cardHeight);
            }

            cardwadRectangle = new Rectangle(factory.frameBuffer.getWidth() - SpiderAssets.cardWidth - 10,
                    temp, SpiderAssets.cardWidth, SpiderAssets.cardHeight);


            SpiderAssets.moveCountX = 9.4f;
            SpiderAssets.scoreY = 31;
            SpiderAssets.moveCountY = 31;

            // The score anchor sits 9.4 in from the right edge, mirroring the move text's left
            // inset.
            SpiderAssets.scoreX = factory.frameBuffer.getWidth() - SpiderAssets.moveCountX;
        }
    }
}
