package com.google.android.gms.ads.nativead;

/**
 * Stand-in for the Google Mobile Ads SDK (ads are not rebuilt here): a blank native ad.
 */
public class NativeAd {
    public void destroy() {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
