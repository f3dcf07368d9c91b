/*
 * Reads strings and colors from the application held in GlobalContext, so it works only after that
 * has been set, as BaseGMApplication.onCreate does.
 */
package com.gm.common.utils;

import com.gm.common.context.GlobalContext;

public class ResUtil {

    public static String getString(int resId) {
        return GlobalContext.getContext().getString(resId);
    }

    public static int getColor(int resId) {
        return GlobalContext.getContext().getResources().getColor(resId);
    }
}
