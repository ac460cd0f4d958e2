package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (ads are not rebuilt here): an empty request.
 */
public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
