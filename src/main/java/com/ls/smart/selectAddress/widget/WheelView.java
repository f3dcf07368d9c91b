package com.ls.smart.selectAddress.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The wheel of data.picker under this package's name (its listener interfaces refer to it).
 */
public class WheelView extends com.ls.smart.data.picker.WheelView {
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
