/*
 * Applies the options dialog's choices when its button is pressed. The chosen difficulty comes
 * from two radio buttons and is 2 when neither is checked. If a game has started and the
 * difficulty changed, a second dialog asks before anything is saved. Confirming there records the
 * current game as lost under the old difficulty before starting a new one. Otherwise the options
 * are saved at once, and a new game starts only on a difficulty change.
 */
package com.zalnetix.SpiderSolitaire.Spider;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.zalnetix.SpiderSolitaire.R;

public final class OptionsClickListener implements DialogInterface.OnClickListener {

    public final HideRunnable owner;
    public final View options;
    /**
     * Difficulty in effect when the options dialog opened, compared against the selection.
     */
    public final int difficulty;
    public OptionsClickListener(final HideRunnable owner, final View options, final int difficulty) {
        this.owner = owner;
        this.options = options;
        this.difficulty = difficulty;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final SpiderGame game = owner.spiderGame;
        final RadioButton radio0 = options.findViewById(R.id.radio0);
        final RadioButton radio1 = options.findViewById(R.id.radio1);
        final CheckBox sound = options.findViewById(R.id.sound);
        final CheckBox vibration = options.findViewById(R.id.vibration);
        final CheckBox dragUi = options.findViewById(R.id.dragUi);

        // This local shadows the field, so difficulty is the new choice and this.difficulty the
        // old one.
        final int difficulty = radio0.isChecked() ? 0 : radio1.isChecked() ? 1 : 2;
        if (((SpiderGameManager) game.screen.onBufferOverflow).isStart && this.difficulty != difficulty) {
            if (game.alertDialog != null) {
                if (game.alertDialog.isShowing()) {
                    game.alertDialog.dismiss();
                    game.alertDialog = null;
                }
            }

            final AlertDialog.Builder builder = new AlertDialog.Builder(game);
            builder.setTitle(R.string.spider_alert_title_options_changed);
            builder.setMessage(R.string.spider_alert_title_options_changed_message);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.spider_alert_button_quit_and_new_game_new_setting, (dialog1, which1) -> {
                game.db.saveOptions(difficulty, sound.isChecked(), vibration.isChecked(), dragUi.isChecked());
                // Uses the old difficulty, so the abandoned game counts, not cleared, toward the
                // level it was played at.
                game.db.saveScore(Move.score.score, Move.score.moveCount, this.difficulty, false);

                SpiderAssets.difficulty = difficulty;
                SpiderAssets.soundEnabled = sound.isChecked();
                SpiderAssets.vibeEnabled = vibration.isChecked();
                game.screen.newGame(true);
                game.binding.dragView.setVisibility(dragUi.isChecked() ? View.VISIBLE : View.GONE);
            });
            // Cancel keeps all earlier options, the drag bar's included.
            builder.setNegativeButton(R.string.spider_alert_button_cancel, null);
            game.alertDialog = builder.show();
        } else {
            game.db.saveOptions(difficulty, sound.isChecked(), vibration.isChecked(), dragUi.isChecked());

            // A changed difficulty reaches this branch only when isStart is false.
            if (this.difficulty != difficulty) {
                SpiderAssets.difficulty = difficulty;
                SpiderAssets.soundEnabled = sound.isChecked();
                SpiderAssets.vibeEnabled = vibration.isChecked();
                game.screen.newGame(true);
            } else {
                SpiderAssets.soundEnabled = sound.isChecked();
                SpiderAssets.vibeEnabled = vibration.isChecked();
            }
            // Applied in both branches here, while the confirm path applies it only when
            // confirmed.
            game.binding.dragView.setVisibility(dragUi.isChecked() ? View.VISIBLE : View.GONE);
        }
    }
}
