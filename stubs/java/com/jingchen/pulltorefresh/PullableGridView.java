// A stand-in for the pull-to-refresh library's grid view, written for this project.
package com.jingchen.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** A plain GridView; PullToRefreshLayout asks it canScrollVertically to find its top/bottom. */
public class PullableGridView extends GridView {

	public PullableGridView(Context context) {
		super(context);
	}

	public PullableGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullableGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
