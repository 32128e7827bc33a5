/*
 * Runs one delayed retry for RetryCallback: it asks the activity to load feedback again, then
 * cancels the Timer it was scheduled on so that timer stops.
 */
package com.solrovia.wenwen;

import java.util.Timer;
import java.util.TimerTask;

class RetryTimerTask extends TimerTask {
    final RetryCallback callback;
    final Timer timer;

    RetryTimerTask(RetryCallback callback, Timer timer) {
        this.callback = callback;
        this.timer = timer;
    }

    @Override
    public void run() {
        callback.activity.loadFeedback();
        timer.cancel();
    }
}
