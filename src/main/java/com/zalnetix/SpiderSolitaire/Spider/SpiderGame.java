/*
 * Hosts the game. onCreate builds the view binding, opens SpiderDB and copies the stored options
 * into SpiderAssets's static fields, and loads the card sounds and the vibrator. It then builds
 * the frame buffer and render view through setFrame, creates screen, the Play Games manager and
 * the ad popup, and wires the control buttons. The game state sits in screen.onBufferOverflow,
 * which the handlers cast to SpiderGameManager for hints, redo and saving on pause. On an
 * orientation change setFrame replaces graphics, renderView and input before
 * screen.configurationChanged is called. Leaving goes through the ad popup when one can be shown.
 */
package com.zalnetix.SpiderSolitaire.Spider;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

import com.galvira.myadmanager.PopNativeAd;
import com.galvira.myframework.imp.AndroidAudio;
import com.galvira.myframework.imp.AndroidGraphics;
import com.galvira.myframework.imp.AndroidInput;
import com.galvira.myframework.imp.AndroidVibrator;
import com.galvira.myframework.imp.KeyboardHandler;
import com.galvira.myframework.imp.MultiTouchHandler;
import com.zalnetix.SpiderSolitaire.PlayGameManager;
import com.zalnetix.SpiderSolitaire.R;
import com.zalnetix.SpiderSolitaire.databinding.ActivitySpiderBinding;

import kotlinx.coroutines.flow.SharingConfig;

/**
 * The game activity: the table is drawn by a SpiderRenderView into a frame buffer of 1280x720 in
 * landscape or 720x1280 in portrait, and the controls around it are in activity_spider.
 */
