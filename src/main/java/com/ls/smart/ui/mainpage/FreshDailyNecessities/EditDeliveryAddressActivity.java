/*
 * Shows the delivery-address editing layout with a visible back control and a fixed title. launch
 * packs the goods id under "info" and the boolean under "flag" into the bundle it passes to
 * ActivityUtil.startActivity. setupViews must run before initData, because initData uses the title
 * bar that setupViews finds.
 */
package com.ls.smart.ui.mainpage.FreshDailyNecessities;

import android.content.Context;
import android.os.Bundle;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;

/**
 * 编辑商品送货地址
 */
public class EditDeliveryAddressActivity extends GMBaseActivity {
	private AbTitleBar titleBar;

	/**
	 * 界面的启动
	 * 
	 * @param _context
	 * 
	 */
	public static void launch(Context _context, String _goodsId, boolean flag) {
		Bundle bundle = new Bundle();
		bundle.putString("info", _goodsId);
		bundle.putBoolean("flag", flag);
		ActivityUtil.startActivity(_context, EditDeliveryAddressActivity.class,
				bundle);
	}

	@Override
	protected int getRootViewId() {
		return R.layout.activity_edit_delivery_address;
	}

	@Override
	protected void setupViews() {
		super.setupViews();
		titleBar = (AbTitleBar) v(R.id.title_bar);
	}

	@Override
	public void initData() {
		super.initData();
		titleBar.setLeftVisible();
		titleBar.setTitleText("编辑收货地址");
	}
}
