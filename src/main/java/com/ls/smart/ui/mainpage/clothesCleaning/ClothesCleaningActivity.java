/*
 * Shows the laundry home screen, which has a banner carousel, six category entries and a product
 * grid. initData sends two requests: one for carousel items under a fixed cat_id, and one for the
 * home list with type "2". Each success callback fills its own view, and then the click handlers
 * are wired. A category tap opens DecorateDetailsActivity with a per-category id string, and a
 * grid tap opens ProductDetailsActivity for the tapped item.
 */
package com.ls.smart.ui.mainpage.clothesCleaning;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.ls.smart.R;
import com.ls.smart.adapter.mainPages.HomeListAdapter;
import com.ls.smart.entity.homePager.HomeOtherCarouselReq;
import com.ls.smart.entity.homePager.HomeOtherCarouselResp;
import com.ls.smart.entity.mainpage.HomeListReq;
import com.ls.smart.entity.mainpage.HomeListResp;
import com.ls.smart.ui.mainpage.FamilyCenter.decorate.DecorateDetailsActivity;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.ProductDetailsActivity;
import com.ls.smart.utils.VPAdapter;
import com.ls.smart.utils.VPListener;
import com.ls.smart.views.myGridView;

/**
 * 洗衣
 */
public class ClothesCleaningActivity extends GMBaseActivity implements View.OnClickListener {

    /**
     * viewpager
     */
    private ViewPager vp;

    /**
     * 轮播条适配器
     */
    private VPAdapter vpAdapter;

    /**
     * 点 的容器
     */
    private LinearLayout linear_dot;
    /**
     * 返回按钮
     */
    private ImageView ivBack;
    /**
     * 衣物
     */
    private LinearLayout llYiwu;
    /**
     * 鞋类
     */
    private LinearLayout llXielei;
    /**
     * 家居
     */
    private LinearLayout llJiaju;
    /**
     * 宝宝
     */
    private LinearLayout llBaobao;
    /**
     * 汽车
     */
    private LinearLayout llQiche;
    /**
     * 奢侈品
     */
    private LinearLayout shechi;
    /**
     * 商品展示
     */
    private myGridView gv;

    /**
     * Starts this screen with no extras, because it reads nothing from an intent.
     */
    public static void launch(Context _context) {
        ActivityUtil.startActivity(_context, ClothesCleaningActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_clothes_cleaning;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // Binds every view this activity uses. setListener and the request callbacks dereference
        // these fields, so they must be assigned here before either runs.
        ivBack = v(R.id.iv_back);
        vp = v(R.id.vp);
        linear_dot = v(R.id.linear_dot);
        llYiwu = v(R.id.ll_yiwu);
        llXielei = v(R.id.ll_xielei);
        llJiaju = v(R.id.ll_jiaju);
        llBaobao = v(R.id.ll_baobao);
        llQiche = v(R.id.ll_qiche);
        shechi = v(R.id.ll_shechi);
        gv = v(R.id.gv);
    }

    @Override
    public void initData() {
        super.initData();
        HomeOtherCarouselReq req = new HomeOtherCarouselReq();
        req.cat_id = "138";
        req.httpData(mContext, new GMApiHandler<HomeOtherCarouselResp[]>() {
            @Override
            public void onGMSuccess(HomeOtherCarouselResp[] data) {
                // The adapter, the start page and the dot listener are all built from the same
                // array, so the dot count given to VPListener equals data.length. start() is
                // called only after the adapter is attached to the pager.
                vpAdapter = new VPAdapter(mContext, vp, data);
                vp.setAdapter(vpAdapter);
                // Opens the carousel on page 1 rather than page 0.
                vp.setCurrentItem(1);
                vp.setOnPageChangeListener(new VPListener(linear_dot, data.length, mContext, vp));
                vpAdapter.start();
            }
        });

        HomeListReq homeListReq=new HomeListReq();
        homeListReq.type="2";
        homeListReq.httpData(mContext, new GMApiHandler<HomeListResp[]>() {
            @Override
            public void onGMSuccess(final HomeListResp[] data) {
                gv.setAdapter(new HomeListAdapter(mContext,data));
                // The final data array is captured, so a tap at position N reads data[N], which is
                // the item the adapter shows at that index. All product fields are passed to the
                // detail screen, followed by the flag true.
                gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ProductDetailsActivity.launch(mContext,data[position].cat_id,data[position].goods_id,data[position].shop_price,data[position].market_price,data[position].goods_name,data[position].goods_thumb,
                                data[position].goods_number,data[position].integral,true);
                    }
                });
            }
        });

        // Listeners are attached as soon as both requests are issued, so the back button and
        // category entries do not depend on either request succeeding.
        setListener();
    }

    /**
     * 设置监听
     */
    private void setListener() {
        ivBack.setOnClickListener(this);
        llYiwu.setOnClickListener(this);
        llXielei.setOnClickListener(this);
        llJiaju.setOnClickListener(this);
        llBaobao.setOnClickListener(this);
        llQiche.setOnClickListener(this);
        shechi.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each category layout maps to one fixed id string for DecorateDetailsActivity; for
        // example, tapping ll_jiaju launches it with "2382". Views not listed here fall through
        // and do nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_yiwu:
                DecorateDetailsActivity.launch(mContext,"121");
                break;
            case R.id.ll_xielei:
                DecorateDetailsActivity.launch(mContext,"1023");
                break;
            case R.id.ll_jiaju:
                DecorateDetailsActivity.launch(mContext, "2382");
                break;
            case R.id.ll_baobao:
                DecorateDetailsActivity.launch(mContext, "1926");
                break;
            case R.id.ll_qiche:
                DecorateDetailsActivity.launch(mContext, "2383");
                break;
            case R.id.ll_shechi:
                DecorateDetailsActivity.launch(mContext, "1925");
                break;
        }
    }
}