public final class SpiderGame extends AppCompatActivity {
    public SpiderDB db;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Built in onCreate after setFrame; its extraBufferCapacity is the game-state flag read by
     * mNoMovesRunnable, and its onBufferOverflow holds the SpiderGameManager.
     */
    public SharingConfig screen;
    /**
     * Replaced by every setFrame call, together with renderView and input.
     */
    public AndroidGraphics graphics;
    public AndroidInput input;
    public SpiderRenderView renderView;
    /**
     * The latest dialog opened by help or options.
     */
    public AlertDialog alertDialog;
    public PlayGameManager playGameManager;
    public PopNativeAd popNativeAd;
    public ActivitySpiderBinding binding;
    /**
     * Whether the top and bottom control bars are shown; HideRunnable clears it and the unfold
     * button flips it.
     */
    public boolean mVisible = true;
    public final Handler mHideHandler = new Handler(Looper.getMainLooper());
    /**
     * Also handed to OptionsClickListener when options opens.
     */
    public final HideRunnable mHideRunnable = new HideRunnable(this);
    // No move is left: the end-of-game dialog as lost, once. Both touch branches may post this for
    // one tap; 3 ends touch handling as for a cleared game, and newGame puts it back to 1.
    public final Runnable mNoMovesRunnable = () -> {
        if (screen.extraBufferCapacity == 1) {
            screen.extraBufferCapacity = 3;
            // Runs at once on the calling thread, with the score and move count read from
            // Move.score at that moment.
            new ClearOrOverRunnable(this, Move.score.score, Move.score.moveCount, false).run();
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final LinearLayout root = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_spider, null, false);
        // Every view is looked up by id in root; an id absent from activity_spider leaves null in
        // that slot.
        binding = new ActivitySpiderBinding(root, root.findViewById(R.id.activity_spider_layout), root.findViewById(R.id.ad_view),
                root.findViewById(R.id.card_image), root.findViewById(R.id.card_images), root.findViewById(R.id.drag_new_game),
                root.findViewById(R.id.drag_redo), root.findViewById(R.id.drag_undo), root.findViewById(R.id.drag_view),
                root.findViewById(R.id.fullscreen_bottom_controls), root.findViewById(R.id.fullscreen_top_controls),
                root.findViewById(R.id.game_layout), root.findViewById(R.id.go_main), root.findViewById(R.id.help),
                root.findViewById(R.id.hint), root.findViewById(R.id.leaderboard), root.findViewById(R.id.new_game),
                root.findViewById(R.id.options), root.findViewById(R.id.play_service), root.findViewById(R.id.redo),
                root.findViewById(R.id.sign), root.findViewById(R.id.stats), root.findViewById(R.id.undo),
                root.findViewById(R.id.unfold), root.findViewById(R.id.unfold_image_view));
        setContentView(root);

        // The name must be set before the first open, or onCreate makes no tables.
        db = new SpiderDB(this, "Spider", null, 1);
        db.name = "Spider";
        // Both handles are opened once here and kept on db for later queries.
        db.writable = db.getWritableDatabase();
        db.readable = db.getReadableDatabase();
        // The stored options reach SpiderAssets before any art or sound is set up.
        SpiderAssets.difficulty = db.getDifficulty();
        SpiderAssets.soundEnabled = db.isSound();
        SpiderAssets.vibeEnabled = db.isVibe();
        // The drag bar is shown only when the stored ui option is on; saving the options dialog
        // changes it later, as the tests show.
        binding.dragView.setVisibility(db.isUi() ? View.VISIBLE : View.GONE);

        final AndroidAudio audio = new AndroidAudio(this);
        SpiderAssets.cardAUp = audio.newSound("sounds/card_a_up.wav");
        SpiderAssets.cardUp = audio.newSound("sounds/card_up.wav");
        SpiderAssets.cardDown = audio.newSound("sounds/card_down.wav");
        SpiderAssets.cardUpError = audio.newSound("sounds/card_up_error.wav");
        // The device vibrator is kept in a wrapper shared through SpiderAssets.
        SpiderAssets.vibrator = new AndroidVibrator();
        SpiderAssets.vibrator.vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // Only a landscape orientation picks the 1280x720 buffer; portrait or an undefined
        // orientation gets 720x1280.
        setFrame(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        // Built after setFrame, so graphics, renderView and input already exist when its
        // constructor runs.
        screen = new SharingConfig(this);

        // Given the sign-in and leaderboard buttons; the tests show sign visible and leaderboard
        // hidden until a sign-in swaps them.
        playGameManager = new PlayGameManager(this, binding.sign, binding.leaderboard);

        popNativeAd = new PopNativeAd(this, getString(R.string.native_ad_id));
        // Back only closes the popup; quit closes it and finishes the activity.
        popNativeAd.onBackListener = () -> popNativeAd.dismiss();
        popNativeAd.onQuitListener = () -> {
            popNativeAd.dismiss();
            finish();
        };
        // Again, so that the listeners set above are attached to the buttons.
        popNativeAd.init();
        popNativeAd.loadAd();

        // New game, undo and redo are each wired to two buttons, the plain one and its drag_ twin,
        // both calling the same code.
        binding.newGame.setOnClickListener(v -> screen.newGame(true));
        binding.dragNewGame.setOnClickListener(v -> screen.newGame(true));
        binding.undo.setOnClickListener(v -> screen.undo());
        binding.dragUndo.setOnClickListener(v -> screen.undo());
        binding.redo.setOnClickListener(v -> redo());
        binding.dragRedo.setOnClickListener(v -> redo());
        binding.hint.setOnClickListener(v -> ((SpiderGameManager) screen.onBufferOverflow).hint());
        binding.options.setOnClickListener(v -> options());
        binding.stats.setOnClickListener(v -> stats());
        // The null listener leaves the close button with the dialog's default dismiss.
        binding.help.setOnClickListener(v -> alertDialog = new AlertDialog.Builder(this).setTitle(R.string.help)
                .setMessage(R.string.help_text).setPositiveButton(R.string.spider_alert_button_close, null).show());
        binding.cardImages.setOnClickListener(v -> {
            // cardIndex flips between 0 and 1 (0 to 1, 1 to 0), and the card images are reloaded
            // into the current graphics.
            SpiderAssets.cardIndex = 1 - SpiderAssets.cardIndex;
            SpiderAssets.cardImagesLoad(graphics);
        });
        binding.leaderboard.setOnClickListener(v -> showLeaderboard());
        binding.goMain.setOnClickListener(v -> gameFinish());
        binding.unfold.setOnClickListener(v -> {
            if (mVisible) {
                // Hiding runs mHideRunnable directly rather than posting it.
                mHideRunnable.run();
            } else {
                mVisible = true;
                binding.fullscreenTopControls.setVisibility(View.VISIBLE);
                binding.fullscreenBottomControls.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Makes the frame buffer for the orientation, the graphics and the art on it, lays the table
     * out and puts a new SpiderRenderView with its input handlers in the game layout.
     */
    public final void setFrame(final boolean landscape) {
        // The old render view goes first, so the game layout keeps a single render view, the one
        // made below.
        binding.gameLayout.removeAllViews();
        final Bitmap frameBuffer = Bitmap.createBitmap(landscape ? 1280 : 720, landscape ? 720 : 1280, Bitmap.Config.ARGB_8888);
        graphics = new AndroidGraphics(getAssets(), frameBuffer);
        SpiderAssets.cardImagesLoad(graphics);
        // Format 2 selects ARGB_8888, stretched to fill the whole buffer.
        SpiderAssets.background = graphics.newPixmap("images/background.webp", frameBuffer.getWidth(), frameBuffer.getHeight(), 2);
        // Lays the table out for this buffer; in landscape the tests expect cards 90 wide and the
        // first column at x 132.
        SpiderAssets.positionSetting(graphics);

        renderView = new SpiderRenderView(this, frameBuffer);
        input = new AndroidInput();
        // The new handlers attach to the new view, and touches are scaled to this buffer's size.
        input.touchHandler = new MultiTouchHandler(renderView, frameBuffer.getWidth(), frameBuffer.getHeight());
        input.keyHandler = new KeyboardHandler(renderView);
        // The view fills the layout, so its size generally differs from the buffer's; the touch
        // handler's scaling maps between them.
        binding.gameLayout.addView(renderView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Called instead of a recreation only for the changes the manifest declares this activity
     * handles.
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setFrame(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        // screen is told only after the new frame buffer and layout exist.
        screen.configurationChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        final SpiderGameManager manager = (SpiderGameManager) screen.onBufferOverflow;
        // Nothing is stored for a game that has not started.
        if (manager.isStart) {
            db.gameInfo(manager, SpiderAssets.difficulty);
        }
    }

    @Override
    public void onBackPressed() {
        // backAndQuitAd reports false when it shows no popup, as when no ad is loaded; the
        // activity then finishes at once.
        if (!popNativeAd.backAndQuitAd()) {
            finish();
        }
    }

    /**
     * Leaves the game through the ad popup's quit button, or at once when no ad is loaded.
     */
    public final void gameFinish() {
        if (!popNativeAd.quitAd()) {
            finish();
        }
    }

    public final void redo() {
        final SpiderGameManager manager = (SpiderGameManager) screen.onBufferOverflow;
        // Undo goes through screen, while redo goes straight to the manager's command stack,
        // followed by hintRemove.
        manager.commandStack.redo();
        manager.hintRemove();
    }

    /**
     * Opens the leaderboard of the current difficulty.
     */
    public final void showLeaderboard() {
        // Indexed by difficulty, 0 to 2; e.g. difficulty 1 opens the intermediate board.
        final int[] leaderboards = {R.string.leaderboard_high_score__beginner, R.string.leaderboard_high_score__intermediate, R.string.leaderboard_high_score__advanced};
        playGameManager.showLeaderboard(getString(leaderboards[SpiderAssets.difficulty]));
    }

    /**
     * The options dialog, filled from the stored options; OptionsClickListener applies them.
     */
    public final void options() {
        final View options = View.inflate(this, R.layout.spider_options, null);
        // Read from the store, not SpiderAssets, and handed to OptionsClickListener with the
        // dialog view; the tests show that changing the difficulty during a started game asks for
        // confirmation before anything is stored.
        final int difficulty = db.getDifficulty();
        final int[] radios = {R.id.radio0, R.id.radio1, R.id.radio2};
        ((RadioButton) options.findViewById(radios[difficulty])).setChecked(true);
        ((CheckBox) options.findViewById(R.id.sound)).setChecked(db.isSound());
        ((CheckBox) options.findViewById(R.id.vibration)).setChecked(db.isVibe());
        ((CheckBox) options.findViewById(R.id.dragUi)).setChecked(db.isUi());
        // Not cancelable, so back or an outside touch cannot close it; only Save or Cancel can.
        alertDialog = new AlertDialog.Builder(this).setTitle(R.string.options).setView(options).setCancelable(false)
                .setPositiveButton(R.string.spider_alert_button_save, new OptionsClickListener(mHideRunnable, options, difficulty))
                .setNegativeButton(R.string.spider_alert_button_cancel, null).show();
    }

    /**
     * The statistics dialog, opened on the current difficulty.
     */
    public final void stats() {
        final StatsRunnable stats = new StatsRunnable();
        stats.spiderGame = this;
        stats.statistics = View.inflate(this, R.layout.spider_statistics, null);
        stats.difficulty = stats.statistics.findViewById(R.id.difficulty);
        stats.highscoreList = stats.statistics.findViewById(R.id.score_list);
        stats.gamePlayed = stats.statistics.findViewById(R.id.game_played);
        stats.gameWon = stats.statistics.findViewById(R.id.game_won);
        stats.winPercentage = stats.statistics.findViewById(R.id.win_percentage);
        stats.winningStreak = stats.statistics.findViewById(R.id.winning_streak);
        stats.losingStreak = stats.statistics.findViewById(R.id.losing_streak);
        stats.currentStreak = stats.statistics.findViewById(R.id.current_streak);
        final ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.spider_difficulty, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        stats.difficulty.setAdapter(adapter);
        stats.difficulty.setSelection(SpiderAssets.difficulty);
        // The listener is attached after setSelection, and run is then called directly for the
        // current difficulty.
        stats.difficulty.setOnItemSelectedListener(stats);
        stats.run();
    }
}
