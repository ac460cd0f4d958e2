/*
 * A title-less dialog with a transparent background that shows a native ad template inside a
 * scroll view, with close and quit buttons. The constructor inflates the popup layout and binds
 * its views by hand, then keeps the activity and the AdMob helper for the two listener classes
 * below. One listener dismisses the dialog and requests a new ad into the template; the other
 * dismisses it and finishes the activity.
 */
package com.zalnetix.SpiderSolitaire;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.zalnetix.SpiderSolitaire.databinding.NativeAdBinding;
import com.zalnetix.SpiderSolitaire.databinding.PopupNativeAdBinding;

import okio.Base64;

public final class PopNativeAd extends Dialog {

    public final PopupNativeAdBinding binding;
    public final Activity activity;
    public final AdMob adMob;

    public PopNativeAd(Activity activity, AdMob adMob) {
        super(activity);
        this.activity = activity;
        // This must run before setContentView, because the window rejects feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //타이틀바제거
        // A transparent window background lets the layout draw its own edges instead of the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = getLayoutInflater().inflate(R.layout.popup_native_ad, null, false);
        // Binds the popup's child views, reporting the first missing one
        int id = R.id.bottom_layout;
        // id is updated before each lookup so the final throw can name the view that was missing.
        // The checks run bottom_layout, close, native_ad_view, then quit.
        if ((LinearLayoutCompat) Base64.findChildViewById(view, R.id.bottom_layout) != null) {
            id = R.id.close;
            AppCompatImageView close = (AppCompatImageView) Base64.findChildViewById(view, R.id.close);
            if (close != null) {
                id = R.id.native_ad_view;
                View nativeAdView = Base64.findChildViewById(view, R.id.native_ad_view);
                if (nativeAdView != null) {
                    // The template is searched for inside native_ad_view, not the root, and if it
                    // is absent the exception is thrown here with the template's own name.
                    TemplateView nativeAdLargeView = (TemplateView) Base64.findChildViewById(nativeAdView, R.id.native_ad_large_view);
                    if (nativeAdLargeView == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(nativeAdView.getResources().getResourceName(R.id.native_ad_large_view)));
                    }
                    NativeAdBinding nativeAdBinding = new NativeAdBinding(nativeAdLargeView);
                    id = R.id.quit;
                    AppCompatImageView quit = (AppCompatImageView) Base64.findChildViewById(view, R.id.quit);
                    if (quit != null) {
                        // The inflated root is itself the scroll view, so it is passed as both the
                        // first and the last binding argument.
                        NestedScrollView root = (NestedScrollView) view;
                        binding = new PopupNativeAdBinding(root, close, nativeAdBinding, quit, root);
                        setContentView(root);
                        // adMob is assigned only on this success path; every other path ends in a
                        // throw.
                        this.adMob = adMob;
                        return;
                    }
                }
            }
        }
        // id holds the lookup that came back null. For example, it is close when bottom_layout
        // exists but close does not.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Closes the popup and asks for a fresh ad.
     */
    public static final class ReloadClickListener implements View.OnClickListener {
        public final PopNativeAd popNativeAd;

        public ReloadClickListener(PopNativeAd popNativeAd) {
            this.popNativeAd = popNativeAd;
        }

        @Override
        public final void onClick(View v) {
            this.popNativeAd.dismiss();
            // The new ad is loaded into the template bound in the constructor; the dialog is not
            // shown again here.
            this.popNativeAd.adMob.loadNativeAd(this.popNativeAd.binding.nativeAdView.nativeAdLargeView);
        }
    }

    /**
     * Closes the popup and the activity.
     */
    public static final class QuitClickListener implements View.OnClickListener {
        public final PopNativeAd popNativeAd;

        public QuitClickListener(PopNativeAd popNativeAd) {
            this.popNativeAd = popNativeAd;
        }

        @Override
        public final void onClick(View v) {
            this.popNativeAd.dismiss();
            // Dismissing first keeps the dialog from outliving its activity's window.
            this.popNativeAd.activity.finish();
        }
    }
}
