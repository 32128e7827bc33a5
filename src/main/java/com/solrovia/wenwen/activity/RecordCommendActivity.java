/*
 * Requests the comment list when created. When the callback arrives on the main thread, it appends
 * the comments and installs a CommendsAdapter; a failure shows the error text in a short toast.
 */
package com.solrovia.wenwen.activity;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.solrovia.model.Entity.business.DataMD.Commends;
import com.solrovia.model.utils.ListenerFiles.UICallbackListener;
import com.solrovia.wenwen.IIMNapplication;
import com.solrovia.wenwen.R;
import com.solrovia.wenwen.adapter.CommendsAdapter;

import java.util.ArrayList;
import java.util.List;

/** Lists the comments that the server holds. */
public class RecordCommendActivity extends ListActivity implements UICallbackListener {
    ArrayList<Commends> commends = new ArrayList<Commends>();
    /**
     * Bound to the main looper because the activity is constructed there; it is passed to the
     * adapter.
     */
    Handler handler = new Handler();

    public static void start(Context context) {
        context.startActivity(new Intent(context, RecordCommendActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IIMNapplication.getInstance().getCoreAction().loadCommends(this);
    }

    @Override
    public void onSuccess(Object result) {
        // The cast relies on loadCommends delivering an ArrayList of Commends; a second success
        // would append again rather than replace.
        commends.addAll((List<Commends>) result);
        setListAdapter(new CommendsAdapter(this, commends, R.layout.commend_item, R.layout.commend_item, 0, handler));
    }

    @Override
    public void onFailure(int code, String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }
}
