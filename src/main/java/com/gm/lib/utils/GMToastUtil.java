package com.gm.lib.utils;

import com.gm.common.utils.ToastUtil;

public class GMToastUtil {

    public static void showToast(String text) {
        ToastUtil.show(text);
    }
}
