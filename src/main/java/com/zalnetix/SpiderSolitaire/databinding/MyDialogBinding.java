/*
 * Inflates the dialog layout and gathers its required child views into one object. `inflate` looks
 * up each child by id in a fixed order. It stops at the first one it can't find and throws with
 * that view's resource name. When every lookup succeeds, it builds the binding, passing the layout
 * root in as both `rootView` and `rootLayout`.
 */
package com.zalnetix.SpiderSolitaire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.R$id;

import com.galvira.myframework.ad.MyBannerAd;
import com.zalnetix.SpiderSolitaire.R;

public final class MyDialogBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final MyBannerAd adView;

  @NonNull
  public final LinearLayoutCompat buttonBar;

  @NonNull
  public final LinearLayoutCompat mainButtonBar;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button negative;

  @NonNull
  public final Button neutral;

  @NonNull
  public final Button positive;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayoutCompat view;

  public MyDialogBinding(@NonNull LinearLayoutCompat rootView, @NonNull MyBannerAd adView,
      @NonNull LinearLayoutCompat buttonBar, @NonNull LinearLayoutCompat rootLayout,
      @NonNull LinearLayoutCompat mainButtonBar, @NonNull TextView message,
      @NonNull Button negative, @NonNull Button neutral, @NonNull Button positive,
      @NonNull TextView title, @NonNull LinearLayoutCompat view) {
    this.rootView = rootView;
    this.adView = adView;
    this.buttonBar = buttonBar;
    this.mainButtonBar = mainButtonBar;
    this.message = message;
    this.negative = negative;
    this.neutral = neutral;
    this.positive = positive;
    this.title = title;
    this.view = view;
  }

  public static MyDialogBinding inflate(LayoutInflater inflater) {
    // The layout is inflated with no parent and not attached, so the caller must add `rootView` to
    // a dialog or container itself.
    View rootView = inflater.inflate(R.layout.my_dialog, null, false);
    // The id of the first missing child view is kept for the error message.
    int id;
    missingId: {
      id = R.id.ad_view;
      // A null result means the layout has no child with this id, and the break skips straight to
      // the error below with `id` still holding it.
      MyBannerAd adView = (MyBannerAd) R$id.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.button_bar;
      LinearLayoutCompat buttonBar = (LinearLayoutCompat) R$id.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root isn't a
      // `LinearLayoutCompat` fails here with a ClassCastException, not the missing-view error.
      LinearLayoutCompat rootLayout = (LinearLayoutCompat) rootView;

      id = R.id.main_button_bar;
      LinearLayoutCompat mainButtonBar = (LinearLayoutCompat) R$id.findChildViewById(rootView, id);
      if (mainButtonBar == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) R$id.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.negative;
      Button negative = (Button) R$id.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.neutral;
      Button neutral = (Button) R$id.findChildViewById(rootView, id);
      if (neutral == null) {
        break missingId;
      }

      id = R.id.positive;
      Button positive = (Button) R$id.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) R$id.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view;
      LinearLayoutCompat view = (LinearLayoutCompat) R$id.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root layout is passed twice because the root view and the root layout are the same
      // object.
      return new MyDialogBinding(rootLayout, adView, buttonBar, rootLayout,
          mainButtonBar, message, negative, neutral, positive, title, view);
    }
    // The resource name includes the package and type, e.g.
    // "com.zalnetix.SpiderSolitaire:id/title", so the message shows exactly which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
