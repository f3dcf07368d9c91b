/*
 * Hub screen for property services, with a banner carousel on top and a grid of entries that open
 * the complaint, repair, mail, recycle and move screens. initData requests carousel items with
 * cat_id "77"; when they arrive, it builds the pager adapter and the indicator listener and starts
 * the adapter. The click wiring runs straight away and does not wait for that request. A single
 * onClick serves every entry by view id, and the complaint and repair entries each pass an index
 * from 0 to 4 to a shared activity.
 */
package com.ls.smart.ui.mainpage.tenementService;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.ls.smart.R;
import com.ls.smart.entity.homePager.HomeOtherCarouselReq;
import com.ls.smart.entity.homePager.HomeOtherCarouselResp;
import com.ls.smart.utils.VPAdapter;
import com.ls.smart.utils.VPListener;

/**
 * Implements OnClickListener so that one method handles all fourteen clickable views: the back
 * image and thirteen menu layouts.
 */
public class TenementServiceActivity extends GMBaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    private ViewPager vp;
    /**
     * linear_dot is the container handed to VPListener; every other layout here is a clickable
     * menu entry.
     */
    private LinearLayout linear_dot, llEnvironmentalHealth, llServiceStaff, llSecurity, llOtherComplain, llPublicService,
            llHomeApplianceRepair, llWaterElectricity, llRushPipe, llUnlocking, llKitchenRange, llMailDelivery, llRecycleService
            , llMoveService;
    /**
     * Assigned only inside the carousel success callback, so it stays null until that reply
     * arrives.
     */
    private VPAdapter vpAdapter;

    public static void launch(Context _context) {
        ActivityUtil.startActivity(_context, TenementServiceActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_tenement_service;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        ivBack = v(R.id.iv_back);
        vp = v(R.id.vp);
        linear_dot = v(R.id.linear_dot);
        llEnvironmentalHealth = v(R.id.ll_environmental_health);
        llServiceStaff = v(R.id.ll_service_staff);
        llSecurity = v(R.id.ll_security);
        llOtherComplain = v(R.id.ll_other_complain);
        llPublicService = v(R.id.ll_public_service);
        llHomeApplianceRepair = v(R.id.ll_home_appliance_repair);
        llWaterElectricity = v(R.id.ll_water_electricity);
        llRushPipe = v(R.id.ll_rush_pipe);
        llUnlocking = v(R.id.ll_unlocking);
        llKitchenRange = v(R.id.ll_kitchen_range);
        llMailDelivery = v(R.id.ll_mail_delivery);
        llRecycleService = v(R.id.ll_recycle_service);
        llMoveService = v(R.id.ll_move_service);
    }

    @Override
    public void initData() {
        super.initData();
        HomeOtherCarouselReq homeOtherCarouselReq = new HomeOtherCarouselReq();
        homeOtherCarouselReq.cat_id = "77";
        // If the request does not succeed, the pager never gets an adapter and nothing is started.
        homeOtherCarouselReq.httpData(mContext, new GMApiHandler<HomeOtherCarouselResp[]>() {
            @Override
            public void onGMSuccess(HomeOtherCarouselResp[] data) {
                vpAdapter = new VPAdapter(mContext, vp, data);
                vp.setAdapter(vpAdapter);
                // The adapter is attached before the current item is set. The page-change listener
                // receives the dot container and the item count from the reply, and start() is
                // called last, once adapter and listener are in place.
                vp.setCurrentItem(1);
                vp.setOnPageChangeListener(new VPListener(linear_dot, data.length, mContext, vp));
                vpAdapter.start();
            }
        });
        // Runs right after the request is sent, so the menu entries respond whether or not the
        // carousel loads.
        setListener();
    }

    private void setListener() {
        ivBack.setOnClickListener(this);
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
        // Each listed id maps to one target; any other id falls to default and does nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_environmental_health:
                // The five complaint entries share AllTenementComplaintActivity and differ only in
                // the index passed, 0 to 4 in the same order as the fields.
                AllTenementComplaintActivity.launch(mContext, 0);
                break;
            case R.id.ll_service_staff:
                AllTenementComplaintActivity.launch(mContext, 1);
                break;
            case R.id.ll_security:
                AllTenementComplaintActivity.launch(mContext, 2);
                break;
            case R.id.ll_other_complain:
                AllTenementComplaintActivity.launch(mContext, 3);
                break;
            case R.id.ll_public_service:
                AllTenementComplaintActivity.launch(mContext, 4);
                break;
            case R.id.ll_home_appliance_repair:
                // The five repair entries likewise share AllRepairActivity with indices 0 to 4.
                AllRepairActivity.launch(mContext, 0);
                break;
            case R.id.ll_water_electricity:
                AllRepairActivity.launch(mContext, 1);
                break;
            case R.id.ll_rush_pipe:
                AllRepairActivity.launch(mContext, 2);
                break;
            case R.id.ll_unlocking:
                AllRepairActivity.launch(mContext, 3);
                break;
            case R.id.ll_kitchen_range:
                AllRepairActivity.launch(mContext, 4);
                break;
            // The last three entries open their own form screens through launch methods that take
            // no extras.
            case R.id.ll_mail_delivery:
                MailDeliveryActivity.launch(mContext);
                break;
            case R.id.ll_recycle_service:
                RecycleServiceActivity.launch(mContext);
                break;
            case R.id.ll_move_service:
                MoveServiceActivity.launch(mContext);
                break;
            default:
                break;
        }
    }
}
