package com.ls.smart.data.picker;

import android.content.Context;

/**
 * The array wheel adapter of selectAddress.widget.adapters, under the name the pickers in views/ use.
 */
public class ArrayWheelAdapter<T> extends com.ls.smart.selectAddress.widget.adapters.ArrayWheelAdapter<T> {
    public ArrayWheelAdapter(Context context, T[] items) {
        super(context, items);
    }
}
