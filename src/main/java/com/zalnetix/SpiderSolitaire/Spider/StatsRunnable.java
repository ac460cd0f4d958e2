/*
 * Shows a statistics dialog and fills its views from the SCORE table for the difficulty picked in
 * the spinner. run() dismisses any dialog already held in spiderGame.alertDialog, builds a
 * non-cancelable dialog around the statistics view, and stores the new dialog back in that shared
 * field. onItemSelected uses the selected position as the DIFFICULTY value in every query and
 * fills in the five best scores, the played and won counts, the win percentage, the longest win
 * and loss streaks, and the current streak. All public fields must be set before either method
 * runs.
 */
package com.zalnetix.SpiderSolitaire.Spider;

import android.app.AlertDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalnetix.SpiderSolitaire.R;

import java.util.ArrayList;

public final class StatsRunnable implements Runnable, AdapterView.OnItemSelectedListener {
    public ListView highscoreList;
    public TextView gamePlayed;
    public TextView gameWon;
    public TextView winPercentage;
    public TextView winningStreak;
    public TextView losingStreak;
    public TextView currentStreak;
    public Spinner difficulty;
    public SpiderGame spiderGame;
    public View statistics;

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int number , long id) {
        ArrayList<Highscore> value = new ArrayList<>();
        // Both the difficulty and the limit of five are bound as strings, and try-with-resources
        // closes the cursor even if reading a row throws.
        try (Cursor cursor = spiderGame.db.readable.rawQuery(
                "SELECT SCORE, DATE FROM SCORE WHERE DIFFICULTY = ? ORDER BY SCORE DESC LIMIT ?",
                new String[]{Integer.toString(number), Integer.toString(5)})) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    Highscore highscore = new Highscore();
                    highscore.score = cursor.getInt(0);
                    highscore.date = cursor.getString(1);
                    value.add(highscore);
                }
            }
        } catch (Exception e) {
            // On any failure the list is shown empty rather than with the rows read so far.
            value = new ArrayList<>();
        }
        HighscoreAdapter highscoreAdapter = new HighscoreAdapter(spiderGame, value);
        highscoreList.setAdapter(highscoreAdapter);

        int played = spiderGame.db.played(number);
        int winningCount = spiderGame.db.winningCount(number);
        gamePlayed.setText(Integer.toString(played));
        gameWon.setText(Integer.toString(winningCount));
        // The percentage is truncated, so 2 wins out of 3 played gives 66; with 0 played, 0/0 is
        // NaN and Java casts NaN to 0.
        winPercentage.setText(Integer.toString((int) (100 * ((float) winningCount / (float) played))));

        winningStreak.setText(Integer.toString(spiderGame.db.winningStreak(number, true)));
        losingStreak.setText(Integer.toString(spiderGame.db.winningStreak(number, false)));

        int current = 0;
        Cursor cursor = null;
        try {
            cursor = spiderGame.db.readable.rawQuery(
                    "SELECT WINNING_OR_LOSING FROM SCORE WHERE DIFFICULTY = ? ORDER BY NO DESC",
                    new String[]{Integer.toString(number)});
            if (cursor.getCount() > 0) {
                // Count the run of identical results starting from the most recent game:
                // positive for wins, negative for losses.
                int streak = 0;
                // last starts at -1, so the first row is always counted; after that a row is
                // counted only while it equals the one before, e.g. newest-first results 1, 1, 0
                // give 2 and 0, 0, 1 give -2.
                for (int last = -1; cursor.moveToNext() && (last <= -1 || last == cursor.getInt(0)); last = cursor.getInt(0)) {
                    if (cursor.getInt(0) > 0) {
                        streak++;
                    } else {
                        streak--;
                    }
                }
                current = streak;
            }
        } catch (Exception e) {
            // Keep the streak at zero when the query fails.
        } finally {
            // This cursor is not in try-with-resources, so it has to be closed here on every path.
            if (cursor != null) {
                cursor.close();
            }
        }
        currentStreak.setText(Integer.toString(current));
    }

    @Override public final void run() {
        Dialog alertDialog = spiderGame.alertDialog;
        // Clearing the shared field keeps at most one dialog tracked by spiderGame at a time.
        if ( (alertDialog != null) && alertDialog.isShowing() ) { alertDialog.dismiss(); spiderGame.alertDialog = null; }
        AlertDialog.Builder settings = new AlertDialog.Builder(spiderGame);
        settings.setTitle(R.string.stats);
        settings.setView(statistics);
        // Because it cannot be cancelled, the dialog closes only through its two buttons.
        settings.setCancelable(false);
        // Reset deletes the recorded games of the difficulty the spinner shows.
        settings.setPositiveButton(R.string.spider_alert_button_reset, (dialog, which) -> spiderGame.db.writable.execSQL(
                "DELETE FROM SCORE WHERE DIFFICULTY = ?", new String[]{Integer.toString(difficulty.getSelectedItemPosition())}));
        settings.setNegativeButton(R.string.spider_alert_button_close, null);
        spiderGame.alertDialog = settings.show();
    }
}
