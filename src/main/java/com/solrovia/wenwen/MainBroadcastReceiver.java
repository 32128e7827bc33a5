/*
 * Receives broadcasts for the main activity and maps each action string onto calls back into that
 * activity. These cover channel refreshes and renames, pager redraws, night-mode switching,
 * feedback loading, radio item and playback control, the stored 'prepared' flag, and restarting
 * the radio service. Each branch works only through the activity the receiver was built with, and
 * an action that matches none of the strings does nothing.
 */
package com.solrovia.wenwen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.iimedia.appbase.utils.LogUtils;
import com.solrovia.model.Cache.SharedPreference.SharedPreferencesMgr;

class MainBroadcastReceiver extends BroadcastReceiver {
    final MainActivity activity;

    MainBroadcastReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action may be null; the literal-first equals calls return false for it, and the
        // rename branch checks for null before comparing.
        String action = intent.getAction();
        if ("com.solrovia.wenwen.INTENTFILTER_MAIN_REFRESH".equals(action)) {
            activity.refreshChannelList();
            activity.refreshChannelTabs();
            // Every use of pagerAdapter is null-guarded, so these broadcasts leave the pager alone
            // while it is unset.
            if (activity.pagerAdapter != null)
                activity.pagerAdapter.refresh();
            activity.refreshChannelPager();
            LogUtils.info(activity.tag, "** 更新频道");
        } else if (action != null && action.equals(activity.coreAction.getIntentBroadcast())) {
            String channelName = intent.getStringExtra("CHANNEL_NAME");
            // A missing CHANNEL_ID extra arrives as -1 and is passed on unchanged to
            // modifyUserChannel.
            int channelId = intent.getIntExtra("CHANNEL_ID", -1);
            activity.coreAction.getLiteOrmManage().modifyUserChannel(channelName, channelId);
            activity.coreAction.getLiteOrmManage().updateLists();
            LogUtils.debug(activity.tag, "** channelName=" + channelName + ", channelId=" + channelId);
            activity.refreshChannelList();
            activity.refreshChannelTabs();
            LogUtils.info(activity.tag, "** 修改频道名");
        } else if ("com.solrovia.wenwen.NEWSPAGERADAPETR_REFRESH".equals(action)) {
            if (activity.pagerAdapter != null)
                activity.pagerAdapter.refresh();
        } else if ("com.solrovia.wenwen.NEWSPAGERADAPETR_REFRESH_NIGHT".equals(action)) {
            activity.applyNightMode();
            activity.updateNightModeViews();
            if (activity.pagerAdapter != null)
                activity.pagerAdapter.refresh();
            activity.updateNightModeBars();
        } else if ("com.solrovia.wenwen.NEWSPAGERADAPETR_REFRESH_FEEDBACK".equals(action)) {
            activity.loadFeedback();
        } else if ("com.solrovia.wenwen.CHANGE_REDIO_ITEM".equals(action)) {
            activity.setRedio(intent.getIntExtra("mposition", 0));
        } else if ("com.solrovia.wenwen.STOP_REDIO".equals(action)) {
            // Radio stop and next requests are not acted on here but forwarded to the activity's
            // handler as empty messages.
            activity.handler.sendEmptyMessage(12);
        } else if ("com.solrovia.wenwen.NEXT_REDIO".equals(action)) {
            activity.handler.sendEmptyMessage(10);
        } else if ("com.solrovia.wenwen.PREPARED_OK".equals(action)) {
            activity.coreAction.getSharedPreferencesSingleFileMgr();
            // PREPARED_OK and PREPARED_NO write the same 'prepared' key with opposite values, so
            // whichever of the two arrives last decides it.
            SharedPreferencesMgr.setBoolean("prepared", true);
        } else if ("com.solrovia.wenwen.PREPARED_NO".equals(action)) {
            activity.coreAction.getSharedPreferencesSingleFileMgr();
            SharedPreferencesMgr.setBoolean("prepared", false);
        } else if ("com.solrovia.wenwen.RESTART_SERVICE".equals(action)) {
            // Both branches end in startRadioService; the only difference is that an existing
            // radioService reference is cleared first.
            if (activity.radioService != null) {
                activity.radioService = null;
                activity.startRadioService();
            } else {
                activity.startRadioService();
            }
        }
    }
}
