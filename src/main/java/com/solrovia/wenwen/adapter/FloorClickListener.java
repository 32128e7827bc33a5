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

    FloorClickListener(CommendsAdapter paramCommendsAdapter, ArrayList<Commends> paramList, int paramInt) {
        adapter = paramCommendsAdapter;
        list = paramList;
        index = paramInt;
    }

    @Override
    public void onClick(View paramView) {
        Message localMessage = adapter.handler.obtainMessage();
        localMessage.obj = list.get(index);
        adapter.handler.sendMessage(localMessage);
    }
}
