package com.solrovia.wenwen;

import android.os.Message;

import com.solrovia.model.Entity.business.DataMD.NullObject;
import com.solrovia.model.utils.ListenerFiles.UICallbackListener;

import java.util.Timer;

/**
 * Handles the feedback request. Failure sets requestFailed and schedules one reload after five
 * minutes; success clears the flag.
 */
class RetryCallback implements UICallbackListener {
    final MainActivity activity;

    RetryCallback(MainActivity paramMainActivity) {
        activity = paramMainActivity;
    }

    @Override
    public void onSuccess(Object paramObject) {
        handleNullResponse((NullObject) paramObject);
    }

    @Override
    public void onFailure(int paramInt, String paramString) {
        activity.requestFailed = true;
        // Both outcomes post message 6, and arg1 gives the result: 1 after a failure, 0 after a
        // success.
        Message localMessage = new Message();
        localMessage.what = 6;
        localMessage.arg1 = 1;
        activity.handler.sendMessage(localMessage);
        // retry after five minutes
        Timer localTimer = new Timer();
        // Each failure gets its own Timer, which the task cancels once it has run.
        localTimer.schedule(new RetryTimerTask(this, localTimer), 300000L);
    }

    public void handleNullResponse(NullObject paramNullObject) {
        activity.requestFailed = false;
        Message localMessage = new Message();
        localMessage.what = 6;
        localMessage.arg1 = 0;
        activity.handler.sendMessage(localMessage);
    }
}
