/*
 * Dp-to-pixel conversion that hands the work to GMDipHelper.dip2px unchanged.
 */
package com.gm.lib.utils;

import android.content.Context;

public class GMViewUtil {

    public static int dip2px(Context context, float dip) {
        return GMDipHelper.dip2px(context, dip);
    }
}
