// A stand-in for the pull-to-refresh container library, written for this project.
package com.jingchen.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Vertical container around one content view. A drag down while the content is at its top calls
 * onRefresh; a drag up while it is at its bottom calls onLoadMore. No header/footer is drawn.
 */
public class PullToRefreshLayout extends LinearLayout {

	public static final int SUCCEED = 0;
	public static final int FAIL = 1;

	public interface OnPullListener {
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}

	private OnPullListener listener;
	private boolean pullDownEnable = true;
	private boolean pullUpEnable = true;
	private boolean busy;
	private float downY;

	public PullToRefreshLayout(Context context) {
		this(context, null);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOrientation(VERTICAL);
	}

	public void setOnPullListener(OnPullListener listener) {
		this.listener = listener;
	}

	public void setPullDownEnable(boolean enable) {
		pullDownEnable = enable;
	}

	public void setPullUpEnable(boolean enable) {
		pullUpEnable = enable;
	}

	/** Ends a refresh; result is SUCCEED or FAIL. */
	public void refreshFinish(int result) {
		busy = false;
	}

	/** Ends a load-more; result is SUCCEED or FAIL. */
	public void loadmoreFinish(int result) {
		busy = false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
			pulled(ev.getY() - downY);
		}
		return super.dispatchTouchEvent(ev);
	}

	private void pulled(float dy) {
		View content = getChildCount() > 0 ? getChildAt(0) : null;
		float min = 48 * getResources().getDisplayMetrics().density;
		if (busy || listener == null || content == null || Math.abs(dy) < min) {
			return;
		}
		if (dy > 0 && pullDownEnable && !content.canScrollVertically(-1)) {
			busy = true;
			listener.onRefresh(this);
		} else if (dy < 0 && pullUpEnable && !content.canScrollVertically(1)) {
			busy = true;
			listener.onLoadMore(this);
		}
	}
}
