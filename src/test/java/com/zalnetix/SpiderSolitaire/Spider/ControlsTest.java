/*
 * Robolectric checks of SpiderGame's controls. Each case launches the game and, as needed, lays
 * out columns with lay, moves cards with drag or tap, and presses buttons and dialog buttons. It
 * then reads the SpiderGameManager state, rows in the SCORE table, view visibility, the sound
 * pool's played list or the vibrator's shadow. Cards are read back through column and their isHint
 * flags, and the store is queried directly on game.db.readable. Cases cover hints, options,
 * statistics, rotation, Play Games, the ad popup on leaving, the control bars, and sound and
 * vibration.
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
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.games.LeaderboardsClient;
import com.zalnetix.SpiderSolitaire.Card;
import com.zalnetix.SpiderSolitaire.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/**
 * Hint, options, statistics, rotation, Play Games, quit, the controls, sound and vibration,
 * started from SpiderGame's controls.
 */
public class ControlsTest extends GameTest {

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Whether the card at index in the given column carries the hint mark.
     */
    private boolean hinted(int column, int index) {
        return column(column).get(index).isHint;
    }

    /**
     * Counts SCORE rows matching a WHERE fragment, where "1" counts every row; the cursor closes
     * with the try block.
     */
    private int scores(String where) {
        try (Cursor cursor = game.db.readable.rawQuery("SELECT * FROM SCORE WHERE " + where, null)) {
            return cursor.getCount();
        }
    }

    /**
     * After the hint, column 0's run from its second card down and the only card of column 1 are
     * marked, with no hint on the stock; the next move clears every mark.
     */
    @Test
    public void hintMarksAMovableRunAndItsTargetUntilTheNextMove() {
        launch();
        // Every column gets the same two cards, a common base for the cards laid after.
        for (int i = 0; i < 10; i++)
            lay(i, "-0:3", "0:12");
        lay(0, "-0:5", "0:9", "0:8");
        lay(1, "0:10");
        game.binding.hint.performClick();
        assertTrue(hinted(0, 1) && hinted(0, 2) && hinted(1, 0));
        assertFalse(hinted(0, 0) || hinted(2, 1) || manager().isHintWad);
        // The move drops isHint from the manager and the marks from column 1's cards.
        drag(0, 1, 1);
        assertFalse(manager().isHint || hinted(1, 0) || hinted(1, 1));
    }

    @Test
    public void hintPrefersACardOneHigherThenAnEmptyColumnThenTheStock() {
        launch();
        for (int i = 0; i < 10; i++)
            lay(i, "-0:3", "0:12");
        // The nine already lies on a ten: not offered.
        lay(0, "1:10", "0:9");
        lay(1, "-0:1", "0:10");
        // With no other move, the hint points at the stock: isHintWad is set and no card is
        // marked.
        game.binding.hint.performClick();
        assertTrue(manager().isHintWad);
        assertFalse(hinted(0, 1) || hinted(1, 1));

        // Laying column 9 with no cards leaves it empty; the hint now offers that column for the
        // second card of column 1.
        lay(9);
        game.binding.hint.performClick();
        assertFalse(manager().isHintWad);
        assertTrue(manager().isHintEmpty[9]);
        assertTrue(hinted(1, 1));
        assertFalse(hinted(1, 0) || hinted(0, 1));
    }

    /**
     * Without a started game, Save applies at once: difficulty 1 is stored and copied to
     * SpiderAssets, the drag bar hides, the new deal holds only kinds 0 and 1, and no SCORE row is
     * written.
     */
    @Test
    public void optionsAreShownFromTheStoreAndSavedAtOnceWithoutAStartedGame() {
        launch();
        game.binding.options.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(((RadioButton) dialog.findViewById(R.id.radio0)).isChecked());
        assertTrue(((CheckBox) dialog.findViewById(R.id.sound)).isChecked());
        ((RadioButton) dialog.findViewById(R.id.radio1)).setChecked(true);
        ((CheckBox) dialog.findViewById(R.id.dragUi)).setChecked(false);
        click(dialog, DialogInterface.BUTTON_POSITIVE);

        assertEquals(1, game.db.getDifficulty());
        assertFalse(game.db.isUi());
        assertEquals(View.GONE, game.binding.dragView.getVisibility());
        assertEquals(1, SpiderAssets.difficulty);
        boolean twoKinds = false;
        for (Card card : manager().cardwad) {
            assertTrue(card.kind < 2);
            // Seeing a kind 1 card proves the deal uses both kinds, not just the first.
            twoKinds |= card.kind == 1;
        }
        assertTrue(twoKinds);
        assertEquals(0, scores("1"));
    }

