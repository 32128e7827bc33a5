/*
 * Records a user action with code 15 through the main activity's user action data, run as a pool
 * task off the UI thread.
 */
package com.solrovia.wenwen;

import android.os.Process;

import com.iimedia.appbase.threadpool.manager.BaseTask;

class UserActionTask extends BaseTask {
    final MainActivity activity;

    UserActionTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Background priority keeps this work below the UI thread.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        activity.userActionData.setUserAction(activity.context, 15);
    }
}
