package com.zalnetix.SpiderSolitaire;

import android.view.View;

public final class PopNativeAd$1 implements View.OnClickListener {
    public final PopNativeAd this$0;

    public PopNativeAd$1(PopNativeAd popNativeAd) {
        this.this$0 = popNativeAd;
    }

    @Override
    public final void onClick(View v) {
        // Dismiss first, then request a fresh ad into the same template view.
        this.this$0.dismiss();
        this.this$0.adMob.loadNativeAd(this.this$0.binding.nativeAdView.nativeAdLargeView);
    }
}
