/*
 * Receives the outcome of a request that yields a RecomCount and reports it to the activity's
 * action watcher: success ends watch 3 with true, failure ends it with false.
 */
package com.solrovia.wenwen;

import com.solrovia.model.Entity.business.DataMD.RecomCount;
import com.solrovia.model.utils.ListenerFiles.UICallbackListener;

class RecomCountCallback implements UICallbackListener {
    final MainActivity activity;

    RecomCountCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // The result is cast without a check, so anything other than a RecomCount throws
        // ClassCastException here.
        handleRecomCount((RecomCount) result);
    }

    public void handleRecomCount(RecomCount recomCount) {
        activity.actionWatcher.endToWatch(activity.context, 3, true);
    }

    @Override
    public void onFailure(int code, String error) {
        activity.actionWatcher.endToWatch(activity.context, 3, false);
    }
}
