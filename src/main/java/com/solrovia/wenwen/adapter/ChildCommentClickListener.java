package com.solrovia.wenwen.adapter;

import com.solrovia.model.Entity.business.DataMD.Commends;

/** Likes the row's comment from the floor thumb of a viewType 5 row. */
class ChildCommentClickListener extends FloorThumbClickListener {

    ChildCommentClickListener(CommendsAdapter adapter, ViewHolder holder, Commends commends) {
        super(adapter, holder, commends);
    }
}
