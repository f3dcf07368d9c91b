/*
 * Acts as the life-services menu. initData loads a carousel for parent_id "148" into a ViewPager
 * with a dot row. setListener then points the back arrow and eight category tiles at a single
 * onClick switch. Each tile opens its own screen, except that three tiles share
 * QualityLifeCommonActivity and differ only in the category id string they pass, which that screen
 * also uses to choose its title image.
 */
package com.ls.smart.ui.mainpage.qualityLife;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.ls.smart.R;
import com.ls.smart.entity.homePager.HomeOthersCarouselReq;
import com.ls.smart.entity.homePager.HomeOthersCarouselResp;
import com.ls.smart.ui.mainpage.qualityLife.takeOut.TakeOutActivity;
import com.ls.smart.utils.VPAdapter;
import com.ls.smart.utils.VPListener;

/**首页：生活服务
 *
 */
public class QualityLifeActivity extends GMBaseActivity implements View.OnClickListener {

		private ViewPager vp;
		private LinearLayout linear_dot;
		private VPAdapter vpAdapter;
		private ImageView ivBack;
		private LinearLayout llWaimai;
		private LinearLayout llLiren;
		private LinearLayout llXianhua;
		private LinearLayout llQinzi;
		private LinearLayout llYule;
		private LinearLayout llTest;
		private LinearLayout llChongwu;
		private LinearLayout llInteresting;


		
		public static void launch(Context _context){
			ActivityUtil.startActivity(_context, QualityLifeActivity.class);
		}

		@Override
		protected int getRootViewId() {
			return R.layout.activity_quality_life;
		}

		@Override
		protected void setupViews() {
			super.setupViews();
			ivBack = v(R.id.iv_back);
			vp = v(R.id.vp);
			linear_dot = v(R.id.linear_dot);
			llWaimai = v(R.id.ll_waimai);
			llLiren = v(R.id.ll_liren);
			llXianhua = v(R.id.ll_xianhua);
			llQinzi = v(R.id.ll_qinzi);
			llYule = v(R.id.ll_yule);
			llTest = v(R.id.ll_test);
			llChongwu = v(R.id.ll_chongwu);
			llInteresting = v(R.id.ll_interesting);
		}

		@Override
		public void initData() {
			super.initData();

			// viewPager滑动
			HomeOthersCarouselReq req = new HomeOthersCarouselReq();
			// This carousel uses a different request type from the other screens and is keyed by
			// parent_id instead of cat_id, but its callback fills the pager the same way.
			req.parent_id = "148";
			req.httpData(mContext, new GMApiHandler<HomeOthersCarouselResp[]>(){
				@Override
				public void onGMSuccess(final HomeOthersCarouselResp[] data) {
					vpAdapter = new VPAdapter(mContext, vp, data);
					vp.setAdapter(vpAdapter);
					vp.setCurrentItem(1);
					vp.setOnPageChangeListener(new VPListener(linear_dot, data.length, mContext, vp));
					vpAdapter.start();
				}
			});
			// Listeners are attached right after the request is sent, not in its callback, so the
			// tiles work whether or not the carousel has loaded.
			setListener();
		}

		private void setListener() {
			ivBack.setOnClickListener(this);
			llWaimai.setOnClickListener(this);
			llLiren.setOnClickListener(this);
			llXianhua.setOnClickListener(this);
			llQinzi.setOnClickListener(this);
			llYule.setOnClickListener(this);
			llTest.setOnClickListener(this);
			llChongwu.setOnClickListener(this);
			llInteresting.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// The ids "265", "266" and "267" must match the checks in
			// QualityLifeCommonActivity.initData. There, "265" and "266" each select their own
			// title image, and any other value gets interesting_title.
			switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.ll_waimai:
				TakeOutActivity.launch(mContext);
				break;
			case R.id.ll_test:
				QualityLifeCommonActivity.launch(mContext, "265");// 测试
				break;

			case R.id.ll_liren:
				BeautyPeopleActivity.launch(mContext);
				break;
			case R.id.ll_xianhua:
				FlowersGiftActivity.launch(mContext);
				break;
			case R.id.ll_qinzi:
				ParentChildActivity.launch(mContext);
				break;
			case R.id.ll_yule:
				TDActivity.lanuch(mContext);
				break;
			case R.id.ll_chongwu:
				QualityLifeCommonActivity.launch(mContext, "266");// 宠物
				break;
			case R.id.ll_interesting:
				QualityLifeCommonActivity.launch(mContext, "267");// 趣味
				break;
			}
		}
	}
