package com.solrovia.wenwen;

import java.util.Timer;
import java.util.TimerTask;

class RetryTimerTask extends TimerTask {
    final RetryCallback outer;
    final Timer timer;

    RetryTimerTask(RetryCallback paramRetryCallback, Timer paramTimer) {
        outer = paramRetryCallback;
        timer = paramTimer;
    }

    @Override
    public void run() {
        // Runs once on the Timer's own thread, not the UI thread.
        outer.activity.loadFeedback();
        // Cancelling after the single run lets this timer's thread end.
        timer.cancel();
    }
}
