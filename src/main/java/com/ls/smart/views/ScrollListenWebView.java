package com.ls.smart.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that reports its scroll position to a callback.
 */
public class ScrollListenWebView extends WebView {
	private OnScrollChangedCallback onScrollChangedCallback;

	public ScrollListenWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollChangedCallback(OnScrollChangedCallback onScrollChangedCallback) {
		this.onScrollChangedCallback = onScrollChangedCallback;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (onScrollChangedCallback != null) {
			onScrollChangedCallback.onScroll(l, t);
		}
	}

	public interface OnScrollChangedCallback {
		/** The current horizontal and vertical scroll position in px (callers compare it with a threshold). */
		void onScroll(int l, int t);
	}
}
