package com.solrovia.wenwen.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {

    /** Formats a time in seconds since 1970 as "yyyy-MM-dd HH:mm". */
    public static String format(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(seconds * 1000));
    }
}
