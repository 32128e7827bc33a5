/*
 * Sends a like request for its comment on each click. When the server answers, it copies the
 * returned likeCount into the comment object and the count view; a failure is only logged and
 * leaves both unchanged.
 */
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

    ThumbClickListener(CommendsAdapter adapter, ViewHolder holder, Commends commends) {
        this(adapter, commends, holder.thumbCount);
    }

    /**
     * Subclasses use this to name their own count view, for example the floor thumb count.
     */
    ThumbClickListener(CommendsAdapter adapter, Commends commends, TextView countView) {
        this.adapter = adapter;
        this.commends = commends;
        this.countView = countView;
    }

    @Override
    public void onClick(View view) {
        adapter.coreAction.likeCommend(commends.comment_id, this);
    }

    @Override
    public void onSuccess(Object result) {
        // Kept on the model as well as shown in the view.
        commends.likeCount = ((Commends) result).likeCount;
        countView.setText(commends.likeCount + "");
    }

    @Override
    public void onFailure(int code, String error) {
        Log.e("ThumbClickListener", error);
    }
}
