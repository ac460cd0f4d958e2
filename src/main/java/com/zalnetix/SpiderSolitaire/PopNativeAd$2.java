package com.zalnetix.SpiderSolitaire;

import android.view.View;

public final class PopNativeAd$2 implements View.OnClickListener {
    public final PopNativeAd this$0;

    public PopNativeAd$2(PopNativeAd popNativeAd) {
        this.this$0 = popNativeAd;
    }

    @Override
    public final void onClick(View v) {
        // Dismissing before finish keeps the dialog's window from outliving its activity.
        this.this$0.dismiss();
        this.this$0.activity.finish();
    }
}
