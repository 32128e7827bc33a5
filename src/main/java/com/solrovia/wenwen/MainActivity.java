/*
 * Main screen: it lists the stored channels as tabs and pager pages, colours them for day or night
 * from the "night" setting, and registers one receiver for the rename action plus ten app actions.
 * onCreate also queues three background tasks, starts a one-minute watch timer, requests feedback
 * and starts the radio service. A main-thread handler acts on numbered messages.
 */
package com.solrovia.wenwen;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iimedia.appbase.analysis.ActionWatcher;
import com.iimedia.appbase.analysis.UserActionData;
import com.iimedia.appbase.threadpool.manager.ThreadPoolManager;
import com.iimedia.appbase.view.dragbutton.DragButton;
import com.solrovia.model.Cache.SharedPreference.SharedPreferencesMgr;
import com.solrovia.model.Core.CoreAction;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class MainActivity extends Activity {
    Context context;
    CoreAction coreAction;
    String tag = "MainActivity";
    boolean dragMoved, requestFailed, nightMode;
    NewsPagerAdapter pagerAdapter;
    ComponentName radioService;
    /**
     * Last position handed to setRedio; handler case 10 plays the one after it.
     */
    int redioPosition;
    View overlayView;
    List<String> channelNames;
    ActionWatcher actionWatcher = new ActionWatcher();
    UserActionData userActionData = new UserActionData();
    int watchCount;
    Timer watchTimer = new Timer();
    WatchTimerTask watchTask = new WatchTimerTask(this);
    MainBroadcastReceiver receiver = new MainBroadcastReceiver(this);
    LinearLayout channelTabs;
    ViewPager newsPager;
    TextView feedbackNotice;

    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    actionWatcher.startToWatch(context, 3);
                    coreAction.loadRecomCount(new RecomCountCallback(MainActivity.this));
                    break;
                case 6:
                    // An arg1 of 1 shows the notice; any other value hides it.
                    feedbackNotice.setVisibility(msg.arg1 == 1 ? View.VISIBLE : View.GONE);
                    break;
                case 10:
                    // Positions only grow, and RadioService wraps them with modulo the item count.
                    setRedio(redioPosition + 1);
                    break;
                case 12:
                    stopService(new Intent(context, RadioService.class));
                    radioService = null;
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;
        coreAction = IIMNapplication.getInstance().getCoreAction();
        channelTabs = findViewById(R.id.channelTabs);
        newsPager = findViewById(R.id.newsPager);
        feedbackNotice = findViewById(R.id.tvFeedbackFail);
        overlayView = findViewById(R.id.overlay);
        overlayView.setOnClickListener(new VisibilityClickListener(this));
        findViewById(R.id.btnChannel).setOnClickListener(new ChannelClickListener(this));
        ((DragButton) findViewById(R.id.dragButton)).setOnDragListener(new DragListener(this));
        // nightMode must be loaded before the tabs are built, since refreshChannelTabs colours
        // them from it, and channelNames must be filled before the tabs and the adapter read it.
        applyNightMode();
        refreshChannelList();
        refreshChannelTabs();
        refreshChannelPager();
        updateNightModeBars();

        // The rename action is added as it stands; the ten others below get the app prefix.
        IntentFilter filter = new IntentFilter(coreAction.getIntentBroadcast());
        for (String action : new String[]{"INTENTFILTER_MAIN_REFRESH", "NEWSPAGERADAPETR_REFRESH",
                "NEWSPAGERADAPETR_REFRESH_NIGHT", "NEWSPAGERADAPETR_REFRESH_FEEDBACK", "CHANGE_REDIO_ITEM",
                "STOP_REDIO", "NEXT_REDIO", "PREPARED_OK", "PREPARED_NO", "RESTART_SERVICE"})
            filter.addAction("com.solrovia.wenwen." + action);
        // Registered before the background tasks are queued, so a broadcast they send is not
        // missed.
        registerReceiver(receiver, filter);
        ThreadPoolManager.addTask(new DataLoadTask(this));
        ThreadPoolManager.addTask(new PushRegisterTask(this));
        ThreadPoolManager.addTask(new UserActionTask(this));
        // First run after one minute, then every minute until onDestroy cancels the timer.
        watchTimer.schedule(watchTask, 60000L, 60000L);
        loadFeedback();
        startRadioService();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        watchTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 reloads from the current userChannels snapshot, so whoever changed the
        // store must have called updateLists first; resultCode and data are not checked.
        if (requestCode == 1) {
            refreshChannelList();
            refreshChannelTabs();
            pagerAdapter.refresh();
        }
    }

    void refreshChannelList() {
        // Copies the names in id order; later store changes need this to run again.
        channelNames = new ArrayList<String>(coreAction.getLiteOrmManage().userChannels.values());
    }

    void refreshChannelTabs() {
        // Tabs are rebuilt from scratch, and fresh TextViews carry default colours, which is why
        // the night colours are applied again at the end.
        channelTabs.removeAllViews();
        for (String name : channelNames) {
            TextView tab = new TextView(this);
            tab.setText(name);
            channelTabs.addView(tab);
        }
        updateNightModeViews();
    }

    void refreshChannelPager() {
        // The adapter is set only once; later changes go through pagerAdapter.refresh, which
        // re-reads channelNames.
        if (pagerAdapter == null) {
            pagerAdapter = new NewsPagerAdapter(this);
            newsPager.setAdapter(pagerAdapter);
        }
    }

    void applyNightMode() {
        nightMode = SharedPreferencesMgr.getBoolean("night", false);
    }

    int nightColor(int dayColor, int nightColor) {
        return getResources().getColor(nightMode ? nightColor : dayColor);
    }

    void updateNightModeViews() {
        findViewById(R.id.mainRoot).setBackgroundColor(nightColor(R.color.day_bg, R.color.night_bg));
        for (int i = 0; i < channelTabs.getChildCount(); i++)
            ((TextView) channelTabs.getChildAt(i)).setTextColor(nightColor(R.color.day_text, R.color.night_text));
    }

    void updateNightModeBars() {
        // Only this method colours the title bar, so a day-night switch must call it as well as
        // updateNightModeViews.
        findViewById(R.id.titleBar).setBackgroundColor(nightColor(R.color.day_bar, R.color.night_bar));
    }

    void loadFeedback() {
        coreAction.loadFeedback(new RetryCallback(this));
    }

    void setRedio(int position) {
        redioPosition = position;
        // startService returns the started component, or null if the service could not be found;
        // the extra makes RadioService play that position.
        radioService = startService(new Intent(this, RadioService.class).putExtra("mposition", position));
    }

    void startRadioService() {
        // Without "mposition" the service starts but plays nothing.
        radioService = startService(new Intent(this, RadioService.class));
    }
}
