package com.solrovia.wenwen.adapter;

import com.solrovia.model.Entity.business.DataMD.Commends;

/** Likes the row's comment from the floor thumb of a viewType 1 row. */
class FloorThumbClickListener extends ThumbClickListener {

    FloorThumbClickListener(CommendsAdapter adapter, ViewHolder holder, Commends commends) {
        super(adapter, commends, holder.floorThumbCount);
    }
}
