/*
 * Turns horizontal fling gestures into page changes on an AdapterViewFlipper, with slide
 * animations that match the direction. Only onFling acts; the other gesture callbacks do nothing
 * and return false.
 */
package com.ls.smart.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.AdapterViewFlipper;

import com.ls.smart.R;

public class MyOnGestureListener implements GestureDetector.OnGestureListener {
	AdapterViewFlipper myAdapterViewFlipper;
	Context context;
	public MyOnGestureListener(AdapterViewFlipper myAdapterViewFlipper,Context context){
		this.myAdapterViewFlipper=myAdapterViewFlipper;
		this.context=context;
	}
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Animations are set again before each showNext or showPrevious, because the flipper keeps
		// whichever pair was set last and the two directions use different pairs.
		if (isFlingLeft(e1, e2)) {
			myAdapterViewFlipper.setInAnimation(context, R.anim.exchange_left_in);
			myAdapterViewFlipper.setOutAnimation(context, R.anim.exchange_left_out);
			myAdapterViewFlipper.showNext();
		} else {
			myAdapterViewFlipper.setInAnimation(context, R.anim.exchange_right_in);
			myAdapterViewFlipper.setOutAnimation(context, R.anim.exchange_right_out);
			myAdapterViewFlipper.showPrevious();
		}
		return false;
	}

	/**
	 * 是否是左滑
	 */
	private boolean isFlingLeft(MotionEvent e1, MotionEvent e2) {
		// Compares only horizontal positions. A fling from x=300 to x=100 counts as left, and so
		// does one that ends at the x where it started, so any fling that does not move right
		// shows the next page.
		return !(e2.getX() > e1.getX());
	}
}
