/*
 * Click listener for one floor entry. It keeps the list and the index rather than the comment, so
 * the comment sent is whatever sits at that index at click time.
 */
package com.solrovia.wenwen.adapter;

import android.os.Message;
import android.view.View;

import com.solrovia.model.Entity.business.DataMD.Commends;

import java.util.ArrayList;

/** Hands the clicked floor's comment to the adapter's handler as the message's obj. */
class FloorClickListener implements View.OnClickListener {
    final CommendsAdapter adapter;
    final ArrayList<Commends> list;
    final int index;

    FloorClickListener(CommendsAdapter adapter, ArrayList<Commends> list, int index) {
        this.adapter = adapter;
        this.list = list;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // obtainMessage reuses a pooled message already targeted at the handler; what stays 0.
        Message message = adapter.handler.obtainMessage();
        message.obj = list.get(index);
        adapter.handler.sendMessage(message);
    }
}
