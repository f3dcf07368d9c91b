/*
 * Property-service hub screen with a banner carousel and five entry tiles. initData attaches one
 * shared click handler to the back button and the tiles, then requests the banner data. onClick
 * sends each tile to PropertyServiceCommonActivity with its own category code, and that screen
 * uses the code both to pick its header image and to query its items.
 */
package com.ls.smart.ui.mainpage.Houselease;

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

public class PropertyServiceActivity extends GMBaseActivity implements View.OnClickListener {

    private ImageView ivBack;

    private ViewPager vp;
    private VPAdapter vpAdapter;
    private LinearLayout linearDot;
    /**
     * Each tile is registered in setListener and handled by its view id in onClick.
     */
    private LinearLayout llChuzu, llErshou, llXinfang, llMaifang, llZhuangxiu;

    public static void launch(Context _context) {
        ActivityUtil.startActivity(_context, PropertyServiceActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_property_service;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        ivBack = (ImageView) v(R.id.iv_back);
        vp = (ViewPager) v(R.id.vp);
        linearDot = (LinearLayout) v(R.id.linear_dot);
        llChuzu = (LinearLayout) v(R.id.ll_chuzu);
        llErshou = (LinearLayout) v(R.id.ll_ershou);
        llXinfang = (LinearLayout) v(R.id.ll_xinfang);
        llMaifang = (LinearLayout) v(R.id.ll_maifang);
        llZhuangxiu = (LinearLayout) v(R.id.ll_zhuangxiu);
    }

    @Override
    public void initData() {
        super.initData();
        setListener();
        httpData();
    }

    private void setListener() {
        ivBack.setOnClickListener(this);
        llChuzu.setOnClickListener(this);
        llErshou.setOnClickListener(this);
        llXinfang.setOnClickListener(this);
        llMaifang.setOnClickListener(this);
        llZhuangxiu.setOnClickListener(this);
    }

    /**
     * The activity itself is the listener, so this one switch handles every view registered in
     * setListener; an id that is not listed falls through and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_chuzu:
                // The codes "403" to "407" travel as the type extra. PropertyServiceCommonActivity
                // compares against these exact strings, and any value other than 403 to 406 gets
                // the last header image.
                PropertyServiceCommonActivity.launch(mContext, "403");
                break;
            case R.id.ll_ershou:
                PropertyServiceCommonActivity.launch(mContext, "404");
                break;
            case R.id.ll_xinfang:
                PropertyServiceCommonActivity.launch(mContext, "405");
                break;
            case R.id.ll_maifang:
                PropertyServiceCommonActivity.launch(mContext, "406");
                break;
            case R.id.ll_zhuangxiu:
                PropertyServiceCommonActivity.launch(mContext, "407");
                break;
        }
    }

    /**
     * 获取viewpager数据
     */
    private void httpData() {
        HomeOtherCarouselReq req = new HomeOtherCarouselReq();
        req.cat_id = "56";
        req.httpData(mContext, new GMApiHandler<HomeOtherCarouselResp[]>() {
            @Override
            public void onGMSuccess(final HomeOtherCarouselResp[] data) {
                vpAdapter = new VPAdapter(mContext, vp, data);
                vp.setAdapter(vpAdapter);
                // The pager opens on index 1 rather than 0, and VPListener gets the dot container
                // and the banner count to follow page changes.
                vp.setCurrentItem(1);
                vp.setOnPageChangeListener(new VPListener(linearDot, data.length,
                        mContext, vp));
                // vpAdapter is used only inside this callback; this class starts the carousel here
                // and calls stop nowhere.
                vpAdapter.start();
            }
        });
    }

}
