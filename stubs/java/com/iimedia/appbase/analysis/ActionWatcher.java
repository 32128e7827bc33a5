package com.iimedia.appbase.analysis;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the maker's base library (not served): keeps each ended watch's outcome in memory. */
public class ActionWatcher {
    public final List<Boolean> outcomes = new ArrayList<Boolean>();

    public void startToWatch(Context context, int id) {
    }

    public void endToWatch(Context context, int id, boolean success) {
        outcomes.add(success);
    }
}
