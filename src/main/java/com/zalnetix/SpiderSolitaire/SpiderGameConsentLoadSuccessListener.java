/*
 * Shows a loaded consent form only while the game's consentInformation reports REQUIRED. Otherwise
 * the loaded form is dropped. When the user dismisses a shown form, a fresh pair of success and
 * failure listeners is passed to zzd.zza(game).zzc().zza.
 */
package com.zalnetix.SpiderSolitaire;

import com.google.android.gms.internal.consent_sdk.zzd;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class SpiderGameConsentLoadSuccessListener implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    private final SpiderGame game;

    public SpiderGameConsentLoadSuccessListener(SpiderGame game) {
        this.game = game;
    }
    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        // The status is checked on every load, so once it is no longer REQUIRED no form is shown
        // and no further listeners are created.
        if (
            game.consentInformation.getConsentStatus()
            == ConsentInformation.ConsentStatus.REQUIRED
        ) {
            consentForm.show(
                game,
                new ConsentForm.OnConsentFormDismissedListener() {
                    @Override
                    public void onConsentFormDismissed(FormError form) {
                        // The qualified name reads the enclosing listener's game field from inside
                        // the anonymous dismissal listener.
                        SpiderGame game = SpiderGameConsentLoadSuccessListener.this.game;
                        // load the consent form again
                        zzd.zza(game).zzc().zza(
                            new SpiderGameConsentLoadSuccessListener(game),
                            new SpiderGameConsentLoadFailureListener(game)
                        );
                    }
                }
            );
        }
    }
}
