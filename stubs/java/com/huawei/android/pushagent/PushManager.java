package com.huawei.android.pushagent;

import android.content.Context;

/** Stand-in for Huawei's push SDK: records the call and sends nothing. */
public class PushManager {
    public static int tokenRequests;

    public static void requestToken(Context context) {
        tokenRequests++;
    }
}
