/*
 * Shows the end-of-game dialog for a won or lost game and records its result. run first compares
 * the score with the stored high score for the current difficulty and, when signed in to the games
 * service, hands it to that difficulty's leaderboard. It then deletes the saved game, saves the
 * score and fills the dialog with statistics read back from the database. The dialog replaces any
 * showing dialog and can only be closed through one of its three buttons.
 */
package com.zalnetix.SpiderSolitaire.Spider;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.zalnetix.SpiderSolitaire.R;

public final class ClearOrOverRunnable implements Runnable {
    public final int score;
    public final int moveCount;
    public final boolean isClear;
    public final SpiderGame spiderGame;

    public ClearOrOverRunnable(final SpiderGame spiderGame, final int score, final int moveCount, final boolean isClear) {
        this.spiderGame = spiderGame;
        this.score = score;
        this.moveCount = moveCount;
        this.isClear = isClear;
    }

    @Override
    public void run() {
        // The stored high score is read before saveScore below, so this compares with the previous
        // best; a stored 0 skips the leaderboard.
        if (score > spiderGame.db.highScore(SpiderAssets.difficulty) && !(spiderGame.db.highScore(SpiderAssets.difficulty) == 0)) {
            if (spiderGame.playGameManager.isAuthenticated()) {
                switch (SpiderAssets.difficulty) {
                    case 0: {
                        // A positive score is passed along with the leaderboard name; zero or less
                        // opens the leaderboard without one.
                        if (score > 0) {
                            spiderGame.playGameManager.showLeaderboard(score, spiderGame.getString(R.string.leaderboard_high_score__beginner));
                        } else {
                            spiderGame.playGameManager.showLeaderboard(spiderGame.getString(R.string.leaderboard_high_score__beginner));
                        }
                    }
                    break;

                    case 1: {
                        if (score > 0) {
                            spiderGame.playGameManager.showLeaderboard(score, spiderGame.getString(R.string.leaderboard_high_score__intermediate));
                        } else {
                            spiderGame.playGameManager.showLeaderboard(spiderGame.getString(R.string.leaderboard_high_score__intermediate));
                        }
                    }
                    break;

                    case 2: {
                        if (score > 0) {
                            spiderGame.playGameManager.showLeaderboard(score, spiderGame.getString(R.string.leaderboard_high_score__advanced));
                        } else {
                            spiderGame.playGameManager.showLeaderboard(spiderGame.getString(R.string.leaderboard_high_score__advanced));
                        }
                    }
                    break;
                }
            }
        }

        // Order matters: the high score, games played and wins shown below are read after this
        // save, so they include the game just finished.
        spiderGame.db.deleteGameInfo(SpiderAssets.difficulty);
        spiderGame.db.saveScore(score, moveCount, SpiderAssets.difficulty, isClear);

        final View view = View.inflate(spiderGame, R.layout.spider_won_lost, null);

        // This local shadows the score field, so the field is read as this.score below.
        final TextView score = view.findViewById(R.id.score);
        final TextView move_count = view.findViewById(R.id.move_count);
        final TextView high_score = view.findViewById(R.id.high_score);
        final TextView game_played = view.findViewById(R.id.game_played);
        final TextView game_won = view.findViewById(R.id.game_won);
        final TextView win_percentage = view.findViewById(R.id.win_percentage);
        view.findViewById(R.id.leaderboard).setOnClickListener(v -> spiderGame.showLeaderboard());

        final int highScore = spiderGame.db.highScore(SpiderAssets.difficulty);

        score.setText(Integer.toString(this.score));
        move_count.setText(Integer.toString(moveCount));
        high_score.setText(Integer.toString(highScore));

        final int played = spiderGame.db.played(SpiderAssets.difficulty);
        final int winning_count = spiderGame.db.winningCount(SpiderAssets.difficulty);
        game_played.setText(Integer.toString(played));
        game_won.setText(Integer.toString(winning_count));
        // The percentage is truncated: 3 wins of 7 games gives 42.857, shown as 42; 0 of 0 gives
        // NaN, which the int cast turns into 0.
        win_percentage.setText(Integer.toString((int) ((float) winning_count / played * 100.0F)));

        // Any dialog still showing is dismissed so the new one can take its place in
        // spiderGame.alertDialog.
        if (spiderGame.alertDialog != null) {
            if (spiderGame.alertDialog.isShowing()) {
                spiderGame.alertDialog.dismiss();
                spiderGame.alertDialog = null;
            }
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(spiderGame);
        builder.setTitle(isClear ? R.string.spider_alert_title_won : R.string.spider_alert_title_lost);
        builder.setView(view);
        // Not cancelable, so the player must choose play again, exit or restart.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.spider_alert_button_playing_again, (dialog, which) -> spiderGame.screen.newGame(true));
        builder.setNegativeButton(R.string.spider_alert_button_exit, (dialog, which) -> spiderGame.gameFinish());
        builder.setNeutralButton(R.string.spider_alert_button_restart_game, (dialog, which) -> spiderGame.screen.newGame(false));
        spiderGame.alertDialog = builder.show();
    }
}
