package com.ls.smart.data.picker;

/**
 * Wheel item click listener interface
 */
public interface OnWheelClickedListener {

    /**
     * Receives the wheel and the index of the clicked item.
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
