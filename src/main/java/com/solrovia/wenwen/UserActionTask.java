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
        // Priority 10 is Android's background level, which keeps this work below the UI thread.
        Process.setThreadPriority(10);
        activity.userActionData.setUserAction(activity.context, 15);
    }
}
