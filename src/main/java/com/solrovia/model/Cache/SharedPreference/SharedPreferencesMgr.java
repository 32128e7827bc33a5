/*
 * Wraps the private preferences file "wenwen" in a static field so callers read and write settings
 * without holding an instance. The static calls need one instance built first, and each new
 * instance rebinds the field.
 */
package com.solrovia.model.Cache.SharedPreference;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings file, read and written through static methods once it is created. */
public class SharedPreferencesMgr {
    static SharedPreferences sp;
    final Context context;

    public SharedPreferencesMgr(Context context) {
        this.context = context;
        sp = context.getSharedPreferences("wenwen", Context.MODE_PRIVATE);
    }

    public static void setBoolean(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk later, so a getBoolean
        // straight after sees the new value.
        sp.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
