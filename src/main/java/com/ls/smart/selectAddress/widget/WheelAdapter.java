/*
 * Text-only wheel data source: items, their count, and maximum length.
 */
package com.ls.smart.selectAddress.widget;

public interface WheelAdapter {

    String getItem(int index);

    int getItemsCount();

    int getMaximumLength();
}
