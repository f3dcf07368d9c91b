/*
 * Shows short toasts through ToastUtil, either from text or from a string resource looked up
 * through ResUtil.
 */
package com.gm.lib.utils;

import com.gm.common.utils.ResUtil;
import com.gm.common.utils.ToastUtil;

public class GMToastUtil {

    public static void showToast(String text) {
        ToastUtil.show(text);
    }

    public static void showToast(int resId) {
        ToastUtil.show(ResUtil.getString(resId));
    }
}
