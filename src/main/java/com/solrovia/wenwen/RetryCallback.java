/*
 * Handles a request whose success carries no data. Both outcomes set the activity's requestFailed
 * flag and post message 6 to its handler, with arg1 set to 1 on failure and 0 on success. A
 * failure also schedules a one-shot retry on a fresh Timer, and RetryTimerTask runs that retry by
 * calling loadFeedback again.
 */
package com.solrovia.wenwen;

import android.os.Message;

import com.solrovia.model.Entity.business.DataMD.NullObject;
import com.solrovia.model.utils.ListenerFiles.UICallbackListener;

import java.util.Timer;

class RetryCallback implements UICallbackListener {
    final MainActivity activity;

    RetryCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        handleNullResponse((NullObject) result);
    }

    @Override
    public void onFailure(int code, String error) {
        activity.requestFailed = true;
        Message message = new Message();
        message.what = 6;
        message.arg1 = 1;
        activity.handler.sendMessage(message);
        // retry after five minutes
        Timer timer = new Timer();
        // Each failure creates its own Timer and hands it to the task, so the task can cancel it
        // and end that timer's thread after the single retry.
        timer.schedule(new RetryTimerTask(this, timer), 300000L);
    }

    public void handleNullResponse(NullObject nullObject) {
        activity.requestFailed = false;
        Message message = new Message();
        message.what = 6;
        message.arg1 = 0;
        activity.handler.sendMessage(message);
    }
}
