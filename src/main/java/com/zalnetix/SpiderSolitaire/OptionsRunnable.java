/*
 * Shows the options dialog. It fills the radio buttons and checkboxes from the stored settings,
 * then on Save reads them back and decides how to apply them. Changing difficulty while a game is
 * running needs a second confirmation dialog. Otherwise the settings are saved at once, and a new
 * game starts only if difficulty changed. Both dialogs are stored in spiderGame.myDialog, each one
 * replacing the previous reference.
 */
package com.zalnetix.SpiderSolitaire;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

public class OptionsRunnable implements Runnable {
    public SpiderGame spiderGame;

    public OptionsRunnable(SpiderGame spiderGame) {
        this.spiderGame = spiderGame;
    }

    @Override
    public void run() {
        final View options = View.inflate(spiderGame, R.layout.spider_options, null);
        // The stored values are kept as the baseline for deciding later whether difficulty
        // changed.
        int oDifficulty = spiderGame.db.getDifficulty();
        boolean oSound = spiderGame.db.isSound();
        boolean oVibe = spiderGame.db.isVibe();
        boolean oUi = spiderGame.db.isUi();

        RadioButton easy = options.findViewById(R.id.radio0);
        RadioButton medium = options.findViewById(R.id.radio1);
        RadioButton hard = options.findViewById(R.id.radio2);

        CheckBox sound = options.findViewById(R.id.sound);
        CheckBox vibration = options.findViewById(R.id.vibration);
        CheckBox dragUi = options.findViewById(R.id.dragUi);

        // Only 1 and 2 are matched, so 0 or any other stored value shows easy.
        switch (oDifficulty) {
            default:
                easy.setChecked(true);
                medium.setChecked(false);
                hard.setChecked(false);
                break;
            case 1:
                easy.setChecked(false);
                medium.setChecked(true);
                hard.setChecked(false);
                break;
            case 2:
                easy.setChecked(false);
                medium.setChecked(false);
                hard.setChecked(true);
                break;
        }
        sound.setChecked(oSound);
        vibration.setChecked(oVibe);
        dragUi.setChecked(oUi);

        spiderGame.myDialog = new MyDialog(spiderGame, spiderGame.adMob);
        spiderGame.myDialog.setTitle(R.string.options);
        spiderGame.myDialog.setView(options);
        // Not cancelable, so the dialog closes only through Save or Cancel. Cancel passes no
        // callback and discards the edits.
        spiderGame.myDialog.setCancelable(false);
        spiderGame.myDialog.setPositiveButton(R.string.spider_alert_button_save, new MyDialog.DialogInterface() {
            @Override
            public void OnClickListener(View v) {
                int difficulty;
                RadioButton easy = options.findViewById(R.id.radio0);
                RadioButton medium = options.findViewById(R.id.radio1);

                CheckBox sound = options.findViewById(R.id.sound);
                CheckBox vibration = options.findViewById(R.id.vibration);
                CheckBox dragUi = options.findViewById(R.id.dragUi);

                // Maps the radio group back to the stored code: easy 0, medium 1, anything else 2,
                // so a group with nothing checked counts as hard.
                if (easy.isChecked()) {
                    difficulty = 0;
                } else if (medium.isChecked()) {
                    difficulty = 1;
                } else {
                    difficulty = 2;
                }
                // Example: with easy (0) stored, a game in progress and hard picked, a
                // confirmation appears first. With no game started, the same choice is saved and a
                // new game starts at once. The options dialog is already dismissed by this point,
                // so Cancel in the confirmation drops every change, sound and vibration included.
                if (((SpiderScreen) spiderGame.screen).gameManager.isStart && oDifficulty != difficulty) {
                    spiderGame.myDialog = new MyDialog(spiderGame, spiderGame.adMob);
                    spiderGame.myDialog.setTitle(R.string.spider_alert_title_options_changed);
                    spiderGame.myDialog.setMessage(R.string.spider_alert_title_options_changed_message);
                    spiderGame.myDialog.setCancelable(false);
                    final int newDifficulty = difficulty;
                    spiderGame.myDialog.setPositiveButton(R.string.spider_alert_button_quit_and_new_game_new_setting, new MyDialog.DialogInterface() {
                        @Override
                        public void OnClickListener(View v) {
                            // The settings and the outgoing game's score are saved before the
                            // shared flags change. The score is recorded under the old difficulty
                            // with the false flag.
                            spiderGame.db.saveOptions(newDifficulty, sound.isChecked(), vibration.isChecked(), dragUi.isChecked());
                            spiderGame.db.saveScore(Move.score.score, Move.score.moveCount, false, oDifficulty);
                            SpiderAssets.difficulty = newDifficulty;
                            SpiderAssets.soundEnabled = sound.isChecked();
                            SpiderAssets.vibeEnabled = vibration.isChecked();
                            if (oDifficulty != newDifficulty) {
                                ((SpiderScreen) spiderGame.screen).newGame(true);
                            } else {
                                ((SpiderScreen) spiderGame.screen).newGame(false);
                            }
                            // The drag control setting is applied only to this view's visibility;
                            // no field in SpiderAssets holds it.
                            spiderGame.binding.dragView.setVisibility(dragUi.isChecked() ? View.VISIBLE : View.GONE);
                        }
                    });
                    spiderGame.myDialog.setNegativeButton(R.string.spider_alert_button_cancel, null);
                    spiderGame.myDialog.show();
                } else {
                    spiderGame.db.saveOptions(difficulty, sound.isChecked(), vibration.isChecked(), dragUi.isChecked());
                    // Without a difficulty change the running game continues, and only the sound
                    // and vibration flags are refreshed.
                    if (oDifficulty != difficulty) {
                        SpiderAssets.difficulty = difficulty;
                        SpiderAssets.soundEnabled = sound.isChecked();
                        SpiderAssets.vibeEnabled = vibration.isChecked();
                        ((SpiderScreen) spiderGame.screen).newGame(true);
                    } else {
                        SpiderAssets.soundEnabled = sound.isChecked();
                        SpiderAssets.vibeEnabled = vibration.isChecked();
                    }
                    spiderGame.binding.dragView.setVisibility(dragUi.isChecked() ? View.VISIBLE : View.GONE);
                }
            }
        });
        spiderGame.myDialog.setNegativeButton(R.string.spider_alert_button_cancel, null);
        spiderGame.myDialog.show();
    }
}
