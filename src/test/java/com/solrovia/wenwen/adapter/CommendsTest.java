/*
 * Robolectric tests of the comment list. One runs the record screen against the stub server and
 * checks the rows and a like. One checks that rows built through a reused view keep their own data
 * and follow item changes. One checks how nested parent-comment floors are laid out. The floor
 * helper builds a one-item adapter whose main-looper Handler stores each message's obj in handed,
 * which the last test reads after idling the looper.
 */
package com.solrovia.wenwen.adapter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.*;
import android.view.*;
import android.widget.*;

import com.solrovia.model.Entity.business.DataMD.Commends;
import com.solrovia.stub.StubServer;
import com.solrovia.wenwen.MainActivityTest;
import com.solrovia.wenwen.R;
import com.solrovia.wenwen.activity.RecordCommendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class CommendsTest {
    Object handed;

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void recordScreenListsTheServersCommentsAndLikesOne() throws Exception {
        StubServer server = MainActivityTest.startServer();
        RecordCommendActivity activity = Robolectric.buildActivity(RecordCommendActivity.class).setup().get();
        // Polls until the activity has an adapter, because counting rows before then would read a
        // null adapter.
        MainActivityTest.await(() -> activity.getListAdapter() != null);
        ListView list = activity.getListView();
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Lin", text(row, R.id.tvCommenderName));
        assertEquals("3", text(row, R.id.tvThumb));
        row.findViewById(R.id.imgVThumb).performClick();
        // The count is polled because it changes only after the like round trip. The stub server
        // answers /like by adding one to the matching comment's likeCount, so 3 becomes 4.
        MainActivityTest.await(() -> text(row, R.id.tvThumb).equals("4"));
        server.stop();
    }

    @Test
    public void rowsBuildInAnyOrderStayApartAndRebuildOnChange() {
        Commends b = commend("b");
        CommendsAdapter adapter = new CommendsAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(commend("a"), b), R.layout.commend_item, 0, 0, null);
        // Row 1 is built first and passed back as the convert view for row 0. A fresh row 1 built
        // afterwards then shows whether that reuse leaked data between positions.
        adapter.getView(0, adapter.getView(1, null, null), null);
        assertEquals("b", text(adapter.getView(1, null, null), R.id.tvCommenderName));
        b.nickname = "c";
        // The item object itself is changed, so a rebuilt row showing "c" means the adapter reads
        // the item each time it builds a row.
        adapter.notifyDataSetChanged();
        assertEquals("c", text(adapter.getView(1, null, null), R.id.tvCommenderName));
    }

    static Commends commend(String name) {
        Commends c = new Commends();
        c.nickname = name;
        return c;
    }

    /** The outermost floor of a row built with the given view type. */
    ViewGroup floor(int viewType, Commends c) {
        Handler handler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                handed = msg.obj;
            }
        };
        View row = new CommendsAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(c)),
                R.layout.commend_item, R.layout.commend_item, viewType, handler).getView(0, null, null);
        // The 20-character nickname "A name of twenty ch." is expected as its first 12 characters
        // plus "...".
        assertEquals("A name of tw...", text(row, R.id.tvFloorCommenderName));
        return (ViewGroup) ((ViewGroup) row.findViewById(R.id.llyFloor)).getChildAt(0);
    }

    /** The floor's own text, after the frames of the floors nested in it. */
    static ViewGroup own(ViewGroup floor) {
        return (ViewGroup) floor.getChildAt(floor.getChildCount() - 1);
    }

    @Test
    public void floorsNestWithFloorOneInnermostANullFloorEndsThemAndAChildIsOneFloor() {
        Commends c = commend("A name of twenty ch.");
        c.parentsComment.addAll(Arrays.asList(commend("p1"), commend("p2"), commend("p3")));
        ViewGroup floor3 = floor(1, c);
        assertEquals("3", text(own(floor3), R.id.addTvFloorNum));
        ViewGroup floor2 = (ViewGroup) floor3.getChildAt(0);
        assertEquals("p2", text(own(floor2), R.id.addTvName));
        ViewGroup floor1 = (ViewGroup) floor2.getChildAt(0);
        assertEquals(1, floor1.getChildCount());
        assertEquals("1", text(own(floor1), R.id.addTvFloorNum));
        // Clicking the innermost floor should send p1, the first parent, as the message obj.
        // Idling the main looper runs the handler so that handed is set before the check.
        floor1.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(c.parentsComment.get(0), handed);

        // A null middle parent ends the chain: floor 3's nested frame then holds no children,
        // while floor 3 still shows p3.
        c.parentsComment.set(1, null);
        floor3 = floor(1, c);
        assertEquals(0, ((ViewGroup) floor3.getChildAt(0)).getChildCount());
        assertEquals("p3", text(own(floor3), R.id.addTvName));

        c.childComment = commend("child");
        // View type 5 with a childComment gives one floor that holds only the child's own text.
        ViewGroup child = floor(5, c);
        assertEquals(1, child.getChildCount());
        assertEquals("child", text(child, R.id.addTvName));
    }
}
