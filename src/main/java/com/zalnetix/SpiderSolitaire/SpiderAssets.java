/*
 * Holds the game's shared static state: card bitmaps, sound handles, the sound and vibration
 * switches, difficulty, and the screen rectangles for the columns, home cells, deck and score
 * text. cardImagesLoad() must run before positionSetting(), which sizes the layout from cardWidth,
 * cardHeight and the empty pixmap. Sounds play through one shared runnable posted on a Handler,
 * and vibration goes through the framework vibrator.
 */
package com.zalnetix.SpiderSolitaire;

import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;

import com.galvira.myframework.Graphics;
import com.galvira.myframework.Pixmap;
import com.galvira.myframework.Vibrator;
import com.galvira.myframework.imp.AndroidGraphics;
import com.galvira.myframework.imp.AndroidVibrator;
import com.galvira.myframework.math.Rectangle;

import okhttp3.internal.http2.Settings;

public class SpiderAssets {

    // 이미지
    public static Pixmap background; // 배경
    public static Pixmap[][] card; // 카드
    public static Pixmap[][] moveCard; // 카드
    public static Pixmap empty; // 빈공간
    public static Pixmap cardVerso; // 카드 뒷면
    public static Pixmap moveCardVerso; // 카드 뒷면

    // 사운드
    public static Settings cardDown;
    public static Settings cardUp;
    public static Settings cardAUp;
    public static Settings cardUpError;

    public static boolean soundEnabled = true;
    public static boolean vibeEnabled = true;
    public static boolean historyReward = false;
    public static int difficulty;

    public static Vibrator vibrator; 

    // 스크린 크기 사각형
    public static Rectangle screenRectangle;
    // 카드 목록 사각형
    public static Rectangle[] cardlistRectangle;
    // 홈셀 사각형
    public static Rectangle[] homecellRectangle;
    // 카드 덱(wad) 사각형
    public static Rectangle cardwadRectangle;

    // 이동 횟수 좌표
    public static float moveCountX, moveCountY;
    // 점수 좌표
    public static float scoreX, scoreY;

    // 앞면 카드 위아래 간격
    public static float cardMargin;
    // 뒷면 카드 위아래 간격
    public static float cardVersoMargin;
    // 카드 너비
    public static float cardWidth;
    // 카드 높이
    public static float cardHeight;

