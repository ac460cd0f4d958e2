/*
 * Holds the native ad TemplateView found inside the popup's native_ad_view container.
 */
package com.zalnetix.SpiderSolitaire.databinding;

import com.google.android.ads.nativetemplates.TemplateView;

public final class NativeAdBinding {
    public final TemplateView nativeAdLargeView;

    public NativeAdBinding(TemplateView templateView) {
        this.nativeAdLargeView = templateView;
    }
}
