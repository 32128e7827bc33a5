/*
 * Per-row cache of the comment item's views: one set for the main comment, one set prefixed
 * "floor" for the nested floor entry, and the adapter the row belongs to.
 */
package com.solrovia.wenwen.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ViewHolder {
    final CommendsAdapter adapter;
    TextView commenderName, commend, commendedTime, thumbCount, commendPap;
    ImageView commenderAvatar, thumb;
    RelativeLayout parentCommendItem;
    LinearLayout floorCommendItem, floor;
    TextView floorCommenderName, floorCommendedTime, floorThumbCount, floorCommendPap, floorFinal, floorFinalUp;
    ImageView floorCommenderAvatar, floorThumb;

    ViewHolder(CommendsAdapter adapter) {
        this.adapter = adapter;
    }
}
