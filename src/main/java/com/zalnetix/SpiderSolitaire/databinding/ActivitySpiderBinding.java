/*
 * Holds a direct reference to each view in the Spider activity's layout, so that code can reach
 * the views by field rather than by lookup. The type has no logic. Its single constructor copies
 * each argument into the final field of the same name, and the fields cannot change after that.
 * The root layout comes first and is kept in rootView; the other fields cover the game area, the
 * top and bottom control rows, the drag handles, the ad banner, the sign-in button and the unfold
 * image.
 */
package com.zalnetix.SpiderSolitaire.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.common.SignInButton;
import com.galvira.myadmanager.MyBannerAd;

public final class ActivitySpiderBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout activitySpiderLayout;

  /**
   * The banner is the MyBannerAd type from the ad manager library rather than a plain Android
   * view.
   */
  @NonNull
  public final MyBannerAd adView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final LinearLayout cardImages;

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
  public final LinearLayout goMain;

  @NonNull
  public final LinearLayout help;

  @NonNull
  public final LinearLayout hint;

  @NonNull
  public final LinearLayout leaderboard;

  @NonNull
  public final LinearLayout newGame;

  @NonNull
  public final LinearLayout options;

  @NonNull
  public final LinearLayout playService;

  @NonNull
  public final LinearLayout redo;

  /**
   * This is the Google Play services SignInButton, the only field of that type.
   */
  @NonNull
  public final SignInButton sign;

  @NonNull
  public final LinearLayout stats;

  @NonNull
  public final LinearLayout undo;

  @NonNull
  public final LinearLayout unfold;

  @NonNull
  public final ImageView unfoldImageView;

  /**
   * Most parameters are LinearLayouts, so swapping two of them still compiles but binds the wrong
   * view. Arguments must follow the declared order.
   */
  public ActivitySpiderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activitySpiderLayout, @NonNull MyBannerAd adView,
      @NonNull ImageView cardImage, @NonNull LinearLayout cardImages,
      @NonNull LinearLayout dragNewGame, @NonNull LinearLayout dragRedo,
      @NonNull LinearLayout dragUndo, @NonNull LinearLayout dragView,
      @NonNull LinearLayout fullscreenBottomControls,
      @NonNull LinearLayout fullscreenTopControls, @NonNull LinearLayout gameLayout,
      @NonNull LinearLayout goMain, @NonNull LinearLayout help, @NonNull LinearLayout hint,
      @NonNull LinearLayout leaderboard, @NonNull LinearLayout newGame,
      @NonNull LinearLayout options, @NonNull LinearLayout playService,
      @NonNull LinearLayout redo, @NonNull SignInButton sign, @NonNull LinearLayout stats,
      @NonNull LinearLayout undo, @NonNull LinearLayout unfold,
      @NonNull ImageView unfoldImageView) {
    // Nothing here checks for null: @NonNull only informs tools, so a null argument would be
    // stored as given.
    this.rootView = rootView;
    this.activitySpiderLayout = activitySpiderLayout;
    this.adView = adView;
    this.cardImage = cardImage;
    this.cardImages = cardImages;
    this.dragNewGame = dragNewGame;
    this.dragRedo = dragRedo;
    this.dragUndo = dragUndo;
    this.dragView = dragView;
    this.fullscreenBottomControls = fullscreenBottomControls;
    this.fullscreenTopControls = fullscreenTopControls;
    this.gameLayout = gameLayout;
    this.goMain = goMain;
    this.help = help;
    this.hint = hint;
    this.leaderboard = leaderboard;
    this.newGame = newGame;
    this.options = options;
    this.playService = playService;
    this.redo = redo;
    this.sign = sign;
    this.stats = stats;
    this.undo = undo;
    this.unfold = unfold;
    this.unfoldImageView = unfoldImageView;
  }
}
