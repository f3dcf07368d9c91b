/*
 * Callback reporting which item index of a WheelView was clicked.
 */
package com.ls.smart.selectAddress.widget;

public interface OnWheelClickedListener {

    void onItemClicked(WheelView wheel, int itemIndex);
}
