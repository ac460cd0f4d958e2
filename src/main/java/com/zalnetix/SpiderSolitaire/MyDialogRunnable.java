/*
 * A postable task that runs a dialog's button layout check and then its ad load.
 */
package com.zalnetix.SpiderSolitaire;

public class MyDialogRunnable implements Runnable {

    public final MyDialog dialog;

    public MyDialogRunnable(MyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.checkedLayout();
        dialog.adLoad();
    }
}
