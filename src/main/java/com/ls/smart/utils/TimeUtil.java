package com.ls.smart.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting for order times and payment countdowns.
 */
public class TimeUtil {
    /**
     * Epoch seconds (as text) to "yyyy-MM-dd HH:mm:ss"; text that is not a number is returned as is.
     */
    public static String stampToDates(String seconds) {
        try {
            long ms = Long.parseLong(seconds.trim()) * 1000L;
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ms));
        } catch (NumberFormatException | NullPointerException e) {
            return seconds;
        }
    }

    /**
     * Seconds to "mm:ss" (callers prefix the hours); negative values give "00:00".
     */
    public static String secToTime(int time) {
        if (time <= 0) {
            return "00:00";
        }
        return String.format(Locale.US, "%02d:%02d", time / 60, time % 60);
    }
}
