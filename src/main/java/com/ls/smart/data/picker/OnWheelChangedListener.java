/*
 * Callback reporting that a wheel's value moved from oldValue to newValue.
 */
package com.ls.smart.data.picker;

/**
 * 作用：滚轮的监听器
 */
public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
