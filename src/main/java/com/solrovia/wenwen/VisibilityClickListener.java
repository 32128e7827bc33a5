/*
 * Click listener bound to the main activity that checks whether the activity's overlay view is
 * INVISIBLE.
 */
package com.solrovia.wenwen;

import android.view.View;

class VisibilityClickListener implements View.OnClickListener {
    final MainActivity activity;

    VisibilityClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The listener only reads the overlay's visibility.
        if (activity.overlayView.getVisibility() == View.INVISIBLE) {
        }
    }
}
