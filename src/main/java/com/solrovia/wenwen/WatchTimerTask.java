/*
 * Runs on the activity's watch timer. The first two runs increment watchCount and post message 2
 * to the activity's handler, and any later run cancels both the timer and this task and turns
 * UserActionData.TURN_ON off.
 */
package com.solrovia.wenwen;

import com.iimedia.appbase.analysis.UserActionData;

import java.util.TimerTask;

class WatchTimerTask extends TimerTask {
    final MainActivity activity;

    WatchTimerTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // If watchCount starts at 0, runs one and two post the message (the count goes to 1, then
        // 2), and run three takes the else branch.
        if (activity.watchCount < 2) {
            activity.watchCount++;
            activity.handler.sendEmptyMessage(2);
        } else {
            activity.watchTimer.cancel();
            activity.watchTask.cancel();
            UserActionData.TURN_ON = false;
        }
    }
}
