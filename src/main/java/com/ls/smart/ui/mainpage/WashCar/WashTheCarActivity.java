/*
 * Lists goods from one category fetched from the server and opens a detail page for the tapped
 * row. initData requests the list with cat_id "55". On success it sets the list adapter and keeps
 * the same array in datainfo. The item-click listener then looks up the tapped position in
 * datainfo to get goods_id.
 */
package com.ls.smart.ui.mainpage.WashCar;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.adapter.ActivityDecorateAdapter;
import com.ls.smart.entity.fashing.GoodsFashingListReq;
import com.ls.smart.entity.fashing.GoodsFashingListResp;
import com.ls.smart.ui.mainpage.FamilyCenter.decorate.DecorateDetailsActivity;

/**************************************************
 * @Title WashTheCarActivity
 * @Content 洗车活动
 */
public class WashTheCarActivity extends GMBaseActivity {
	private AbTitleBar abTitleBar;
	private LinearLayout linear_wash_clothes;
	private LinearLayout linear_hourly;
	private LinearLayout liner_clean_keeping;
	private ListView lv_list;
	/**
	 * Keeps the latest list response so that the click listener, which is registered outside the
	 * callback, can map a row position to its goods_id.
	 */
	private GoodsFashingListResp[] datainfo;

	public static void launch(Context _context) {
		ActivityUtil.startActivity(_context, WashTheCarActivity.class);
	}

	@Override
	protected int getRootViewId() {
		return R.layout.activity_wash_the_car;
	}

	@Override
	protected void setupViews() {
		super.setupViews();
		abTitleBar = (AbTitleBar) v(R.id.title_bar);
		lv_list = (ListView) v(R.id.lv_list);

	}

	@Override
	public void initData() {
		super.initData();
		abTitleBar.setLeftVisible();
		abTitleBar.setTitleText(R.string.title_activity_washcar);
		abTitleBar.setBackgroundResource(R.drawable.top_bar);
		GoodsFashingListReq fashingListReq = new GoodsFashingListReq();
		fashingListReq.cat_id = "55";
		fashingListReq.httpData(mContext,
				new GMApiHandler<GoodsFashingListResp[]>() {

					@Override
					public void onGMSuccess(GoodsFashingListResp[] data) {
						// The adapter and datainfo are set from the same array, so a row's
						// position indexes the matching entry.
						lv_list.setAdapter(new ActivityDecorateAdapter(mContext,
								data));
						datainfo = data;

					}
				});
		// The listener is registered right away, but rows exist only after the response sets the
		// adapter.
		lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Opens DecorateDetailsActivity with the tapped row's goods_id.
				DecorateDetailsActivity.launch(mContext, datainfo[position].goods_id);
				System.out.println("yyyyy"+datainfo[position].goods_id);
			}
		});

	}
}
