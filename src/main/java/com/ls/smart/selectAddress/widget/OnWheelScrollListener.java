/*
 * Paired callbacks for when a WheelView starts and stops scrolling.
 */
package com.ls.smart.selectAddress.widget;

public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
