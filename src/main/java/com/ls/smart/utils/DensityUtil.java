package com.ls.smart.utils;

import com.gm.lib.utils.GMDipHelper;

/**
 * dp to px conversion; the same helper as GMDipHelper.dip2px(Context, float), under the name the app uses.
 */
public class DensityUtil extends GMDipHelper {
}
