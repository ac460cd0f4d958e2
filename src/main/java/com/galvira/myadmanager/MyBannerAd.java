package com.galvira.myadmanager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the banner ad view of the game layout: an empty view (ads are not rebuilt here, see
 * README).
 */
public final class MyBannerAd extends FrameLayout {
    public MyBannerAd(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
