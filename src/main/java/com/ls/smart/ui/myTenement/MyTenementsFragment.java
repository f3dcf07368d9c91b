/*
 * Builds the property-service hub as a fragment: a title bar, a ViewPager carousel with a dot
 * strip, and thirteen clickable tiles. setupViews fills all these fields and then calls initData.
 * initData shows the title bar, sends a HomeCarouselReq, and then calls setListener. When the
 * request succeeds, the returned array feeds a VPAdapter for the pager and a VPListener for the
 * dots, and the adapter is started. setListener runs right after httpData is called, so the tiles
 * are wired whatever the request returns. Every tile shares this class's onClick, which maps the
 * tile id to a target screen and, for complaint and repair tiles, a category index.
 */
package com.ls.smart.ui.myTenement;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gm.lib.base.GMBaseFragment;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.entity.homePager.HomeCarouselReq;
import com.ls.smart.entity.homePager.HomeCarouselResp;
import com.ls.smart.ui.mainpage.tenementService.AllRepairActivity;
import com.ls.smart.ui.mainpage.tenementService.AllTenementComplaintActivity;
import com.ls.smart.ui.mainpage.tenementService.MailDeliveryActivity;
import com.ls.smart.ui.mainpage.tenementService.MoveServiceActivity;
import com.ls.smart.ui.mainpage.tenementService.RecycleServiceActivity;
import com.ls.smart.utils.VPAdapter;
import com.ls.smart.utils.VPListener;

/**
 * Implementing OnClickListener lets one onClick method serve all thirteen tiles, told apart by
 * view id.
 */
public class MyTenementsFragment extends GMBaseFragment implements View.OnClickListener {

	private RelativeLayout rlTitle;
	private AbTitleBar titleBar;
	
	private ViewPager vp;//轮播图
	private LinearLayout linear_dot;
	private VPAdapter vpAdapter;
	
	private LinearLayout llEnvironmentalHealth;
	private LinearLayout llServiceStaff;
	private LinearLayout llSecurity;
	private LinearLayout llOtherComplain;
	
	private LinearLayout llPublicService;
	private LinearLayout llHomeApplianceRepair;
	private LinearLayout llWaterElectricity;
	private LinearLayout llRushPipe;
	
	private LinearLayout llUnlocking;
	private LinearLayout llKitchenRange;
	private LinearLayout llMailDelivery;
	
	private LinearLayout llRecycleService;
	private LinearLayout llMoveService;

	public static MyTenementsFragment getInstance() {
		return new MyTenementsFragment();
	}
	@Override
	protected int getRootViewId() {
		return R.layout.activity_tenement_service;
	}
	@Override
	protected void setupViews(View view) {
		super.setupViews(view);
		titleBar = (AbTitleBar) v(view, R.id.title_bar);
		rlTitle = (RelativeLayout) v(view, R.id.rl_title);
		vp = (ViewPager) v(view, R.id.vp);
		linear_dot = (LinearLayout) v(view, R.id.linear_dot);
		llEnvironmentalHealth = (LinearLayout) v(view, R.id.ll_environmental_health);
		llServiceStaff = (LinearLayout) v(view, R.id.ll_service_staff);
		llSecurity = (LinearLayout) v(view, R.id.ll_security);
		llOtherComplain = (LinearLayout) v(view, R.id.ll_other_complain);
		
		llPublicService = (LinearLayout) v(view, R.id.ll_public_service);
		llHomeApplianceRepair = (LinearLayout) v(view, R.id.ll_home_appliance_repair);
		llWaterElectricity = (LinearLayout) v(view, R.id.ll_water_electricity);
		llRushPipe = (LinearLayout) v(view, R.id.ll_rush_pipe);
		
		llUnlocking = (LinearLayout) v(view, R.id.ll_unlocking);
		llKitchenRange = (LinearLayout) v(view, R.id.ll_kitchen_range);
		llMailDelivery = (LinearLayout) v(view, R.id.ll_mail_delivery);
		
		llRecycleService = (LinearLayout) v(view, R.id.ll_recycle_service);
		llMoveService = (LinearLayout) v(view, R.id.ll_move_service);
		
		initData();
	}

