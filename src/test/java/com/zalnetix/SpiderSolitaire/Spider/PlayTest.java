/*
 * Plays whole turns through touches, taps and the bar buttons, then reads the columns, stock, home
 * cells, score, toasts, vibration, dialogs and database rows to check the outcome. Scores start at
 * 500, each accepted move costs 1 and each finished suit adds 100, so the tests expect 499 after
 * one move and 599 after a move that finishes a suit. A refused lift or drop leaves the cards and
 * the move count as they were.
 */
package com.zalnetix.SpiderSolitaire.Spider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.PlayGames;
import com.zalnetix.SpiderSolitaire.Card;
import com.zalnetix.SpiderSolitaire.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Dealing, moving runs, finished suits, undo and redo, new games, winning, losing and the saved
 * game, played through SpiderGame's view and controls.
 */
public class PlayTest extends GameTest {

    /**
     * Writes cards lowest first as "kind:number" joined by spaces, with "-" before a face-down
     * card, the same form lay() takes, so a column can be compared with the string that laid it.
     */
    private String cards(List<Card> cards) {
        StringBuilder text = new StringBuilder();
        for (Card card : cards)
            text.append(card.isVerso ? "-" : "").append(card.kind).append(':').append(card.number).append(' ');
        return text.toString().trim();
    }

    /**
     * Joins every column and then the stock into one string, so two whole tables, order and faces
     * included, compare as equal only when they match card for card.
     */
    private String table() {
        List<String> columns = new ArrayList<>();
        for (List<Card> column : manager().cardlist)
            columns.add(cards(column));
        return columns + " | " + cards(manager().cardwad);
    }

    /**
     * Reads the length in milliseconds of the vibration Robolectric last recorded.
     */
    private long vibrated() {
        return shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
    }

    /** The height at which the last animation started ends. */
    private float landing() {
        // Reads the last entry of Move.animation, so it must be called right after a move has
        // queued an animation.
        return Move.animation.get(Move.animation.size() - 1).end.y;
    }

