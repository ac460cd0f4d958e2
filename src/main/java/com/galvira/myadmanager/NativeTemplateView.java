package com.galvira.myadmanager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Stand-in for the native ad template: a view that holds the loaded NativeAd and shows nothing of
 * it (ads are not rebuilt here, see README).
 */
public final class NativeTemplateView extends FrameLayout {
    private NativeAd nativeAd;

    public NativeTemplateView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public final NativeAd getNativeAd() {
        return nativeAd;
    }

    public final void setNativeAd(final NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
