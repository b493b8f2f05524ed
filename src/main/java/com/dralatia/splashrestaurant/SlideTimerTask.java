/*
 * A TimerTask that passes each Timer tick to a Handler, so the slider's page turn runs on the
 * Handler's thread and not on the Timer's background thread.
 */
package com.dralatia.splashrestaurant;

import android.os.Handler;

import java.util.TimerTask;

class SlideTimerTask extends TimerTask {
    private final MainProduct product;
    private final Handler handler;
    private final Runnable runnable;

    SlideTimerTask(MainProduct product, Handler handler, Runnable runnable) {
        this.product = product;
        this.handler = handler;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        // The posted runnable turns the page and sets the page transformer on the main thread.
        handler.post(runnable);
    }
}
