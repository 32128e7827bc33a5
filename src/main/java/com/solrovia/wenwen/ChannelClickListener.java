/*
 * Opens ChannelActivity from the main activity on click, using request code 1 so the outcome comes
 * back to that activity's result handling.
 */
package com.solrovia.wenwen;

import android.content.Intent;
import android.view.View;

import com.solrovia.wenwen.activity.ChannelActivity;

class ChannelClickListener implements View.OnClickListener {
    final MainActivity activity;

    ChannelClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivityForResult(new Intent(activity, ChannelActivity.class), 1);
    }
}