    /**
     * Landscape loads images at 90x121, portrait at 71x96. card[i][j] comes from
     * images/card_i_j.png for i from 0 to 3 and j from 0 to 12. moveCard and moveCardVerso load
     * the same files again with a lighting color filter applied. cardWidth and cardHeight are then
     * taken from the loaded back image.
     */
    public static void cardImagesLoad(Graphics g) {
        AndroidGraphics ag = (AndroidGraphics) g;
        if (ag.getWidth() > ag.getHeight()) {
            empty = ag.newPixmap$enumunboxing$("images/empty.png", 90, 121, 2);
            cardVerso = ag.newPixmap$enumunboxing$("images/card_0.png", 90, 121, 2);
            moveCardVerso = ag.newPixmap$enumunboxing$("images/card_0.png", 90, 121, 2);
            moveCardVerso.setLightingColorFilter(0xff888888, 1);
            card = new Pixmap[4][13];
            moveCard = new Pixmap[4][13];
            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 13; j++) {
                    card[i][j] = ag.newPixmap$enumunboxing$("images/card_" + i + "_" + j + ".png", 90, 121, 2);
                    moveCard[i][j] = ag.newPixmap$enumunboxing$("images/card_" + i + "_" + j + ".png", 90, 121, 2);
                    moveCard[i][j].setLightingColorFilter(0xff888888, 1);
                }
            }
        } else {
            empty = ag.newPixmap$enumunboxing$("images/empty.png", 71, 96, 2);
            cardVerso = ag.newPixmap$enumunboxing$("images/card_0.png", 71, 96, 2);
            moveCardVerso = ag.newPixmap$enumunboxing$("images/card_0.png", 71, 96, 2);
            moveCardVerso.setLightingColorFilter(0xff888888, 1);
            card = new Pixmap[4][13];
            moveCard = new Pixmap[4][13];
            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 13; j++) {
                    card[i][j] = ag.newPixmap$enumunboxing$("images/card_" + i + "_" + j + ".png", 71, 96, 2);
                    moveCard[i][j] = ag.newPixmap$enumunboxing$("images/card_" + i + "_" + j + ".png", 71, 96, 2);
                    moveCard[i][j].setLightingColorFilter(0xff888888, 1);
                }
            }
        }
        cardWidth = cardVerso.getWidth();
        cardHeight = cardVerso.getHeight();
    }

    /**
     * One runnable is shared, so each new request overwrites the pending sound and volume.
     */
    public static SoundRunnable runnable = new SoundRunnable();

    public static Handler soundHandler = new Handler();

    /**
     * The pending callback is removed before reposting, so only the last request within 16 ms
     * plays. For example, two calls 5 ms apart play just the second sound. Nothing is posted when
     * soundEnabled is false.
     */
    public static void playSound(Settings sound, float volume) {
        if (SpiderAssets.soundEnabled) {
            soundHandler.removeCallbacks(runnable);
            runnable.sound = sound;
            runnable.volume = volume;
            soundHandler.postDelayed(runnable, 16);
        }
    }

    // 진동
    public static void playVibrator(long milliseconds) {
        // API 26 and later use a one-shot effect at default amplitude; older versions use the
        // duration-only call. A NullPointerException, such as from a null vibrator, is swallowed
        // and nothing vibrates.
        if (SpiderAssets.vibeEnabled) {
            AndroidVibrator androidVibrator = (AndroidVibrator) vibrator;
            try {
                if (Build.VERSION.SDK_INT >= 26) {
                    androidVibrator.vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    androidVibrator.vibrator.vibrate(milliseconds);
                }
            } catch (NullPointerException e) {
            }
        }
    }

    // 카드 위치 데이터를 설정합니다
    public static void positionSetting(Graphics g) {
        // Landscape puts the columns to the right of the home cells. Portrait puts the columns at
        // the top, with the home cells and deck along the bottom.
        screenRectangle = new Rectangle(0, 0, g.getWidth(), g.getHeight());
        if (g.getWidth() > g.getHeight()) {
            AndroidGraphics ag = (AndroidGraphics) g;
            // With the 121-px landscape card height, face-down cards overlap at about 17.3 px and
            // face-up cards at about 57.6 px.
            cardVersoMargin = cardHeight / 7;
            cardMargin = cardHeight / 2.1f;
            float cardListMargin = 11;
            // Columns start past the home cell strip. With 90-px cards, column 0 sits at x 132 and
            // each next column 101 px further, so column 9 starts at 1041 and ends at 1131.
            float startCardListX = 121 + cardListMargin;
            cardlistRectangle = new Rectangle[10];
            for (int i = 0; i < 10; i++) {
                if (i > 0)
                    startCardListX += SpiderAssets.cardWidth + cardListMargin;

                cardlistRectangle[i] = new Rectangle(startCardListX, 5, SpiderAssets.cardWidth,
                        ag.getHeight() - 5);
            }

            float homecellY = 40, homecellX = 11;
            homecellRectangle = new Rectangle[8];
            // Home cells stack downward from y 40 at x 11, each half a card lower. With 121-px
            // cards they are 60.5 px apart, and the eighth sits at y 463.5.
            for (int i = 0; i < 8; i++) {
                if (i > 0)
                    homecellY += (cardHeight / 2);
                homecellRectangle[i] = new Rectangle(homecellX,
                        homecellY, SpiderAssets.cardWidth,
                        cardHeight);
            }

            cardwadRectangle = new Rectangle(g.getWidth() - SpiderAssets.cardWidth - 11,
                    g.getHeight() - SpiderAssets.cardHeight - 11, SpiderAssets.cardWidth,
                    SpiderAssets.cardHeight);

            moveCountX = 9.4f;
            moveCountY = g.getHeight() - 8;
            scoreY = g.getHeight() - 8;
            // With a 90-px empty pixmap this gives (11 + 90) * 6 + 9.4 + 90 = 705.4. Score
            // subtracts the text width from it, so the score ends there.
            scoreX = (cardListMargin + empty.getWidth()) * 6 + moveCountX + empty.getWidth();
        } else {
            AndroidGraphics ag = (AndroidGraphics) g;
            cardVersoMargin = cardHeight / 5f;
            cardMargin = cardHeight / 2f;

            // Columns are packed 0.8 px apart. With 71-px cards, column 9 starts at 0.8 + 9 * 71.8
            // = 647.
            float cardListMargin = 0.8f;
            float startCardListX = cardListMargin;
            cardlistRectangle = new Rectangle[10];
            for (int i = 0; i < 10; i++) {
                if (i > 0)
                    startCardListX += (SpiderAssets.cardWidth + cardListMargin);
                else
                    startCardListX = cardListMargin;
                cardlistRectangle[i] = new Rectangle(startCardListX, 40, SpiderAssets.cardWidth,
                        ag.getHeight() - 40);
            }

            // Home cells share the bottom row with the deck, each shifted half a card to the
            // right. With 71-px cards that step is 35.5 px, and the eighth cell sits at x 258.5.
            float homecellX = 10, homecellY = g.getHeight() - SpiderAssets.cardHeight - 10;
            homecellRectangle = new Rectangle[8];
            for (int i = 0; i < 8; i++) {
                if (i > 0)
                    homecellX += SpiderAssets.cardWidth / 2;
                homecellRectangle[i] = new Rectangle(homecellX,
                        homecellY, SpiderAssets.cardWidth,
                        SpiderAssets.cardHeight);
            }

            cardwadRectangle = new Rectangle(g.getWidth() - SpiderAssets.cardWidth - 10,
                    homecellY, SpiderAssets.cardWidth,
                    SpiderAssets.cardHeight);
            moveCountX = 9.4f;
            scoreY = 31;
            moveCountY = 31;

            // A right-edge anchor 9.4 px in from the screen edge, against which Score right-aligns
            // the text.
            scoreX = ((AndroidGraphics) g).getWidth() - 9.4f;
        }
    }
}
