/*
 * Shows one goods category chosen by the caller. launch stores the category id in the bundle under
 * "type", and getIntentData reads it back. initData picks the title image from that id, requests
 * goods using it as cat_id, and wires the back arrow. Tapping a grid item opens
 * FreshGoodsDeatailssActivity with that item's id, prices, name, thumbnail and stock count.
 */
package com.ls.smart.ui.mainpage.qualityLife;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.ls.smart.R;
import com.ls.smart.adapter.ActivityQualityLifeCommonAdapter;
import com.ls.smart.entity.mainpage.qualityLife.QualityLifeCommonReq;
import com.ls.smart.entity.mainpage.qualityLife.QualityLifeCommonResp;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.FreshGoodsDeatailssActivity;

/** 
 * 首页：生活服务
 *   测试、宠物、趣味
 *    */
public class QualityLifeCommonActivity extends GMBaseActivity {

	private ImageView ivBack;
	private ImageView ivTitle;
	private GridView gv;
	/**
	 * This is the category id passed in through launch. It selects the title image and is also
	 * sent as the request's cat_id.
	 */
	private String type;

	public static void launch(Context _context, String type){
		Bundle bundle = new Bundle();
		bundle.putString("type", type);
		ActivityUtil.startActivity(_context, QualityLifeCommonActivity.class, bundle);
	}
	
	@Override
	protected int getRootViewId() {
		return R.layout.activity_quality_life_common;
	}

	@Override
	protected void setupViews() {
		super.setupViews();
		ivBack = v(R.id.iv_back);
		ivTitle = v(R.id.iv_title);
		gv = v(R.id.gv);
	}

	@Override
	public void initData() {
		super.initData();

		// initData needs type to have been read already by getIntentData. For example, "266" gives
		// chongwu_title, while "267" or any unrecognised id falls through to interesting_title.
		if (type.equals("265")) {
			ivTitle.setBackgroundResource(R.drawable.test_title);
		} else if (type.equals("266")) {
			ivTitle.setBackgroundResource(R.drawable.chongwu_title);
		} else {
			ivTitle.setBackgroundResource(R.drawable.interesting_title);
		}

		httpData();

		setListener();

	}

	private void httpData() {
		QualityLifeCommonReq req = new QualityLifeCommonReq();
		// The same string that chose the title above is sent as the category, so the heading and
		// the goods always come from one value.
		req.cat_id = type;
		req.httpData(mContext, new GMApiHandler<QualityLifeCommonResp[]>() {
			@Override
			public void onGMSuccess(final QualityLifeCommonResp[] data) {
				gv.setAdapter(new ActivityQualityLifeCommonAdapter(mContext, data));
				// The listener is set inside the callback so it can capture the final data array,
				// and it uses position directly as the index into that array.
				gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						FreshGoodsDeatailssActivity.launch(mContext, data[position].goods_id, data[position].shop_price,
								data[position].market_price, data[position].goods_name, data[position].goods_thumb, data[position].goods_number, true);	
					}
				});
			}
		});
	}

	@Override
	public void getIntentData(Bundle bundle) {
		super.getIntentData(bundle);
		// If no bundle arrives, type is left unset, and initData then has no category to compare
		// or send.
		if (bundle != null) {
			type = bundle.getString("type");
		}
	}

	private void setListener() {
		ivBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
