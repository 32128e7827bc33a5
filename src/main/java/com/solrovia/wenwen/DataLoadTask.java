package com.solrovia.wenwen;

import android.os.Process;

import com.iimedia.appbase.threadpool.manager.BaseTask;
import com.solrovia.wenwen.utils.DataInitializer;

class DataLoadTask extends BaseTask {
    final MainActivity activity;

    DataLoadTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Priority 10 runs data initialization at background level, off the UI thread.
        Process.setThreadPriority(10);
        DataInitializer.init(activity.context, activity.coreAction);
    }
}
