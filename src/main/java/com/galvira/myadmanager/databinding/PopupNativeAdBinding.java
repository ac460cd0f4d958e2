package com.galvira.myadmanager.databinding;

import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import com.galvira.myadmanager.NativeTemplateView;

/**
 * PopNativeAd's holder of its five views from popup_native_ad.
 */
public final class PopupNativeAdBinding {
    public ImageView back, close, quit;
    public NativeTemplateView nativeAdView;
    public NestedScrollView scroll;
}
