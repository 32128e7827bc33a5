/*
 * Registers the app for push messages on a background-priority pool thread, starting Baidu push
 * with the application context and then requesting a token from the Huawei push agent with the
 * activity's context.
 */
package com.solrovia.wenwen;

import android.os.Process;

import com.baidu.android.pushservice.PushManager;
import com.iimedia.appbase.threadpool.manager.BaseTask;

class PushRegisterTask extends BaseTask {
    final MainActivity activity;

    PushRegisterTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        PushManager.startWork(activity.getApplicationContext(), 0, "YOUR_BAIDU_PUSH_API_KEY");
        com.huawei.android.pushagent.PushManager.requestToken(activity.context);
    }
}
