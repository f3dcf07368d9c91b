/*
 * Shows a meal item fetched from the server and offers either a phone call or an advance order.
 * launch passes the goods id under "info", getIntentData stores it, and initData sends it in an
 * OrderMealMealDetailReq. When the response arrives, its HTML description goes into the WebView
 * and its image into the header. Only then is the button's click handler attached, so taps before
 * the response do nothing here. The response object captured by that handler decides what each tap
 * does.
 */
package com.ls.smart.ui.mainpage.OrderRunningErrands;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.utils.GMImageLoaderIUtil;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.entity.mainpage.orderMeal.OrderMealMealDetailReq;
import com.ls.smart.entity.mainpage.orderMeal.OrderMealMealDetailResp;
import com.ls.smart.ui.mainpage.FamilyCenter.PlaceOrder.AdvanceOrderActivity;
import com.ls.smart.utils.CallPhone;

public class SendMealActivity extends GMBaseActivity {
	AbTitleBar abTitleBar;
	private TextView tv_goods_name;
	private String goodsId;
	private ImageView iv_title;
	private TextView tv_content;
	private Button btn_advance_order;
	private WebView wv_content;

	public static void launch(Context _context, String goodId) {
		Bundle bundle = new Bundle();
		bundle.putString("info", goodId);
		ActivityUtil.startActivity(_context, SendMealActivity.class, bundle);

	}

	@Override
	protected int getRootViewId() {
		// Uses the same layout as SendSomthingActivity, so every id looked up in setupViews must
		// exist in it.
		return R.layout.activity_decorate_details;
	}

	@Override
	protected void setupViews() {
		super.setupViews();
		abTitleBar = (AbTitleBar) v(R.id.title_bar);
		iv_title = (ImageView) v(R.id.iv_title);
		btn_advance_order = (Button) v(R.id.btn_advance_order);
		wv_content = (WebView) v(R.id.tv_content);

	}

	@Override
	public void getIntentData(Bundle bundle) {
		super.getIntentData(bundle);
		goodsId = bundle.getString("info");
	}

	@Override
	public void initData() {
		super.initData();
		abTitleBar.setLeftVisible();
		abTitleBar.setTitleText(R.string.title_activity_send_meal);
		abTitleBar.setBackgroundResource(R.drawable.top_bar);
		OrderMealMealDetailReq req = new OrderMealMealDetailReq();
		// goodsId must already be set by getIntentData, because the request carries it as the only
		// item key.
		req.goods_id = goodsId;
		req.httpData(mContext, new GMApiHandler<OrderMealMealDetailResp>() {

			@Override
			public void onGMSuccess(final OrderMealMealDetailResp data) {
				// The description is an HTML string loaded with no base URL, so relative links and
				// images inside it have no site to resolve against.
				wv_content.loadDataWithBaseURL(null, data.goods_desc,
						"text/html", "utf-8", null);
				GMImageLoaderIUtil.loadImage(data.goods_img, iv_title);
				btn_advance_order.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// A non-empty mobile number means this item is ordered by phone: the tap
						// dials the number and no order screen opens. Only an empty number leads
						// to AdvanceOrderActivity, which gets the response's goods_id and not
						// goodsId.
						if (!data.mobile.equals("")) {
							CallPhone.startCallPhone(mContext, data.mobile);
						} else {
							AdvanceOrderActivity.launch(mContext,
									data.goods_id, true);
						}
					}
				});

			}

		});

	}

}
