/*
 * Shows and hides the soft keyboard for a view through the system InputMethodManager, fetched from
 * the given context on each call.
 */
package com.gm.lib.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputMethodManagerUtil {

    public static void openInputMethodManager(Context context, View view) {
        // Focus comes first because showSoftInput is meant for the view that currently has input
        // focus.
        view.requestFocus();
        manager(context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void closeInputMethodManager(Context context, View view) {
        // Hiding needs only the window token, so any view in the same window will do. Flags 0
        // hides the keyboard whether it was shown implicitly or explicitly.
        manager(context).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private static InputMethodManager manager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