    private String shown(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void touchingTheStockDealsARowUnlessAColumnIsEmpty() {
        launch();
        // Copied, because a subList is a view of the stock and would shift once the row is dealt
        // out of it.
        List<Card> row = new ArrayList<>(manager().cardwad.subList(0, 10));
        // A card held by a tap goes back to its column before the row is dealt.
        Card held = column(0).get(column(0).size() - 1);
        tap(held.rectangle.centerX, held.rectangle.top + 5);
        // Dealing takes ten cards from the stock, 50 to 40, one face up on each column.
        tap(SpiderAssets.cardwadRectangle.centerX, SpiderAssets.cardwadRectangle.centerY);
        assertEquals(40, manager().cardwad.size());
        // The dealt card sits on top of the held one, so the held card ends second from the top.
        assertEquals(held, column(0).get(column(0).size() - 2));
        for (int i = 0; i < 10; i++) {
            assertEquals(row.get(i), column(i).get(column(i).size() - 1));
            assertFalse(row.get(i).isVerso);
        }

        // Laying no cards empties column 3, and an empty column makes the next deal be refused.
        lay(3);
        tap(SpiderAssets.cardwadRectangle.centerX, SpiderAssets.cardwadRectangle.centerY);
        assertEquals(40, manager().cardwad.size());
        assertEquals(game.getResources().getStringArray(R.array.spider_helpers)[0], toast());
        assertEquals(30, vibrated());
    }

    @Test
    public void aRunIsDraggedOrTappedOntoACardOneHigherOrAnEmptyColumnAndAWrongLiftOrDropIsRefused() {
        launch();
        String[] helpers = game.getResources().getStringArray(R.array.spider_helpers);
        // Index 1 is the 9, so the drag lifts 9, 8 and 7 onto the 10 and uncovers the 5, which
        // turns face up; the score drops from 500 to 499.
        lay(0, "-0:5", "0:9", "0:8", "0:7");
        lay(1, "0:10");
        drag(0, 1, 1);
        assertEquals("0:10 0:9 0:8 0:7", cards(column(1)));
        assertEquals("0:5", cards(column(0)));
        assertEquals(499, Move.score.score);
        assertEquals(1, Move.score.moveCount);

        // A tap on the run, then a tap on the target; any kind goes on a card one higher.
        lay(2, "1:3");
        lay(3, "0:4");
        Card three = column(2).get(0);
        tap(three.rectangle.centerX, three.rectangle.top + 5);
        tap(column(3).get(0).rectangle.centerX, column(3).get(0).rectangle.centerY);
        assertEquals("0:4 1:3", cards(column(3)));
        assertEquals("", cards(column(2)));
        // An empty column takes any run.
        drag(3, 1, 2);
        assertEquals("1:3", cards(column(2)));

        // Lifting cards that are not of one kind in order is refused.
        lay(4, "0:9", "1:8");
        lay(5, "0:9", "0:7");
        // A 9 then an 8 of another kind is not one kind in order, so the lift is refused with the
        // second helper text.
        drag(4, 0, 1);
        assertEquals("0:9 1:8", cards(column(4)));
        assertEquals(helpers[1], toast());
        // A 9 then a 7 skips a number and is refused as well, with a 30 ms buzz.
        drag(5, 0, 1);
        assertEquals("0:9 0:7", cards(column(5)));
        assertEquals(30, vibrated());

        // Dropping on a card that is not one higher puts the run back.
        lay(6, "0:2");
        lay(7, "0:9");
        drag(6, 0, 7);
        assertEquals("0:2", cards(column(6)));
        assertEquals("0:9", cards(column(7)));
        assertEquals(helpers[2], toast());
        // Three moves were accepted, the drag, the tap move and the move into the empty column;
        // the two refused lifts and this refused drop add none.
        assertEquals(3, Move.score.moveCount);

        // A column that would run past the bottom is squeezed until its last card is on screen.
        String[] tall = new String[26];
        Arrays.fill(tall, "1:5");
        tall[25] = "0:10";
        lay(8, tall);
        lay(9, "0:9");
        drag(9, 0, 8);
        assertEquals(27, column(8).size());
        // The 0.01 allows for float rounding in the packed spacing.
        assertTrue(column(8).get(26).rectangle.bottom <= SpiderAssets.screenRectangle.bottom + 0.01f);
    }

    @Test
    public void aFinishedSuitGoesHomeForAHundred() {
        launch();
        // A run of kind 0 from 12 down to 1; dropping the 0 on it makes 13 cards, one finished
        // suit.
        lay(0, "0:12", "0:11", "0:10", "0:9", "0:8", "0:7", "0:6", "0:5", "0:4", "0:3", "0:2", "0:1");
        lay(1, "-1:4", "0:0");
        drag(1, 1, 0);
        assertTrue(column(0).isEmpty());
        assertEquals(13, manager().homecell.get(0).size());
        assertFalse(column(1).get(0).isVerso);
        // 500, minus 1 for the move, plus 100 for the suit, is 599.
        assertEquals(500 - 1 + 100, Move.score.score);
    }

    @Test
    public void undoAndRedoFromTheTopBarAndTheDragBarRestorePilesFacesAndScore() {
        launch();
        lay(0, "-0:3", "0:9");
        lay(1, "0:10");
        drag(0, 1, 1);
        game.binding.undo.performClick();
        // Taken right after the undo, this is where the undone run ends.
        float landing = landing();
        assertEquals("-0:3 0:9", cards(column(0)));
        assertEquals("0:10", cards(column(1)));
        assertEquals(500, Move.score.score);
        assertEquals(0, Move.score.moveCount);
        game.binding.redo.performClick();
        assertEquals("0:3", cards(column(0)));
        assertEquals("0:10 0:9", cards(column(1)));
        assertEquals(499, Move.score.score);
        game.binding.dragUndo.performClick();
        assertEquals("-0:3 0:9", cards(column(0)));
        // Taken back after a redo, the run lands where it did the first time.
        assertEquals(landing, landing(), 0);
        game.binding.dragRedo.performClick();
        assertEquals("0:10 0:9", cards(column(1)));
        assertEquals(1, Move.score.moveCount);
    }

    @Test
    public void newGameDealsAgainAndTheEndDialogPlaysAgainRestartsTheDealOrExits() {
        launch();
        String first = table();
        // Column 0 has six cards at the start, so index 5 is its top card, dropped back on its own
        // column.
        drag(0, 5, 0);
        game.binding.newGame.performClick();
        String second = table();
        // A new game deals again, back to a full stock of 50 and a score of 500.
        assertNotEquals(first, second);
        assertEquals(50, manager().cardwad.size());
        assertEquals(500, Move.score.score);

        lay(0, "0:12");
        lay(1, "0:11");
        // A move is made so that restarting has something to undo.
        drag(1, 0, 0);
        game.mNoMovesRunnable.run();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The neutral button restarts the same deal, so the table and the 500 score come back.
        click(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(second, table());
        assertEquals(500, Move.score.score);

        game.mNoMovesRunnable.run();
        // The positive button deals a different game.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertNotEquals(second, table());

        game.binding.dragNewGame.performClick();
        // Only one saved game is kept after a new game from the drag bar.
        try (Cursor cursor = game.db.readable.rawQuery("SELECT CARDWAD FROM GAMEINFO", null)) {
            assertEquals(1, cursor.getCount());
        }

        game.mNoMovesRunnable.run();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        // The negative button shows the ad popup with its quit control.
        assertTrue(game.popNativeAd.isShowing());
        assertEquals(View.VISIBLE, game.popNativeAd.binding.quit.getVisibility());
    }

    @Test
    public void aWonGameShowsItsFiguresAndPostsANewBestWhenSignedIn() {
        launch();
        // Stores one earlier game, so after this win two games are played and one won, 50 percent.
        game.db.saveScore(100, 30, 0, false);
        game.binding.sign.performClick();
        manager().cardwad.clear();
        // Seven full home cells of 13 plus the suit finished below make the eight suits of a won
        // game.
        for (int home = 0; home < 7; home++)
            for (int number = 12; number >= 0; number--)
                manager().homecell.get(home).add(new Card(SpiderAssets.homecellRectangle[home], 0, number, false));
        lay(0, "0:12", "0:11", "0:10", "0:9", "0:8", "0:7", "0:6", "0:5", "0:4", "0:3", "0:2", "0:1");
        lay(1, "0:0");
        drag(1, 0, 0);

        assertEquals(3, game.screen.extraBufferCapacity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("599", shown(dialog, R.id.score));
        assertEquals("1", shown(dialog, R.id.move_count));
        // The earlier score is lower than 599, so this win becomes the best and is posted to the
        // leaderboard.
        assertEquals("599", shown(dialog, R.id.high_score));
        assertEquals("2", shown(dialog, R.id.game_played));
        assertEquals("1", shown(dialog, R.id.game_won));
        assertEquals("50", shown(dialog, R.id.win_percentage));
        assertEquals(599L, (long) PlayGames.leaderboardsClient.scores.get(game.getString(R.string.leaderboard_high_score__beginner)));
        // Signing in, then the win, opens the leaderboard screen as the next activity.
        Intent leaderboard = shadowOf(game).getNextStartedActivity();
        assertEquals(LeaderboardsClient.ACTION_SHOW_LEADERBOARD, leaderboard.getAction());
    }

    @Test
    public void withNoMoveLeftATouchShowsTheDialogAsLost() {
        launch();
        manager().cardwad.clear();
        for (int i = 0; i < 10; i++)
            lay(i, "-0:3", "0:12");
        tap(SpiderAssets.cardwadRectangle.centerX, SpiderAssets.cardwadRectangle.centerY);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(game.getString(R.string.spider_alert_title_lost), shadowOf(dialog).getTitle().toString());
        // Losing buzzes for 70 ms, and the lost game is recorded with 0 in WINNING_OR_LOSING while
        // its saved game is removed.
        assertEquals(70, vibrated());
        try (Cursor cursor = game.db.readable.rawQuery("SELECT WINNING_OR_LOSING FROM SCORE", null)) {
            assertEquals(1, cursor.getCount());
            assertTrue(cursor.moveToFirst());
            assertEquals(0, cursor.getInt(0));
        }
        try (Cursor cursor = game.db.readable.rawQuery("SELECT * FROM GAMEINFO", null)) {
            assertEquals(0, cursor.getCount());
        }
    }

    @Test
    public void aStartedGameIsSavedOnPauseAndRestoredOnTheNextStart() {
        launch();
        lay(0, "-0:3", "0:9");
        lay(1, "0:10");
        drag(0, 1, 1);
        String played = table();
        // Pausing saves the played table; the next launch reads it back, score and move count
        // included.
        controller.pause().stop().destroy();
        launch();
        assertEquals(played, table());
        assertEquals(499, Move.score.score);
        assertEquals(1, Move.score.moveCount);
    }
}
