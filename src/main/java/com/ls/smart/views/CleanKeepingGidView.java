package com.ls.smart.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Grid of hourly cleaning prices; laid out in full inside the page's ScrollView, as myGridView.
 */
public class CleanKeepingGidView extends myGridView {
	public CleanKeepingGidView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
