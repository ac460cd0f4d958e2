package com.galvira.myadmanager;

/**
 * What PopNativeAd's back or quit button does.
 */
public interface PopNativeAd$DialogInterface {
    void OnClickListener();
}
