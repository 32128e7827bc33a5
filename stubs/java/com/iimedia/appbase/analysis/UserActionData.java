package com.iimedia.appbase.analysis;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the maker's base library (not served): keeps user actions in memory while TURN_ON. */
public class UserActionData {
    public static boolean TURN_ON = true;
    public final List<Integer> actions = new CopyOnWriteArrayList<Integer>();

    public void setUserAction(Context context, int action) {
        if (TURN_ON)
            actions.add(action);
    }
}
