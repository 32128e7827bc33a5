/*
 * Builds each page as a TextView holding the channel name and reads the activity's channelNames
 * and colours each time. Changing the list and then calling refresh therefore redraws every page.
 */
package com.solrovia.wenwen;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** One news page per user channel, drawn in the activity's day or night colours. */
class NewsPagerAdapter extends PagerAdapter {
    final MainActivity activity;

    NewsPagerAdapter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Read live, so channelNames must be set before the adapter is attached.
        return activity.channelNames.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView page = new TextView(activity);
        page.setText(activity.channelNames.get(position));
        page.setTextColor(activity.nightColor(R.color.day_text, R.color.night_text));
        page.setBackgroundColor(activity.nightColor(R.color.day_bg, R.color.night_bg));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity is the match.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as changed, so notifyDataSetChanged destroys and recreates all pages
        // with the current names and colours.
        return POSITION_NONE;
    }

    void refresh() {
        notifyDataSetChanged();
    }
}
