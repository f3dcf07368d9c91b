/*
 * Sends messages to android.util.Log under the fixed tag "GM" at verbose, debug, warning and error
 * levels. Each call is dropped while setLog(false) is in force, and logging starts switched on.
 */
package com.gm.common.utils;

import android.util.Log;

/** Logs formatted messages under one tag while logging is on. */
public class LogUtil {
    private static final String TAG = "GM";
    private static boolean enabled = true;

    public static void setLog(boolean on) {
        enabled = on;
    }

    public static void v(String format, Object... args) {
        if (enabled) Log.v(TAG, format(format, args));
    }

    public static void d(String format, Object... args) {
        if (enabled) Log.d(TAG, format(format, args));
    }

    public static void w(String format, Object... args) {
        if (enabled) Log.w(TAG, format(format, args));
    }

    public static void e(String format, Object... args) {
        if (enabled) Log.e(TAG, format(format, args));
    }

    private static String format(String format, Object... args) {
        // With no arguments the text is logged as is, so a message like "100%" is not run through
        // String.format.
        return args.length == 0 ? format : String.format(format, args);
    }
}
