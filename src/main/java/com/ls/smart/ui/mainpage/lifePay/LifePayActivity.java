/*
 * Shows the bill-payment screen. setupViews finds the views and creates one button in code.
 * initData styles that button into the title bar, requests carousel images for a ViewPager and
 * then wires the click handlers. The back arrow and the seven layout buttons share one onClick
 * switch: the back arrow closes the screen, btn_wuye opens PaymentActivity and the other buttons
 * show a "coming soon" toast. The code-built button has its own listener, which opens the payment
 * records.
 */
package com.ls.smart.ui.mainpage.lifePay;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gm.common.utils.ActivityUtil;
import com.gm.common.utils.ToastUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.ls.smart.R;
import com.ls.smart.entity.homePager.HomeOtherCarouselReq;
import com.ls.smart.entity.homePager.HomeOtherCarouselResp;
import com.ls.smart.ui.myTenement.livePay.PayRecordActivity;
import com.ls.smart.ui.myTenement.livePay.PaymentActivity;
import com.ls.smart.utils.VPAdapter;
import com.ls.smart.utils.VPListener;

/**
 * 便民缴费
 */
public class LifePayActivity extends GMBaseActivity implements View.OnClickListener {
	private ViewPager vp;
	private LinearLayout linear_dot;
	private VPAdapter vpAdapter;
	private Button btnShuifei;
	private Button btnDianfei;
	private Button btnRanqi;
	private Button btnShouji;
	private Button btnKuandai;
	private Button btnWuye;
	private Button btnZhongshi;
	private Button bt;
	private ImageView ivBack;

	/**
	 * Starts the screen with no bundle, so this screen reads no intent data.
	 */
	public static void lanuch(Context context) {
		ActivityUtil.startActivity(context, LifePayActivity.class);
	}

	@Override
	protected int getRootViewId() {
		return R.layout.activity_life_pay;
	}

	@Override
	protected void setupViews() {
		ivBack = v(R.id.iv_back);
		vp = v(R.id.vp);
		linear_dot = v(R.id.linear_dot);
		btnShuifei = v(R.id.btn_shuifei);
		btnDianfei = v(R.id.btn_dianfei);
		btnRanqi = v(R.id.btn_ranqi);
		btnShouji = v(R.id.btn_shouji);
		btnKuandai = v(R.id.btn_kuandai);
		btnWuye = v(R.id.btn_wuye);
		btnZhongshi = v(R.id.btn_zhongshi);
		// Built in code rather than taken from the layout; initData styles it and adds it to the
		// top bar, and setListener gives it its click handler, which opens the payment records.
		bt = new Button(mContext);

	}

	@Override
	public void initData() {
		// 缴费记录
		bt.setGravity(Gravity.BOTTOM);
		bt.setTextColor(Color.WHITE);
		bt.setBackgroundColor(Color.parseColor("#1976D2"));
		bt.setText("缴费记录");
		bt.setTextSize(16);
		((LinearLayout) v(R.id.ll_title)).addView(bt);

		// 获取轮播图片
		HomeOtherCarouselReq req = new HomeOtherCarouselReq();
		// The category id picks which carousel set the server returns, and the success callback
		// builds the pager from it. The dot row is given data.length, so with three images the
		// listener is told there are three pages.
		req.cat_id = "147";
		req.httpData(mContext, new GMApiHandler<HomeOtherCarouselResp[]>() {
			@Override
			public void onGMSuccess(HomeOtherCarouselResp[] data) {
				vpAdapter = new VPAdapter(mContext, vp, data);
				vp.setAdapter(vpAdapter);
				vp.setCurrentItem(1);
				vp.setOnPageChangeListener(new VPListener(linear_dot, data.length, mContext, vp));
				vpAdapter.start();
			}
		});

		// This runs right after the request is sent rather than inside its callback, so the
		// buttons respond while the carousel is still loading, or if it never fills.
		setListener();
	}

	private void setListener() {
		ivBack.setOnClickListener(this);// 返回按钮
		btnShuifei.setOnClickListener(this);
		btnDianfei.setOnClickListener(this);
		btnRanqi.setOnClickListener(this);
		btnShouji.setOnClickListener(this);
		btnKuandai.setOnClickListener(this);
		btnWuye.setOnClickListener(this);
		btnZhongshi.setOnClickListener(this);

		bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PayRecordActivity.launch(mContext);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Views are matched by id. bt is not in this switch because it has its own listener, and a
		// view with any other id falls through and does nothing.
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.btn_shuifei:
			ToastUtil.show("敬请期待！");
			break;
		case R.id.btn_dianfei:
			ToastUtil.show("敬请期待！");
			break;
		case R.id.btn_ranqi:
			ToastUtil.show("敬请期待！");
			break;
		case R.id.btn_shouji:
			ToastUtil.show("敬请期待！");
			break;
		case R.id.btn_kuandai:
			ToastUtil.show("敬请期待！");
			break;
		case R.id.btn_wuye:
			PaymentActivity.launch(mContext);
			break;
		case R.id.btn_zhongshi:
			ToastUtil.show("敬请期待！");
			break;

		}
	}

}
