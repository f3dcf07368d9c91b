/*
 * Shows the flowers-and-gifts page with a ViewPager carousel filled from one request and a goods
 * grid filled from a second request. The goods response is kept in datainfo. The grid's item
 * listener is registered in initData before any data arrives, and it reads datainfo to pass the
 * tapped item's id, prices, name and thumbnail to FlowerAndCakeDeatailsActivity. The back arrow
 * closes the screen.
 */
package com.ls.smart.ui.mainpage.qualityLife;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.ls.smart.R;
import com.ls.smart.adapter.ActivityFlowersExpreesAdapter;
import com.ls.smart.entity.homePager.HomeOtherCarouselReq;
import com.ls.smart.entity.homePager.HomeOtherCarouselResp;
import com.ls.smart.entity.mainpage.flowerAndCake.GoodsFlowerReq;
import com.ls.smart.entity.mainpage.flowerAndCake.GoodsFlowerResp;
import com.ls.smart.ui.mainpage.qualityLife.flower.FlowerAndCakeDeatailsActivity;
import com.ls.smart.utils.VPAdapter;
import com.ls.smart.utils.VPListener;

/**活动页面：鲜花礼品
 *    */
public class FlowersGiftActivity extends GMBaseActivity {

	private ViewPager vp;
	private LinearLayout linear_dot;
	private VPAdapter vpAdapter;
	private GridView gv_flowers;
	private ImageView ivBack;
	private ScrollView scrollvie_flowers;

	/**
	 * This is written only by the goods callback and read by the grid's item listener by position.
	 * It is null until that response arrives.
	 */
	private GoodsFlowerResp[] datainfo;

	public static void launch(Context _context){
		ActivityUtil.startActivity(_context, FlowersGiftActivity.class);
	}

	@Override
	protected int getRootViewId() {
		return R.layout.activity_flowers_gift;
	}

	@Override
	protected void setupViews() {
		super.setupViews();

		ivBack = v(R.id.iv_back);
		vp = v(R.id.vp);
		linear_dot = v(R.id.linear_dot);
		gv_flowers =v(R.id.gv_flowers);
		scrollvie_flowers = v(R.id.scrollvie_flowers);
	}

	@Override
	public void initData() {
		super.initData();

		// viewPager滑动
		HomeOtherCarouselReq reqs = new HomeOtherCarouselReq();
		// The carousel is keyed by cat_id. Its callback builds the pager adapter, opens at index 1
		// and passes the image count and dot container to VPListener.
		reqs.cat_id = "69";
		reqs.httpData(mContext, new GMApiHandler<HomeOtherCarouselResp[]>(){
			@Override
			public void onGMSuccess(final HomeOtherCarouselResp[] data) {
				vpAdapter = new VPAdapter(mContext, vp, data);
				vp.setAdapter(vpAdapter);
				vp.setCurrentItem(1);
				vp.setOnPageChangeListener(new VPListener(linear_dot, data.length, mContext, vp));
				vpAdapter.start();
			}
		});

		// 商品信息
		GoodsFlowerReq req = new GoodsFlowerReq();
		// Unlike the carousel request, this one sets no category before it is sent.
		req.httpData(mContext, new GMApiHandler<GoodsFlowerResp[]>() {

			@Override
			public void onGMSuccess(GoodsFlowerResp[] data) {
				gv_flowers.setAdapter(new ActivityFlowersExpreesAdapter(mContext, data));
				// The array is kept in a field because the item listener is registered outside
				// this callback and needs to look up goods by position.
				datainfo = data;
				scrollvie_flowers.smoothScrollBy(0, 0);
			}
		});

		// gridView监听事件
		gv_flowers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				FlowerAndCakeDeatailsActivity.launch(mContext, datainfo[(int) position].goods_id,
						datainfo[(int) position].shop_price,datainfo[(int) position].market_price, 
						datainfo[(int) position].goods_name, datainfo[(int) position].goods_thumb, true);
			}
		});

		// 返回按钮
		ivBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
