package com.ls.smart.selectAddress.widget.adapters;

import android.content.Context;

/**
 * The text wheel adapter of data.picker (which the one WheelView takes), seen as this package's WheelViewAdapter.
 */
public abstract class AbstractWheelTextAdapter extends com.ls.smart.data.picker.AbstractWheelTextAdapter
        implements WheelViewAdapter {
    protected AbstractWheelTextAdapter(Context context) {
        super(context);
    }
}
