/*
 * Bundles the popup's close and quit image buttons, the nested native ad binding and the scrolling
 * root view. PopNativeAd's constructor finds these views and fills this binding.
 */
package com.zalnetix.SpiderSolitaire.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

public final class PopupNativeAdBinding {
    public final AppCompatImageView close;
    public final NativeAdBinding nativeAdView;
    public final AppCompatImageView quit;
    public final NestedScrollView scroll;

    public PopupNativeAdBinding(NestedScrollView scrollView, AppCompatImageView close, NativeAdBinding nativeAdView, AppCompatImageView quit, NestedScrollView scroll) {
        this.close = close;
        this.nativeAdView = nativeAdView;
        this.quit = quit;
        this.scroll = scroll;
    }
}
