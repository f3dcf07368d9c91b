/*
 * Backs a wheel text adapter with a caller-supplied array, drawing its text in black.
 */
package com.ls.smart.selectAddress.widget.adapters;

import android.content.Context;
import android.graphics.Color;

public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
    
    private T items[];
    
    public ArrayWheelAdapter(Context context, T items[]) {
        super(context);
        
        setTextColor(Color.BLACK);
        this.items = items;
    }
    
    @Override
    public CharSequence getItemText(int index) {
        // Out-of-range indexes give null; CharSequence items pass through unchanged and others use
        // toString, so an Integer 5 shows as "5".
        if (index >= 0 && index < items.length) {
            T item = items[index];
            if (item instanceof CharSequence) {
                return (CharSequence) item;
            }
            return item.toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }
}
