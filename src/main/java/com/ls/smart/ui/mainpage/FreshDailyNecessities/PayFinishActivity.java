/*
 * Shows a "支付完成" screen with a visible left title-bar button and a button that closes it.
 */
package com.ls.smart.ui.mainpage.FreshDailyNecessities;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;

public class PayFinishActivity extends GMBaseActivity {
	private Button btnFinish;

	/**
	 * 启动本Activity
	 * 
	 * @param context
	 */
	public static void launch(final Context context) {
		ActivityUtil.startActivity(context, PayFinishActivity.class);
	}

	@Override
	protected int getRootViewId() {
		return R.layout.activity_pay_finish;
	}

	private AbTitleBar titleBar;

	@Override
	protected void setupViews() {
		super.setupViews();
		titleBar = (AbTitleBar) findViewById(R.id.title_bar);
		btnFinish = (Button) findViewById(R.id.btn_finish);
	}

	@Override
	public void initData() {
		super.initData();
		titleBar.setLeftVisible();
		titleBar.setTitleText("支付完成");
		// The finish button only closes this activity; the screen that opened it was already
		// closed by the pay flow.
		btnFinish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
