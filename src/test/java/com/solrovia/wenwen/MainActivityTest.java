/*
 * Robolectric tests that build MainActivity against a local test server and check channel tabs and
 * pages, broadcasts, night colours, feedback, the radio service, background tasks and the watch
 * timer. Network callbacks post to the main looper, which Robolectric runs only when idled. Tests
 * therefore idle it after each broadcast and poll with await for asynchronous results.
 */
package com.solrovia.wenwen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;

import com.iimedia.appbase.analysis.UserActionData;
import com.solrovia.model.Cache.SharedPreference.SharedPreferencesMgr;
import com.solrovia.stub.StubServer;
import com.solrovia.wenwen.activity.ChannelActivity;
import com.solrovia.wenwen.utils.DataInitializer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    StubServer server;
    MainActivity activity;

    /**
     * Polls at most 500 times at 10 ms, about five seconds, and idles the main looper each turn so
     * posted callbacks run; the final assert fails the test on timeout.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    public static StubServer startServer() throws Exception {
        StubServer server = new StubServer("stubs/comments.json", 0);
        // commit writes at once, so the activity built next finds the server URL; mode 0 is
        // MODE_PRIVATE, and the file name matches SharedPreferencesMgr's.
        RuntimeEnvironment.getApplication().getSharedPreferences("wenwen", 0).edit().putString("server_url", server.url()).commit();
        return server;
    }

    @Before
    public void setUp() throws Exception {
        UserActionData.TURN_ON = true;
        server = startServer();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tabs fill in asynchronously, so setup waits for the three expected channels.
        await(() -> activity.channelTabs.getChildCount() == 3);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    void send(String action) {
        send(new Intent("com.solrovia.wenwen." + action));
    }

    void send(Intent intent) {
        activity.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    String tab(int i) {
        return ((TextView) activity.channelTabs.getChildAt(i)).getText().toString();
    }

    void addChannel() {
        activity.coreAction.getLiteOrmManage().addUserChannel("Music");
        // addUserChannel leaves the snapshot stale, so it is reloaded here.
        activity.coreAction.getLiteOrmManage().updateLists();
    }

    void assertFourChannels() {
        // The new row gets the highest id, so it is the fourth tab in id order.
        assertEquals("Music", tab(3));
        assertEquals(4, activity.pagerAdapter.getCount());
    }

    @Test
    public void startShowsATabAndAPagePerStoredChannel() {
        assertEquals(Arrays.asList("News", "Sports", "Tech"), Arrays.asList(tab(0), tab(1), tab(2)));
        assertEquals(3, activity.pagerAdapter.getCount());
    }

    @Test
    public void channelScreenListsChannelsAndItsReturnRefreshes() {
        activity.findViewById(R.id.btnChannel).performClick();
        // The click starts ChannelActivity for a result; its intent is reused to build that screen
        // and to return the result.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        ChannelActivity channels = Robolectric.buildActivity(ChannelActivity.class, started).setup().get();
        assertEquals(3, channels.getListAdapter().getCount());
        addChannel();
        // A resultCode of 0 and null data still refresh, since onActivityResult checks only the
        // request code.
        shadowOf(activity).receiveResult(started, 0, null);
        assertFourChannels();
    }

    void drag(int dx) {
        View button = activity.findViewById(R.id.dragButton);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100 + dx, 100, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100 + dx, 100, 0));
    }

    @Test
    public void onlyADragOfMoreThanFivePixelsOpensTheRecordScreen() {
        // A 5 px move must not open the record screen; a 20 px move must.
        drag(5);
        assertNull(shadowOf(activity).getNextStartedActivity());
        drag(20);
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("RecordCommendActivity"));
    }

    @Test
    public void mainRefreshShowsTheStoredChannels() {
        addChannel();
        send("INTENTFILTER_MAIN_REFRESH");
        assertFourChannels();
    }

    @Test
    public void renameBroadcastRenamesTheStoredChannelOnly() {
        String action = activity.coreAction.getIntentBroadcast();
        // Id 2 is the second seeded channel; id 99 matches no row, so nothing else should change
        // and no tab should be added.
        send(new Intent(action).putExtra("CHANNEL_NAME", "Finance").putExtra("CHANNEL_ID", 2));
        send(new Intent(action).putExtra("CHANNEL_NAME", "Ghost").putExtra("CHANNEL_ID", 99));
        assertEquals(Arrays.asList("News", "Finance", "Tech"), Arrays.asList(tab(0), tab(1), tab(2)));
        assertEquals(3, activity.channelTabs.getChildCount());
    }

    @Test
    public void pagerRefreshRedrawsThePages() {
        // Because getItemPosition returns POSITION_NONE, the refresh should replace the first page
        // view.
        View page = activity.newsPager.getChildAt(0);
        send("NEWSPAGERADAPETR_REFRESH");
        assertNotSame(page, activity.newsPager.getChildAt(0));
    }

    void assertColours(int bar, int text) {
        assertEquals(activity.getColor(bar), ((ColorDrawable) activity.findViewById(R.id.titleBar).getBackground()).getColor());
        assertEquals(activity.getColor(text), ((TextView) activity.newsPager.getChildAt(0)).getCurrentTextColor());
        assertEquals(activity.getColor(text), ((TextView) activity.channelTabs.getChildAt(0)).getCurrentTextColor());
    }

    @Test
    public void nightModeTakesNightColoursAndBackDayColours() {
        // The refresh sees the setting immediately, although apply writes to disk later.
        SharedPreferencesMgr.setBoolean("night", true);
        send("NEWSPAGERADAPETR_REFRESH_NIGHT");
        assertColours(R.color.night_bar, R.color.night_text);
        SharedPreferencesMgr.setBoolean("night", false);
        send("NEWSPAGERADAPETR_REFRESH_NIGHT");
        assertColours(R.color.day_bar, R.color.day_text);
    }

    @Test
    public void feedbackNoticeShowsWhileTheServerFails() throws Exception {
        // First waits for the start-up feedback request to succeed; once the server stops, the
        // next request fails with code -1 and the notice should show.
        await(() -> !activity.requestFailed && activity.feedbackNotice.getVisibility() == View.GONE);
        server.stop();
        send("NEWSPAGERADAPETR_REFRESH_FEEDBACK");
        await(() -> activity.requestFailed && activity.feedbackNotice.getVisibility() == View.VISIBLE);
    }

    @Test
    public void radioBroadcastsDriveTheService() {
        // Each item gets media info with a 1000 ms duration and no preparation delay, so the
        // shadow player can prepare and finish it.
        for (String item : activity.getResources().getStringArray(R.array.radio_items))
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(item), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Drops the start queued by onCreate so the next one read is the item change.
        shadowOf(activity).getNextStartedService();
        send(new Intent("com.solrovia.wenwen.CHANGE_REDIO_ITEM").putExtra("mposition", 1));
        Intent play = shadowOf(activity).getNextStartedService();
        // Runs the service on the captured intent, which prepares item 1 and broadcasts
        // PREPARED_OK.
        Robolectric.buildService(RadioService.class, play).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SharedPreferencesMgr.getBoolean("prepared", false));
        // Two seconds covers the 1000 ms item, so completion sends NEXT_REDIO and the next start
        // should carry position 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, shadowOf(activity).getNextStartedService().getIntExtra("mposition", -1));
        send("PREPARED_NO");
        assertFalse(SharedPreferencesMgr.getBoolean("prepared", true));
        send("STOP_REDIO");
        assertNotNull(shadowOf(activity).getNextStoppedService());
        send("RESTART_SERVICE");
        assertNotNull(shadowOf(activity).getNextStartedService());
    }

    @Test
    public void backgroundTasksSeedOnceRegisterPushAndRecordTheAction() throws Exception {
        // Waits until the push manager has seen a token request and action 15 is recorded.
        await(() -> com.huawei.android.pushagent.PushManager.tokenRequests > 0 && activity.userActionData.actions.contains(15));
        assertEquals("YOUR_BAIDU_PUSH_API_KEY", com.baidu.android.pushservice.PushManager.apiKey);
        // Running the initializer again while channels are stored must not seed a second set.
        DataInitializer.init(activity, activity.coreAction);
        assertEquals(3, activity.coreAction.getLiteOrmManage().userChannels.size());
    }

    @Test
    public void watchTimerAsksTheCountTwiceThenStops() throws Exception {
        // Runs the task directly instead of waiting a minute; with the server up the first outcome
        // should be true, and after stop() the second should be false.
        activity.watchTask.run();
        await(() -> activity.actionWatcher.outcomes.size() == 1);
        server.stop();
        activity.watchTask.run();
        await(() -> activity.actionWatcher.outcomes.size() == 2);
        // A third run must record nothing, and recording action 15 again must not add an entry.
        activity.watchTask.run();
        assertEquals(Arrays.asList(true, false), activity.actionWatcher.outcomes);
        int recorded = activity.userActionData.actions.size();
        activity.userActionData.setUserAction(activity, 15);
        assertEquals(recorded, activity.userActionData.actions.size());
    }

    @Test
    public void overlayClickLeavesTheOverlayAsItIs() {
        // performClick returns true because a listener is set; the overlay should stay visible.
        assertTrue(activity.overlayView.performClick());
        assertEquals(View.VISIBLE, activity.overlayView.getVisibility());
    }
}
