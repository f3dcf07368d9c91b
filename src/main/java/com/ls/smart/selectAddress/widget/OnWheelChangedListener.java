/*
 * Callback passing a WheelView with its previous and new values.
 */
package com.ls.smart.selectAddress.widget;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
