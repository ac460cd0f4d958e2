package com.zalnetix.SpiderSolitaire.Spider;

import android.view.View;

/**
 * Hides the top and bottom controls; SpiderGame posts it 300 ms after a touch.
 */
public final class HideRunnable implements Runnable {
    public final SpiderGame spiderGame;

    public HideRunnable(final SpiderGame spiderGame) {
        this.spiderGame = spiderGame;
    }

    @Override
    public final void run() {
        spiderGame.mVisible = false;
        spiderGame.binding.fullscreenTopControls.setVisibility(View.GONE);
        spiderGame.binding.fullscreenBottomControls.setVisibility(View.GONE);
    }
}
