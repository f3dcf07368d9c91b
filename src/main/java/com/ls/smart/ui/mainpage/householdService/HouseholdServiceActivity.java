/*
 * Shows a household service screen with a carousel at the top and a grid of sixteen service tiles.
 * setupViews binds the back button, the carousel pager with its dot row, and the tiles. initData
 * then requests the carousel items and wires the clicks. When carousel data arrives, it is handed
 * to VPAdapter and VPListener, which share the pager and the dot container. Each tile click opens
 * DecorateDetailsActivity with a fixed id string, and the back button finishes the screen.
 */
package com.ls.smart.ui.mainpage.householdService;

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
import com.ls.smart.ui.mainpage.FamilyCenter.decorate.DecorateDetailsActivity;
import com.ls.smart.utils.VPAdapter;
import com.ls.smart.utils.VPListener;

/**
 * 家政服务
 */
public class HouseholdServiceActivity extends GMBaseActivity implements
        View.OnClickListener {

    private ImageView ivBack;
    private ViewPager vp;
    /**
     * Null until the carousel request succeeds, because it is built inside the success callback.
     */
    private VPAdapter vpAdapter;
    /**
     * Dot indicator container, handed to VPListener together with the number of carousel items.
     */
    private LinearLayout linear_dot;
    private LinearLayout llRichang, llShendu, llKaihuang, llCaboli, llDinuan,
            llHour, llYouyan, llKongtiao, llBingxiang, llXiyiji, llKongqi,
            llChujun, llBaomu, llYuesao, llShafa, llDiban;

    /**
     * 跳转到此界面调用
     */
    public static void launch(Context _context) {
        // Starts the screen with no extras, so nothing on this screen reads intent data.
        ActivityUtil.startActivity(_context, HouseholdServiceActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_household_service;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // Every view looked up here must exist in the layout before initData runs, because
        // setListener calls setOnClickListener on each field directly.
        ivBack = v(R.id.iv_back);
        vp = v(R.id.vp);
        linear_dot = v(R.id.linear_dot);

        llRichang = v(R.id.ll_richang);
        llShendu = v(R.id.ll_shendu);
        llKaihuang = v(R.id.ll_kaihuang);
        llCaboli = v(R.id.ll_caboli);
        llDinuan = v(R.id.ll_dinuan);
        llHour = v(R.id.ll_hour);
        llYouyan = v(R.id.ll_youyan);
        llKongtiao = v(R.id.ll_kongtiao);
        llBingxiang = v(R.id.ll_bingxiang);
        llXiyiji = v(R.id.ll_xiyiji);
        llKongqi = v(R.id.ll_kongqi);
        llChujun = v(R.id.ll_chujun);
        llBaomu = v(R.id.ll_baomu);
        llYuesao = v(R.id.ll_yuesao);
        llShafa = v(R.id.ll_shafa);
        llDiban = v(R.id.ll_diban);
    }

    @Override
    public void initData() {
        super.initData();
        HomeOthersCarouselReq req = new HomeOthersCarouselReq();
        // The carousel items are requested under this fixed parent id, so changing it changes
        // which items are loaded.
        req.parent_id = "121";
        req.httpData(mContext, new GMApiHandler<HomeOthersCarouselResp[]>() {
            @Override
            public void onGMSuccess(HomeOthersCarouselResp[] data) {
                // The adapter, pager and listener are created only once data has arrived, so the
                // carousel stays empty if the request fails.
                vpAdapter = new VPAdapter(mContext, vp, data);
                vp.setAdapter(vpAdapter);
                // Starts at index 1 rather than 0; which item that shows depends on how VPAdapter
                // orders its pages.
                vp.setCurrentItem(1);
                vp.setOnPageChangeListener(new VPListener(linear_dot, data.length, mContext, vp));
                // Called last, after the adapter and page listener are both attached to the pager.
                vpAdapter.start();
            }
        });

        // Listeners are attached right after the request is sent, not inside its callback, so the
        // tiles and the back button work even if the carousel never loads.
        setListener();
    }

    private void setListener() {
        ivBack.setOnClickListener(this);

        llRichang.setOnClickListener(this);
        llShendu.setOnClickListener(this);
        llKaihuang.setOnClickListener(this);
        llCaboli.setOnClickListener(this);
        llDinuan.setOnClickListener(this);
        llHour.setOnClickListener(this);
        llYouyan.setOnClickListener(this);
        llKongtiao.setOnClickListener(this);
        llBingxiang.setOnClickListener(this);
        llXiyiji.setOnClickListener(this);
        llKongqi.setOnClickListener(this);
        llChujun.setOnClickListener(this);
        llBaomu.setOnClickListener(this);
        llYuesao.setOnClickListener(this);
        llShafa.setOnClickListener(this);
        llDiban.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Dispatches on the clicked view's id. Every tile opens the same details screen and
        // differs only in the id string it passes; an id not listed here does nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                // Closes this screen and returns to the one that launched it.
                finish();
                break;
            case R.id.ll_richang:
                DecorateDetailsActivity.launch(mContext, "2386");

                break;
            case R.id.ll_shendu:
                DecorateDetailsActivity.launch(mContext, "2387");

                break;
            case R.id.ll_kaihuang:
                DecorateDetailsActivity.launch(mContext, "2040");
                break;
            case R.id.ll_caboli:
                DecorateDetailsActivity.launch(mContext, "2395");
                break;
            case R.id.ll_hour:
                DecorateDetailsActivity.launch(mContext, "2041");
                break;
            case R.id.ll_dinuan:
                DecorateDetailsActivity.launch(mContext, "2388");
                break;
            case R.id.ll_kongtiao:
                DecorateDetailsActivity.launch(mContext, "1248");
                break;
            case R.id.ll_youyan:
                DecorateDetailsActivity.launch(mContext, "1247");
                break;
            case R.id.ll_bingxiang:
                DecorateDetailsActivity.launch(mContext, "1480");
                break;
            case R.id.ll_xiyiji:
                DecorateDetailsActivity.launch(mContext, "1481");
                break;
            case R.id.ll_baomu:
                DecorateDetailsActivity.launch(mContext, "2042");
                break;
            case R.id.ll_yuesao:
                DecorateDetailsActivity.launch(mContext, "2043");
                break;
            case R.id.ll_chujun:
                DecorateDetailsActivity.launch(mContext, "2392");
                break;
            case R.id.ll_kongqi:
                DecorateDetailsActivity.launch(mContext, "2391");
                break;
            case R.id.ll_shafa:
                DecorateDetailsActivity.launch(mContext, "2393");
                break;
            case R.id.ll_diban:
                DecorateDetailsActivity.launch(mContext, "2394");
                break;
        }
    }
}
