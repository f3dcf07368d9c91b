/*
 * Builds a landing screen with a picture carousel, a grid of goods and three shortcut tiles.
 * initData sends two independent requests. The carousel response fills the ViewPager through a
 * VPAdapter and attaches a VPListener tied to linear_dot. The HomeListReq of type "3" fills the
 * grid, and tapping a grid item opens ProductDetailsActivity with that row's fields. The activity
 * is itself the click listener for the back image and the tiles, and onClick tells them apart by
 * view id. Each response touches only its own views, so the two can arrive in either order.
 */
package com.ls.smart.ui.mainpage.WashCar;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gm.common.utils.ActivityUtil;
import com.gm.common.utils.ToastUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.ls.smart.R;
import com.ls.smart.adapter.mainPages.HomeListAdapter;
import com.ls.smart.entity.category.CategoryResp;
import com.ls.smart.entity.homePager.HomeOtherCarouselReq;
import com.ls.smart.entity.homePager.HomeOtherCarouselResp;
import com.ls.smart.entity.mainpage.HomeListReq;
import com.ls.smart.entity.mainpage.HomeListResp;
import com.ls.smart.ui.mainpage.FamilyCenter.decorate.DecorateDetailsActivity;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.ProductDetailsActivity;
import com.ls.smart.utils.VPAdapter;
import com.ls.smart.utils.VPListener;

public class WashTheCarsActivity extends GMBaseActivity implements
		View.OnClickListener {
	/**
	 * Shortcut tiles, each handled by id in onClick.
	 */
	private LinearLayout llShangmen, llMendian, llDecorate;
	private VPAdapter vpAdapter;
	private LinearLayout linear_dot;
	private ViewPager vp;
	private ImageView ivBack;
	private CategoryResp[] resp;
	private GridView gv;

	public static void launch(Context _context) {
		ActivityUtil.startActivity(_context, WashTheCarsActivity.class);
	}

	@Override
	protected int getRootViewId() {
		return R.layout.activity_wash_the_cars;
	}

	@Override
	protected void setupViews() {
		super.setupViews();
		ivBack = (ImageView) v(R.id.iv_back);
		vp = (ViewPager) v(R.id.vp);
		linear_dot = (LinearLayout) v(R.id.linear_dot);
		llShangmen = (LinearLayout) v(R.id.ll_shangmen);
		llMendian = (LinearLayout) v(R.id.ll_mendian);
		llDecorate = (LinearLayout) v(R.id.ll_decorate);
		gv = (GridView) v(R.id.gv);

	}

	@Override
	public void initData() {
		super.initData();
		HomeOtherCarouselReq req = new HomeOtherCarouselReq();
		req.cat_id = "55";
		req.httpData(mContext, new GMApiHandler<HomeOtherCarouselResp[]>() {
			@Override
			public void onGMSuccess(HomeOtherCarouselResp[] data) {
				// The adapter gets the pager itself as well as the response array.
				vpAdapter = new VPAdapter(mContext, vp, data);
				vp.setAdapter(vpAdapter);
				// Opens on index 1, not 0.
				vp.setCurrentItem(1);
				// VPListener receives data.length, the number of carousel entries, together with
				// the dot container.
				vp.setOnPageChangeListener(new VPListener(linear_dot, data.length, mContext, vp));
				// Called only after the adapter is attached and the page listener is set.
				vpAdapter.start();
			}
		});
		
		HomeListReq homeListReq = new HomeListReq();
		homeListReq.type = "3";
		homeListReq.httpData(mContext, new GMApiHandler<HomeListResp[]>() {

			@Override
			public void onGMSuccess(final HomeListResp[] data) {
				gv.setAdapter(new HomeListAdapter(mContext, data));
				// The grid's click listener is attached only once its rows exist, inside this
				// callback.
				gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Forwards the tapped row's cat_id, goods_id, both prices, name,
						// thumbnail, goods_number and integral, followed by true.
						ProductDetailsActivity.launch(mContext,
								data[position].cat_id, data[position].goods_id,
								data[position].shop_price, data[position].market_price,
								data[position].goods_name, data[position].goods_thumb,
								data[position].goods_number, data[position].integral,
								true);
					}
				});

			}
		});
		// All four click targets share this activity as their listener; onClick separates them by
		// view id.
		ivBack.setOnClickListener(this);
		llShangmen.setOnClickListener(this);
		llMendian.setOnClickListener(this);
		llDecorate.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			// The back image closes this screen.
			finish();
			break;
		case R.id.ll_shangmen:
			// Both store tiles open the same detail screen, each with a fixed goods id that does
			// not come from any response.
			DecorateDetailsActivity.launch(mContext, "850");
			break;
		case R.id.ll_mendian:
			DecorateDetailsActivity.launch(mContext, "601");
			break;
		case R.id.ll_decorate:
			// This tile opens nothing; it only shows a toast saying the H5 page is not available
			// yet.
			ToastUtil.show("未给h5页面，敬请期待！");
		default:
			break;
		}

	}
}
