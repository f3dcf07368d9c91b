package com.ls.smart.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be turned off, so pages change only through setCurrentItem.
 */
public class ForbidenScrollViewPager extends ViewPager {
	private boolean forbidenScroll;
	/** While swiping is off: true = the pager consumes touches itself, false = they pass on. */
	private boolean expenseOnTouch;

	public ForbidenScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setForbidenScroll(boolean forbidenScroll) {
		this.forbidenScroll = forbidenScroll;
	}

	public void setExpenseOnTouch(boolean expenseOnTouch) {
		this.expenseOnTouch = expenseOnTouch;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return !forbidenScroll && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (forbidenScroll) {
			return expenseOnTouch;
		}
		return super.onTouchEvent(ev);
	}
}
