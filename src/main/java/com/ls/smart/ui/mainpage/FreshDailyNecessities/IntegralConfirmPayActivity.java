/*
 * Asks the user to confirm paying for an order with points, showing the points due and the user's
 * balance. launch passes order_id and the points amount; pay sends the order with the user id, and
 * on success opens PayFinishActivity and closes this screen. The back arrow and the hardware back
 * key both open a confirmation popup whose confirm button closes this screen and opens
 * MyOrdersActivity with 1.
 */
package com.ls.smart.ui.mainpage.FreshDailyNecessities;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.ls.smart.R;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.mainpage.integral.IntegralConfirmPayReq;
import com.ls.smart.entity.mainpage.orderMeal.OrderMealOrderMealAdResp;
import com.ls.smart.ui.personCenter.MyOrdersActivity;
import com.ls.smart.utils.DensityUtil;

public class IntegralConfirmPayActivity extends GMBaseActivity implements View.OnClickListener {
	private ImageView ivBack;
	private Button btnPay;
	private TextView tvIntegralTotal;
	private TextView tvIntegralPay;
	private String order_id;
	private String integral;

	/**
	 * 启动本Activity
	 * 
	 * @param context
	 * @param order_id
	 * @param integral
	 */
	public static void launch(final Context context,String order_id,String integral) {
		Bundle bundle = new Bundle();
		bundle.putString("order_id", order_id);
		bundle.putString("integral", integral);
		ActivityUtil.startActivity(context, IntegralConfirmPayActivity.class,
				bundle);
	}
	@Override
	public void getIntentData(Bundle bundle) {
		super.getIntentData(bundle);
		// With no bundle, both fields stay null, and the points label shows "null" followed by the
		// suffix.
		if (bundle != null) {
			order_id = bundle.getString("order_id");
			integral = bundle.getString("integral");
		}
	}
	@Override
	protected int getRootViewId() {
		return R.layout.activity_jifen_confirm_pay;
	}

	@Override
	protected void setupViews() {
		super.setupViews();
		ivBack = (ImageView) findViewById(R.id.iv_back);
		tvIntegralPay = (TextView) findViewById(R.id.tv_integral_pay);
		tvIntegralTotal = (TextView) findViewById(R.id.tv_integral_total);
		btnPay = (Button) findViewById(R.id.btn_pay);
	}

	@Override
	public void initData() {
		super.initData();
		tvIntegralPay.setText(integral+"积分");
		// The balance is read from the static UserInfo.jifen, not fetched here.
		tvIntegralTotal.setText(UserInfo.jifen);
		setListener();
	}

	private void setListener() {
		ivBack.setOnClickListener(this);
		btnPay.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			backMethod(ivBack);
			break;
		case R.id.btn_pay:
			pay();
			break;
		default:
			break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The popup is shown on key down, and the event is still passed to super afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			backMethod(ivBack);
		}
		return super.onKeyDown(keyCode, event);
	}
	private void pay() {
		IntegralConfirmPayReq req = new IntegralConfirmPayReq();
		// The request's user_id is filled from UserInfo.userName.
		req.user_id = UserInfo.userName;
		req.order_id = order_id ;
		req.httpData(mContext, new GMApiHandler<OrderMealOrderMealAdResp>() {
			@Override
			public void onGMSuccess(OrderMealOrderMealAdResp data) {
				// The finish screen is opened first, then this one is closed, so going back from
				// it does not return to payment.
				PayFinishActivity.launch(mContext);
				finish();
			}
		});
	}
	private void backMethod(View v) {
		View view = View.inflate(getApplicationContext(),
				R.layout.dialog_confirm_order, null);
		// A new popup is built on each call, sized to its content.
		final PopupWindow popupWindow = new PopupWindow(view,
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		// A background drawable lets a focusable PopupWindow be closed by outside touches and the
		// back key on older Android versions.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Centred on the window, shifted 20dp down, converted to pixels for this screen.
		popupWindow.showAtLocation(v, Gravity.CENTER, 0, DensityUtil.dip2px(
				getApplicationContext(), 20));
		TextView tvCancle = (TextView) view.findViewById(R.id.tv_cancle);
		TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
		View.OnClickListener listener=new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.tv_cancle:
					popupWindow.dismiss();
					break;
				case R.id.tv_confirm:
					popupWindow.dismiss();
					// Confirming leaves this screen without paying and opens the orders list.
					finish();
					MyOrdersActivity.launch(mContext, 1);
					break;
				default:
					break;
				}
				
			}
		};
		tvCancle.setOnClickListener(listener);
		tvConfirm.setOnClickListener(listener);
	}
}
