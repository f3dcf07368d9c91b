/*
 * Shows the payment result screen and, once its window gains focus, a centered confirmation popup
 * whose button closes both the popup and the activity.
 */
package com.ls.smart.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.ls.smart.R;
import com.ls.smart.utils.DensityUtil;

/***
 * 微信结果回调
 */
public class ResultActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wxpay_result);

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Losing focus, which the focusable popup itself causes, returns early; waiting for focus
		// means the decor view is attached before the popup is anchored to it.
		if (!hasFocus)return;
		View view = LayoutInflater.from(this).inflate(R.layout.window_result, null);
		// The 240dp width is converted to pixels for the current density, while the height wraps
		// the popup layout.
		final PopupWindow popupWindow = new PopupWindow(view, DensityUtil.dip2px(this, 240), ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER,0,0);
		Button bt_commit = (Button) view.findViewById(R.id.bt_commit);
		bt_commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				// Finishing here ends the result screen together with the dialog.
				finish();
			}
		});
	}
}
