/*
 * Locks every subclass activity to portrait orientation. When slide-out is switched on, it also
 * closes the activity on a quick swipe to the right. The swipe is tracked across two touch events:
 * ACTION_DOWN records the start point and time, and ACTION_UP checks duration, direction and
 * distance. Every other event, and every touch that is not such a swipe, goes on to normal
 * dispatch.
 */
package com.gm.lib.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;

import com.gm.ui.base.BaseActivity;

public class GMBaseActivity extends BaseActivity {

    private boolean isSlideOut = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    /**
     * While this is false, which is the default, dispatchTouchEvent skips the gesture check
     * entirely.
     */
    public void setSlideOut(boolean slideOut) {
        isSlideOut = slideOut;
    }

    float x1, x2;
    float y1, y2;
    long firstTouchTime, lastTouchTime;
    /**
     * A swipe must move at least 100 pixels horizontally, since event coordinates are in pixels,
     * and must finish within 200 milliseconds of the press.
     */
    final int SLIDDING_LENGTH = 100;
    final int TOUCH_TIME = 200;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (isSlideOut) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //第一个按下屏幕的x坐标
                    x1 = event.getX();
                    //第一个按下屏幕的y坐标
                    y1 = event.getY();
                    //按下屏幕的时刻
                    firstTouchTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_UP:
                    lastTouchTime = System.currentTimeMillis();
                    // Example: a press at 1000 ms and a release at 1250 ms gives 250, which is
                    // more than 200, so the release is treated as a normal touch.
                    if (lastTouchTime - firstTouchTime > TOUCH_TIME) {
                        break;
                    }
                    //最后一个抬起屏幕的x坐标
                    x2 = event.getX();
                    //最后一个抬起屏幕的y坐标
                    y2 = event.getY();
                    float differenceInX = x2 - x1;
                    float differenceInY = y2 - y1;
                    // Horizontal travel must outweigh vertical travel. For example, dx=150 and
                    // dy=40 closes the activity, while dx=-150, a leftward swipe, is ignored.
                    if (Math.abs(differenceInX) > Math.abs(differenceInY)) {
                        if (Math.abs(differenceInX) >= SLIDDING_LENGTH) {
                            if (differenceInX > 0) {
                                // 向右滑動
                                finish();
                                // Returning true consumes the release, so views underneath never
                                // get this ACTION_UP.
                                return true;
                            }
                        }
                    }
            }
        }
        return super.dispatchTouchEvent(event);
    }


}
