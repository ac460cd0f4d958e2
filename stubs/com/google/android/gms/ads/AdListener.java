package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (ads are not rebuilt here).
 */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
