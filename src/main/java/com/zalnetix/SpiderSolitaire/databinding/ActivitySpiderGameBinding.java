/*
 * Holds direct references to the views of the Spider game screen so that activity code can reach
 * them without looking each one up by id. The constructor does no lookups itself: the caller finds
 * the views and hands them over. Each one is then kept in a final field for the life of the
 * binding.
 */
package com.zalnetix.SpiderSolitaire.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.common.SignInButton;
import com.galvira.myframework.ad.MyBannerAd;

public final class ActivitySpiderGameBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout achievements;

  /**
   * Banner ad view from the app's own framework.
   */
  @NonNull
  public final MyBannerAd adView;

  @NonNull
  public final LinearLayout dragNewGame;

  @NonNull
  public final LinearLayout dragRedo;

  @NonNull
  public final LinearLayout dragUndo;

  @NonNull
  public final LinearLayout dragView;

  @NonNull
  public final LinearLayout fullscreenBottomControls;

  @NonNull
  public final LinearLayout fullscreenTopControls;

  @NonNull
  public final LinearLayout gameLayout;

  @NonNull
  public final LinearLayout help;

  @NonNull
  public final LinearLayout leaderboard;

  @NonNull
  public final LinearLayout newGame;

  @NonNull
  public final LinearLayout options;

  @NonNull
  public final LinearLayout playService;

  @NonNull
  public final LinearLayout quit;

  @NonNull
  public final LinearLayout redo;

  @NonNull
  public final LinearLayout reward;

  /**
   * Sign-in button from the Google Play services library.
   */
  @NonNull
  public final SignInButton sign;

  @NonNull
  public final LinearLayout stats;

  @NonNull
  public final LinearLayout undo;

  /**
   * The arguments follow the layout's views in alphabetical order of their ids, and each is copied
   * to the field of the same name. The `NonNull` marks document that no argument may be null, but
   * nothing here checks this at run time, so a null passed in would only fail later when the field
   * is used.
   */
  public ActivitySpiderGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout achievements, @NonNull MyBannerAd adView,
      @NonNull LinearLayout dragNewGame, @NonNull LinearLayout dragRedo,
      @NonNull LinearLayout dragUndo, @NonNull LinearLayout dragView,
      @NonNull LinearLayout fullscreenBottomControls, @NonNull LinearLayout fullscreenContent,
      @NonNull LinearLayout fullscreenTopControls, @NonNull LinearLayout gameLayout,
      @NonNull LinearLayout help, @NonNull LinearLayout layout, @NonNull LinearLayout leaderboard,
      @NonNull LinearLayout newGame, @NonNull LinearLayout options,
      @NonNull LinearLayout playService, @NonNull LinearLayout quit,
      @NonNull LinearLayout redo, @NonNull LinearLayout reward, @NonNull SignInButton sign,
      @NonNull LinearLayout stats, @NonNull LinearLayout undo) {
    this.rootView = rootView;
    this.achievements = achievements;
    this.adView = adView;
    this.dragNewGame = dragNewGame;
    this.dragRedo = dragRedo;
    this.dragUndo = dragUndo;
    this.dragView = dragView;
    this.fullscreenBottomControls = fullscreenBottomControls;
    this.fullscreenTopControls = fullscreenTopControls;
    this.gameLayout = gameLayout;
    this.help = help;
    this.leaderboard = leaderboard;
    this.newGame = newGame;
    this.options = options;
    this.playService = playService;
    this.quit = quit;
    this.redo = redo;
    this.reward = reward;
    this.sign = sign;
    this.stats = stats;
    this.undo = undo;
  }
}
