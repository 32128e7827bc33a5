/*
 * Runs the app's initial data setup as a pool task, passing the main activity's context and core
 * action object to DataInitializer.init on whichever worker thread executes it.
 */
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
        // Data initialization runs at background priority, off the UI thread.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        DataInitializer.init(activity.context, activity.coreAction);
    }
}
