/*
 * Shows one hint from the spider_helpers string array as a toast near the top of the screen; the
 * index given at construction picks the hint.
 */
package com.zalnetix.SpiderSolitaire;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.zalnetix.SpiderSolitaire.Spider.SpiderGame;

public final class HelpersRunnable implements Runnable {

    public final Context context;
    public int index = 0;
    public final String[] helpers;

    public HelpersRunnable(SpiderGame spiderGame, int index) {
        this.context = spiderGame;
        this.index = index;
        this.helpers = spiderGame.getResources().getStringArray(R.array.spider_helpers);
    }

    @Override
    public final void run() {
        // index must lie within the array, or this throws ArrayIndexOutOfBoundsException.
        final String helper = helpers[index];

        final Toast toast = new MyToast(context, helper);
        // The 50-pixel y offset keeps the toast clear of the top edge.
        toast.setGravity(Gravity.TOP, 0, 50);
        toast.show();
    }
}
