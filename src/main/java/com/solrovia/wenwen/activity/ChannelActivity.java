/*
 * Shows the stored channel names as a plain list in id order, taken once from the userChannels
 * snapshot when the screen is created.
 */
package com.solrovia.wenwen.activity;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.solrovia.wenwen.IIMNapplication;

import java.util.ArrayList;

public class ChannelActivity extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                new ArrayList<String>(IIMNapplication.getInstance().getCoreAction().getLiteOrmManage().userChannels.values())));
    }
}
