/*
 * Contract a wheel uses to count its items, build or reuse an item view, supply an empty filler
 * view, and register or unregister data-change observers.
 */
package com.ls.smart.data.picker;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel view adapter interface
 */
public interface WheelViewAdapter {

    public int getItemsCount();

    public View getItem(int index, View cachedView, ViewGroup parent);

    public View getEmptyItem(View cachedView, ViewGroup parent);

    public void registerDataSetObserver(DataSetObserver observer);

    public void unregisterDataSetObserver(DataSetObserver observer);
}