    /**
     * Once a move has started a game, Save opens a confirm dialog and changes nothing yet;
     * confirming stores difficulty 2, records the abandoned game as a loss at difficulty 0 with
     * score 499, and deals anew.
     */
    @Test
    public void aDifficultyChangeDuringAGameAsksFirstAndRecordsTheAbandonedGame() {
        launch();
        lay(0, "0:9");
        lay(1, "0:10");
        drag(0, 0, 1);
        // The deal's text form, to compare before and after the confirmation.
        String dealt = manager().cardwad.toString();
        game.binding.options.performClick();
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        ((RadioButton) options.findViewById(R.id.radio2)).setChecked(true);
        click(options, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, game.db.getDifficulty());
        assertEquals(dealt, manager().cardwad.toString());

        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, game.db.getDifficulty());
        assertEquals(1, scores("DIFFICULTY = 0 AND WINNING_OR_LOSING = 0 AND SCORE = 499"));
        assertNotEquals(dealt, manager().cardwad.toString());
    }

    /**
     * Eight difficulty-0 results, win win loss win win win loss loss, give 8 played and 5 won. The
     * win percentage is 5/8 = 62.5, shown as 62. The best streak is 3 wins (games four to six),
     * and the 2 losses at the end are both the longest losing streak and the current one, shown as
     * -2.
     */
    @Test
    public void statisticsShowTheDifficultysFiguresAndResetClearsThem() {
        launch();
        boolean[] results = {true, true, false, true, true, true, false, false};
        for (int i = 0; i < results.length; i++)
            game.db.saveScore(600 + i, 100, 0, results[i]);
        // A difficulty-1 score that the difficulty-0 figures must leave out and the reset must
        // keep.
        game.db.saveScore(900, 100, 1, true);
        game.binding.stats.performClick();
        // Lets work posted while the dialog opens run before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(5, ((ListView) dialog.findViewById(R.id.score_list)).getAdapter().getCount());
        assertEquals("8", text(dialog.getWindow().getDecorView(), R.id.game_played));
        assertEquals("5", text(dialog.getWindow().getDecorView(), R.id.game_won));
        assertEquals("62", text(dialog.getWindow().getDecorView(), R.id.win_percentage));
        assertEquals("3", text(dialog.getWindow().getDecorView(), R.id.winning_streak));
        assertEquals("2", text(dialog.getWindow().getDecorView(), R.id.losing_streak));
        assertEquals("-2", text(dialog.getWindow().getDecorView(), R.id.current_streak));

        // The positive button resets only the shown difficulty's rows.
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, scores("DIFFICULTY = 0"));
        assertEquals(1, scores("DIFFICULTY = 1"));
    }

    /**
     * Switching to landscape rebuilds the 1280-wide buffer and lays cards out 90 wide from x 132.
     * Each column's first card moves to its column's left edge, and the new render view goes into
     * the game layout.
     */
    @Test
    public void rotationLaysTheTableOutForTheNewOrientation() {
        launch();
        RuntimeEnvironment.setQualifiers("+land");
        // Applies the landscape qualifiers to the running activity.
        controller.configurationChange(game.getResources().getConfiguration());
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, game.getResources().getConfiguration().orientation);
        assertEquals(1280, game.renderView.frameBuffer.getWidth());
        assertEquals(90f, SpiderAssets.cardWidth, 0f);
        assertEquals(132f, SpiderAssets.cardlistRectangle[0].left, 0f);
        for (int i = 0; i < 10; i++)
            assertEquals(SpiderAssets.cardlistRectangle[i].left, column(i).get(0).rectangle.left, 0f);
        assertEquals(game.renderView, game.binding.gameLayout.getChildAt(0));
    }

    /**
     * Signing in swaps the sign button for the leaderboard button, which opens the beginner board
     * at difficulty 0; the end-of-game dialog shown by mNoMovesRunnable has its own leaderboard
     * button that does the same.
     */
    @Test
    public void signingInShowsTheLeaderboardControlThatOpensTheDifficultysLeaderboard() {
        launch();
        assertEquals(View.VISIBLE, game.binding.sign.getVisibility());
        assertEquals(View.GONE, game.binding.leaderboard.getVisibility());
        game.binding.sign.performClick();
        assertEquals(View.GONE, game.binding.sign.getVisibility());
        assertEquals(View.VISIBLE, game.binding.leaderboard.getVisibility());
        game.binding.leaderboard.performClick();
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(LeaderboardsClient.ACTION_SHOW_LEADERBOARD, intent.getAction());
        assertEquals(game.getString(R.string.leaderboard_high_score__beginner), intent.getStringExtra(LeaderboardsClient.EXTRA_LEADERBOARD_ID));

        game.mNoMovesRunnable.run();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.leaderboard).performClick();
        assertEquals(LeaderboardsClient.ACTION_SHOW_LEADERBOARD, shadowOf(game).getNextStartedActivity().getAction());
    }

    /**
     * The back key and the go-main button both show the ad popup: its back button only closes it,
     * and its quit button finishes the activity.
     */
    @Test
    public void theBackKeyShowsTheAdPopupWhoseBackReturnsAndWhoseQuitCloses() {
        launch();
        // Closes any popup already open, so the back key's effect is seen on its own.
        game.popNativeAd.dismiss();
        game.onBackPressed();
        assertTrue(game.popNativeAd.isShowing());
        assertEquals(View.VISIBLE, game.popNativeAd.binding.back.getVisibility());
        game.popNativeAd.binding.back.performClick();
        assertFalse(game.popNativeAd.isShowing());
        assertFalse(game.isFinishing());

        game.binding.goMain.performClick();
        assertTrue(game.popNativeAd.isShowing());
        game.popNativeAd.binding.quit.performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void withoutAnAdTheBackKeyClosesAtOnce() {
        launch();
        game.popNativeAd.dismiss();
        // With no NativeAd held, the popup has nothing to show, so back finishes at once.
        game.popNativeAd.binding.nativeAdView.setNativeAd(null);
        game.onBackPressed();
        assertFalse(game.popNativeAd.isShowing());
        assertTrue(game.isFinishing());
    }

    /**
     * Native graphics makes the card bitmaps real, so a pixel can tell the two card sets apart.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void controlsHideAfterATouchUnfoldAndTheirButtonsWork() {
        launch();
        tap(10, 10);
        // Advances the clock past the 300 ms delay so the hide runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, game.binding.fullscreenTopControls.getVisibility());
        assertEquals(View.GONE, game.binding.fullscreenBottomControls.getVisibility());
        game.binding.unfold.performClick();
        assertEquals(View.VISIBLE, game.binding.fullscreenTopControls.getVisibility());
        assertTrue(game.mVisible);

        game.binding.help.performClick();
        assertEquals(game.getString(R.string.help_text), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // cardIndex and one pixel of the first card's art, to compare once the other card set is
        // loaded.
        int before = SpiderAssets.cardIndex, color = SpiderAssets.card[0][0].bitmap.getPixel(1, 1);
        game.binding.cardImages.performClick();
        assertEquals(1 - before, SpiderAssets.cardIndex);
        assertNotEquals(color, SpiderAssets.card[0][0].bitmap.getPixel(1, 1));

        // The drag bar moves when dragged by its handle.
        View handle = game.findViewById(R.id.ic_move), bar = game.binding.dragView;
        int left = bar.getLeft();
        // The handle's centre in the parent layout's coordinates, where the events are dispatched.
        float x = bar.getLeft() + handle.getLeft() + handle.getWidth() / 2f, y = bar.getTop() + handle.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View layout = (View) bar.getParent();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x - 40, y + 60, 0));
        // The bar follows the 40-pixel move to the left.
        assertEquals(left - 40, bar.getLeft());
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x - 40, y + 60, 0));
    }

    /**
     * The move's sound plays while sound is on. With both options off, a move adds no playback and
     * no vibration; turning vibration back on gives a 30 ms buzz on the next move.
     */
    @Test
    public void soundAndVibrationFollowTheOptions() {
        launch();
        // The shadow sound pool's list of playbacks, read by reflection; it grows as sounds play.
        List<ShadowSoundPool.Playback> played = ReflectionHelpers.getField(shadowOf(SpiderAssets.cardUp.soundPool), "playedSounds");
        Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
        lay(0, "0:9");
        lay(1, "0:10");
        drag(0, 0, 1);
        // Advances the main looper 16 ms before the played list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        assertEquals(SpiderAssets.cardUp.soundId, played.get(played.size() - 1).soundId);

        game.binding.options.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((CheckBox) dialog.findViewById(R.id.sound)).setChecked(false);
        ((CheckBox) dialog.findViewById(R.id.vibration)).setChecked(false);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        // Playbacks so far, to show that the next move adds none.
        int count = played.size();
        lay(2, "0:2");
        drag(2, 0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        assertEquals(count, played.size());
        assertEquals(0, shadowOf(vibrator).getMilliseconds());

        // The same options dialog shown again, still with sound off.
        dialog.show();
        ((CheckBox) dialog.findViewById(R.id.vibration)).setChecked(true);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        drag(2, 0, 1);
        assertEquals(30, shadowOf(vibrator).getMilliseconds());
    }
}
