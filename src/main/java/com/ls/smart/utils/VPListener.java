/*
 * Draws one indicator dot per real carousel page and keeps the highlighted dot in step with a
 * ViewPager laid out like VPAdapter's, with padding copies at positions 0 and length + 1. When a
 * page is selected, it maps a padding position to the real page it copies and remembers that
 * position. When scrolling stops, it moves the pager to the remembered position, so a swipe onto a
 * padding copy ends on the real page.
 */
package com.ls.smart.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.ls.smart.R;

import java.util.ArrayList;
import java.util.List;

/**
 * VPListener.java
 * 
 * Description: 负责契合VPAdapter，用于滑动时的动画实现
 */
public class VPListener implements ViewPager.OnPageChangeListener {
	private List<View> dots;// 小点
	/**
	 * Pager position, 1..length, of the highlighted dot; it starts at 1, the first real page.
	 */
	private int oldPosition = 1;// 记录上一次点的位置
	private int length;
    private ViewPager vp;

	public VPListener(LinearLayout linear_dots, int length, Context context, ViewPager vp) {
		dots = new ArrayList<>();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 8), DensityUtil.dip2px(context, 8));
		params.setMargins(DensityUtil.dip2px(context,3), 0, 0, 0);
		View view = new View(context);
		view.setBackgroundResource(R.drawable.ic_focus_select);
		view.setLayoutParams(params);
		linear_dots.addView(view);// 默认显示第一页
		dots.add(view);

		// The loop starts at 1 because the first dot was already added above in its highlighted
		// state.
		for (int i = 1; i < length; i++) {
			view = new View(context);
			view.setBackgroundResource(R.drawable.ic_focus);
			view.setLayoutParams(params);
			linear_dots.addView(view);// 加载点
			dots.add(view);
		}
		this.length = length;
        this.vp = vp;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		// 0 is ViewPager.SCROLL_STATE_IDLE; once idle, the pager moves to oldPosition, which
		// differs from the shown page only when a padding copy is showing.
		if (arg0==0)
			vp.setCurrentItem(oldPosition);
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		int newPosition;
		// With length 3, position 4 counts as 1 and position 0 as 3; the dot index is then the
		// position minus 1.
		if (arg0==0)
			arg0=length;
		else if (arg0==length+1)
			arg0=1;

		for (int i = 0; i < length; i++)
			dots.get(i).setBackgroundResource(R.drawable.ic_focus);
		newPosition=arg0-1;
		dots.get(newPosition).setBackgroundResource(R.drawable.ic_focus_select);
		oldPosition=arg0;
	}

	public VPListener(List<View> dots){
		this.dots=dots;
	}

}
