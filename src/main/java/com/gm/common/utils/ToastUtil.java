package com.gm.common.utils;

import android.widget.Toast;

import com.gm.common.context.GlobalContext;

public class ToastUtil {

    public static void show(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    /** duration: Toast.LENGTH_SHORT, Toast.LENGTH_LONG, or a time in ms (long above 2 s). */
    public static void show(String text, int duration) {
        if (duration > Toast.LENGTH_LONG) {
            duration = duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        }
        Toast.makeText(GlobalContext.getContext(), text, duration).show();
    }
}
