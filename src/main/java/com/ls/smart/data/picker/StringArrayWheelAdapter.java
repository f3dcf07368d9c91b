package com.ls.smart.data.picker;

import android.content.Context;

/**
 * Wheel adapter for an array of items, each shown with a label appended.
 */
public class StringArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    // items
    private T[] items;
    private String label;

    /**
     * Constructor
     *
     * @param context
     *            the current context
     * @param items
     *            the items
     */
    public StringArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public CharSequence getItemText(int index) {
        // Indexes outside the array return null instead of throwing.
        if (index >= 0 && index < items.length) {
            T item = items[index];
            // Both branches append the label. Until setLabel is called, label is null, so the text
            // "null" is appended.
            return item instanceof CharSequence ? item + label : item + label;
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    public void setLabel(String _label){
        label = _label;
    }
}
