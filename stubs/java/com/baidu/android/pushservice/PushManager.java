package com.baidu.android.pushservice;

import android.content.Context;

/** Stand-in for Baidu's push SDK: records the call and sends nothing. */
public class PushManager {
    public static String apiKey;

    public static void startWork(Context context, int loginType, String key) {
        apiKey = key;
    }
}