	private void initData() {
		// The layout holds both the AbTitleBar and the rl_title header; this fragment shows only
		// the title bar and removes rl_title from layout with GONE.
		titleBar.setVisibility(View.VISIBLE);
		rlTitle.setVisibility(View.GONE);
		titleBar.setTitleText("我的物业");
		HomeCarouselReq req = new HomeCarouselReq();
		req.httpData(mContext, new GMApiHandler<HomeCarouselResp[]>(){
			@Override
			public void onGMSuccess(HomeCarouselResp[] data) {
				// The same data array drives the adapter and, through data.length, the VPListener
				// attached to linear_dot. This keeps the pager and the dot strip sized from one
				// response.
				vpAdapter = new VPAdapter(mContext, vp, data);
				vp.setAdapter(vpAdapter);
				// The pager opens on index 1 rather than 0.
				vp.setCurrentItem(1);
				vp.setOnPageChangeListener(new VPListener(linear_dot, data.length, mContext, vp));
				// start is called only after both the adapter and the page listener are installed.
				vpAdapter.start();
			}
		});
		
		setListener();
	}
	
	private void setListener() {
		llEnvironmentalHealth.setOnClickListener(this);
		llServiceStaff.setOnClickListener(this);
		llSecurity.setOnClickListener(this);
		llOtherComplain.setOnClickListener(this);
		
		llPublicService.setOnClickListener(this);
		llHomeApplianceRepair.setOnClickListener(this);
		llWaterElectricity.setOnClickListener(this);
		llRushPipe.setOnClickListener(this);
			
		llUnlocking.setOnClickListener(this);
		llKitchenRange.setOnClickListener(this);
		llMailDelivery.setOnClickListener(this);
		
		llRecycleService.setOnClickListener(this);
		llMoveService.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Ids not listed below fall through the switch and do nothing. Reordering the numeric
		// arguments changes which category the target screen receives.
		switch (v.getId()) {
		// Complaint categories go to AllTenementComplaintActivity as 0 for environmental health, 1
		// for service staff, 2 for security and 3 for other.
		case R.id.ll_environmental_health://环境卫生
			AllTenementComplaintActivity.launch(mContext, 0);
			break;
		case R.id.ll_service_staff://服务人员
			AllTenementComplaintActivity.launch(mContext, 1);
			break;
		case R.id.ll_security://保安
			AllTenementComplaintActivity.launch(mContext, 2);
			break;
		case R.id.ll_other_complain://其他
			AllTenementComplaintActivity.launch(mContext, 3);
			break;
		// The public-service tile is declared next to the repair tiles, yet it opens the complaint
		// screen with index 4, not the repair screen.
		case R.id.ll_public_service://公共设施
			AllTenementComplaintActivity.launch(mContext, 4);
			break;
		// Repair categories go to AllRepairActivity as 0 for appliances, 1 for water and
		// electricity, 2 for pipes, 3 for unlocking and 4 for the kitchen range.
		case R.id.ll_home_appliance_repair://家电维修
			AllRepairActivity.launch(mContext, 0);
			break;
		case R.id.ll_water_electricity://水电维修
			AllRepairActivity.launch(mContext, 1);
			break;
		case R.id.ll_rush_pipe://通下水道
			AllRepairActivity.launch(mContext, 2);
			break;
		case R.id.ll_unlocking://开锁
			AllRepairActivity.launch(mContext, 3);
			break;
		case R.id.ll_kitchen_range://油烟机灶具
			AllRepairActivity.launch(mContext, 4);
			break;
		// Mail delivery, recycling and moving each have their own screen and take no index.
		case R.id.ll_mail_delivery://上门送信
			MailDeliveryActivity.launch(mContext);
			break;

		case R.id.ll_recycle_service://回收服务
			RecycleServiceActivity.launch(mContext);
			break;
		case R.id.ll_move_service://搬家服务
			MoveServiceActivity.launch(mContext);
			break;
		}
	}
}
