package com.solrovia.wenwen.utils;

import android.content.Context;
import android.content.Intent;

import com.solrovia.model.Core.CoreAction;
import com.solrovia.model.Core.LiteOrmManage;
import com.solrovia.wenwen.R;

public class DataInitializer {

    /** Seeds the default user channels when none is stored yet, then has the main screen refresh. */
    public static void init(Context context, CoreAction coreAction) {
        LiteOrmManage liteOrmManage = coreAction.getLiteOrmManage();
        if (liteOrmManage.userChannels.isEmpty()) {
            for (String name : context.getResources().getStringArray(R.array.default_channels))
                liteOrmManage.addUserChannel(name);
            liteOrmManage.updateLists();
        }
        context.sendBroadcast(new Intent("com.solrovia.wenwen.INTENTFILTER_MAIN_REFRESH"));
    }
}
