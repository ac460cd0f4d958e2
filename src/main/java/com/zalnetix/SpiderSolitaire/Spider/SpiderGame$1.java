package com.zalnetix.SpiderSolitaire.Spider;

import android.view.View;

/**
 * Hides the top and bottom controls; SpiderGame posts it 300 ms after a touch.
 */
public final class SpiderGame$1 implements Runnable {
    public final SpiderGame this$0;

    public SpiderGame$1(final SpiderGame spiderGame) {
        this.this$0 = spiderGame;
    }

    @Override
    public final void run() {
        this$0.mVisible = false;
        this$0.binding.fullscreenTopControls.setVisibility(View.GONE);
        this$0.binding.fullscreenBottomControls.setVisibility(View.GONE);
    }
}
