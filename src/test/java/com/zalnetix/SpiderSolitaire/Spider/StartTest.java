/*
 * Launches the game, checks the opening deal, its stored row and the first drawn frame, then
 * relaunches and expects the same cards back. The layout lists every column card with its face and
 * then the stock in order, so the relaunch must restore the exact deal.
 */
package com.zalnetix.SpiderSolitaire.Spider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.zalnetix.SpiderSolitaire.Card;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Native graphics make Robolectric really draw into the bitmaps, so the pixel checks below see the
 * painted table.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends GameTest {

    private List<String> layout() {
        List<String> cards = new ArrayList<>();
        for (List<Card> column : manager().cardlist)
            for (Card card : column)
                cards.add(card.kind + ":" + card.number + ":" + card.isVerso);
        for (Card card : manager().cardwad)
            cards.add(card.kind + ":" + card.number);
        return cards;
    }

    @Test
    public void startDealsStoresAndDrawsTheTableAndASecondStartRestoresIt() {
        launch();
        for (int i = 0; i < 10; i++) {
            // Four columns of 6 and six of 5 make 54 dealt cards, which with the 50 in the stock
            // makes 104.
            assertEquals(i < 4 ? 6 : 5, column(i).size());
            for (int j = 0; j < column(i).size(); j++)
                assertEquals(j < column(i).size() - 1, column(i).get(j).isVerso);
        }
        assertEquals(50, manager().cardwad.size());
        try (Cursor cursor = game.db.readable.rawQuery("SELECT CARDWAD FROM GAMEINFO WHERE DIFFICULTY = ?",
                new String[]{Integer.toString(SpiderAssets.difficulty)})) {
            assertEquals(1, cursor.getCount());
        }

        frame();
        Card top = column(0).get(5);
        // The pixel at (2, 2) is taken as table background; the first column's top card must be
        // drawn in another colour at its centre.
        int background = game.renderView.frameBuffer.getPixel(2, 2);
        assertNotEquals(background, game.renderView.frameBuffer.getPixel((int) top.rectangle.centerX, (int) top.rectangle.centerY));
        assertTrue(game.renderView.getWidth() > 0);

        List<String> dealt = layout();
        controller.pause().stop().destroy();
        launch();
        assertEquals(dealt, layout());
    }
}
