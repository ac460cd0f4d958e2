/*
 * Logs a failed consent-form load at error level under the GDPR tag, appending the formError.zzb
 * value.
 */
package com.zalnetix.SpiderSolitaire;

import android.util.Log;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class SpiderGameConsentLoadFailureListener implements UserMessagingPlatform.OnConsentFormLoadFailureListener {
    public SpiderGameConsentLoadFailureListener(SpiderGame game) {
    }
    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        Log.e(
            "GDPR",
            "onConsentFormLoadFailure: " + formError.zzb
        );
    }
}
