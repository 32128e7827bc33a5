package com.solrovia.wenwen.adapter;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.solrovia.model.Entity.business.DataMD.Commends;
import com.solrovia.model.utils.ListenerFiles.UICallbackListener;

/** Likes the row's comment; the count view then shows the server's new count. */
class ThumbClickListener implements View.OnClickListener, UICallbackListener {
    final CommendsAdapter adapter;
    final Commends commends;
    final TextView countView;

    ThumbClickListener(CommendsAdapter paramCommendsAdapter, ViewHolder paramViewHolder, Commends paramCommends) {
        this(paramCommendsAdapter, paramCommends, paramViewHolder.thumbCount);
    }

    ThumbClickListener(CommendsAdapter paramCommendsAdapter, Commends paramCommends, TextView paramTextView) {
        adapter = paramCommendsAdapter;
        commends = paramCommends;
        countView = paramTextView;
    }

    @Override
    public void onClick(View paramView) {
        adapter.coreAction.likeCommend(commends.comment_id, this);
    }

    @Override
    public void onSuccess(Object paramObject) {
        commends.likeCount = ((Commends) paramObject).likeCount;
        countView.setText(commends.likeCount + "");
    }

    @Override
    public void onFailure(int paramInt, String paramString) {
        Log.e("ThumbClickListener", paramString);
    }
}
