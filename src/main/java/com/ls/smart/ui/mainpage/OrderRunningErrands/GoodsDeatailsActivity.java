/*
 * Shows one goods item's detail page in a WebView and lets the user go on to an advance order.
 * launch puts the goods id into a Bundle under "info", getIntentData reads it back into goodsId,
 * and initData adds that id to the page address before loading it. initData depends on setupViews
 * and getIntentData having already filled the view fields and goodsId. Only a signed-in user can
 * order; otherwise the login screen opens instead.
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
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.ui.Login.UserLoginActivity;
import com.ls.smart.ui.mainpage.FamilyCenter.PlaceOrder.AdvanceOrderActivity;

public class GoodsDeatailsActivity extends GMBaseActivity {
	private AbTitleBar abTitleBar;
	private TextView tv_goods_name;
	private String goodsId;
	private ImageView iv_title;
	private TextView tv_content;
	private Button btn_advance_order;
	private WebView wv_content;

	/**
	 * The "info" key must match the key that getIntentData reads.
	 */
	public static void launch(Context _context, String goodId) {
		Bundle bundle = new Bundle();
		bundle.putString("info", goodId);
		ActivityUtil.startActivity(_context, GoodsDeatailsActivity.class,
				bundle);

	}

	@Override
	protected int getRootViewId() {
		return R.layout.activity_goods_details;
	}

	@Override
	protected void setupViews() {
		super.setupViews();
		abTitleBar = (AbTitleBar) v(R.id.title_bar);
		tv_goods_name = (TextView) v(R.id.tv_goods_name);
		iv_title = (ImageView) v(R.id.iv_title);
		btn_advance_order = (Button) v(R.id.btn_advance_order);
		wv_content = (WebView) v(R.id.wv_content);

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
		abTitleBar.setTitleText(R.string.title_activity_goods_details);
		abTitleBar.setBackgroundResource(R.drawable.top_bar);
		// The goods id is appended as the last query parameter, so a null id would be sent as the
		// text "null".
		wv_content
				.loadUrl("http://test.shop.example/newwisdom/wcmobile/?url=/html/goods_detail&goods_id="
						+ goodsId);
		btn_advance_order.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An empty userName counts as signed out, so this tap opens login and not the
				// order screen; the user has to tap again after signing in.
				if(UserInfo.userName.equals("")){
					UserLoginActivity.launch(mContext);
				}else{
				AdvanceOrderActivity.launch(mContext, goodsId, true);
				}
			}
		});
	}

}
