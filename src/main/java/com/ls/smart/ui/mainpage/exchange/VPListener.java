/*
 * Highlights the page-indicator dot for the selected ViewPager page and resets the dot that was
 * highlighted before.
 */
package com.ls.smart.ui.mainpage.exchange;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.ls.smart.R;

import java.util.List;

/**
 * <p/>
 * Description: viewpager 的监听器类
 */
public class VPListener implements ViewPager.OnPageChangeListener {

    /**
     * 点的信息
     */
    List<View> dots;

    /**
     * 构造函数
     *
     * @param dots 点的信息
     */
    public VPListener(List<View> dots) {
        this.dots = dots;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Index of the highlighted dot. It starts at 0, so dot 0 is treated as selected before any
     * page change.
     */
    private int oldPosition = 0;

    @Override
    public void onPageSelected(int position) {
        // For example, moving from page 0 to page 2 resets dot 0 to ic_focus, sets dot 2 to
        // ic_focus_select, and then stores 2. position must be a valid index into dots.
        dots.get(oldPosition).setBackgroundResource(R.drawable.ic_focus);
        dots.get(position).setBackgroundResource(R.drawable.ic_focus_select);
        oldPosition = position;
    }
}
