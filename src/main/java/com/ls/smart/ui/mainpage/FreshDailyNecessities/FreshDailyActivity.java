/*
 * Home screen of the fresh-goods section. initData sends four independent requests: hot-sale
 * images for four fixed image slots, two ad grids for categories "73" and "74", and a carousel
 * that feeds a ViewPager with dot indicators. Tapping a grid item opens the goods detail screen,
 * and each "more" button opens FreshShopActivity with its grid's category. The category tiles, the
 * search box and the category icon all route through onClick. onStart and onStop start and stop
 * the carousel adapter, but only once it has been created.
 */
package com.ls.smart.ui.mainpage.FreshDailyNecessities;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.utils.GMImageLoaderIUtil;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.adapter.ActivityOrderRunningAdapter;
import com.ls.smart.entity.homePager.HomeCarouselResp;
import com.ls.smart.entity.mainpage.SellHotReq;
import com.ls.smart.entity.mainpage.SellHotResp;
import com.ls.smart.entity.mainpage.orderMeal.OrderMealOrderMealAdReq;
import com.ls.smart.entity.mainpage.orderMeal.OrderMealOrderMealAdResp;
import com.ls.smart.entity.shengxian.ShengxianReq;
import com.ls.smart.utils.VPAdapter;
import com.ls.smart.utils.VPListener;
import com.ls.smart.views.myGridView;

/**
 * 生鲜首页
 */
public class FreshDailyActivity extends GMBaseActivity implements
        View.OnClickListener {
    private AbTitleBar abTitleBar;
    private ImageView ivCategory, ivOne, ivTwo, ivThree, ivFour;
    private LinearLayout ll_shope_0, ll_shope_1, ll_shope_2, ll_shope_3,
            llZibu, llXiuxian, llJiushui, llLiangyou, llGeren, llJiaju,
            llZhizhi, llQingjie, llYicixing, llShengxian, linear_dot;
    private myGridView gv_flowers, gv_shope;
    private Button btn_more, btn_more_two;
    private TextView tvSearch;
    private ViewPager vp;
    /**
     * Created only when the carousel response arrives and null until then, which is why onStart
     * and onStop check it.
     */
    private VPAdapter vpAdapter;
    private ScrollView sv_view;

    /**
     * 界面的启动
     *
     * @param _context
     */
    public static void launch(Context _context) {
        ActivityUtil.startActivity(_context, FreshDailyActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_fresh_daliys;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        abTitleBar = (AbTitleBar) v(R.id.title_bar);
        gv_flowers = (myGridView) v(R.id.gv_flowers);
        gv_shope = (myGridView) v(R.id.gv_shope);
        btn_more = (Button) v(R.id.btn_more);
        btn_more_two = (Button) v(R.id.btn_more_two);
        ll_shope_0 = (LinearLayout) v(R.id.ll_shope_0);
        ll_shope_1 = (LinearLayout) v(R.id.ll_shope_1);
        ll_shope_2 = (LinearLayout) v(R.id.ll_shope_2);
        ll_shope_3 = (LinearLayout) v(R.id.ll_shope_3);
        llZibu = (LinearLayout) v(R.id.ll_zibu);
        llXiuxian = (LinearLayout) v(R.id.ll_xiuxian);
        llJiushui = (LinearLayout) v(R.id.ll_jiushui);
        llLiangyou = (LinearLayout) v(R.id.ll_liangyou);
        llGeren = (LinearLayout) v(R.id.ll_geren);
        llJiaju = (LinearLayout) v(R.id.ll_jiaju);
        llZhizhi = (LinearLayout) v(R.id.ll_zhizhi);
        llQingjie = (LinearLayout) v(R.id.ll_qingjie);
        llYicixing = (LinearLayout) v(R.id.ll_yicixing);
        llShengxian = (LinearLayout) v(R.id.ll_shengxian);
        tvSearch = (TextView) v(R.id.tv_search);
        ivCategory = (ImageView) v(R.id.iv_category);
        vp = (ViewPager) v(R.id.vp);
        linear_dot = (LinearLayout) v(R.id.linear_dot);
        sv_view = (ScrollView) v(R.id.sv_view);
        ivOne = (ImageView) v(R.id.iv_one);
        ivTwo = (ImageView) v(R.id.iv_two);
        ivThree = (ImageView) v(R.id.iv_three);
        ivFour = (ImageView) v(R.id.iv_four);
    }

    @Override
    public void initData() {
        super.initData();
        abTitleBar.setLeftVisible();
        abTitleBar.setTitleText(R.string.title_activity_fresh_daily);
        abTitleBar.addRightView(R.drawable.shopcart);

        // 热卖商品图片
        SellHotReq hotReq = new SellHotReq();
        hotReq.type = "2";
        hotReq.httpData(mContext, new GMApiHandler<SellHotResp[]>() {

            @Override
            public void onGMSuccess(SellHotResp[] data) {
                GMImageLoaderIUtil.loadImage(data[0].goods_img, ivOne);
                GMImageLoaderIUtil.loadImage(data[1].goods_img, ivTwo);
                GMImageLoaderIUtil.loadImage(data[2].goods_img, ivThree);
                GMImageLoaderIUtil.loadImage(data[3].goods_img, ivFour);
            }
        });

        OrderMealOrderMealAdReq ad = new OrderMealOrderMealAdReq();
        // Category id "73" feeds gv_flowers and matches btn_more; "74" below feeds gv_shope and
        // matches btn_more_two.
        ad.cat_id = "73";
        ad.httpData(mContext, new GMApiHandler<OrderMealOrderMealAdResp[]>() {
            @Override
            public void onGMSuccess(final OrderMealOrderMealAdResp[] data) {
                final ActivityOrderRunningAdapter adapter = new ActivityOrderRunningAdapter(
                        mContext, data);
                gv_flowers.setAdapter(adapter);
                gv_flowers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Opens the detail screen with the clicked goods id plus true and 3, the
                        // same arguments used for both grids.
                        FreshGoodsDeatailsActivity.launch(mContext,
                                data[position].goods_id, true, 3);
                    }
                });
            }
        });

        // The same request object is reused with a second category id to fill the lower grid.
        ad.cat_id = "74";
        ad.httpData(mContext, new GMApiHandler<OrderMealOrderMealAdResp[]>() {

            @Override
            public void onGMSuccess(final OrderMealOrderMealAdResp[] data) {
                final ActivityOrderRunningAdapter adapter = new ActivityOrderRunningAdapter(
                        mContext, data);
                gv_shope.setAdapter(adapter);
                gv_shope.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        FreshGoodsDeatailsActivity.launch(mContext,
                                data[position].goods_id, true, 3);
                    }
                });
            }
        });

        btn_more.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FreshShopActivity.launch(mContext, "73");
            }
        });

        btn_more_two.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FreshShopActivity.launch(mContext, "74");
            }
        });

        // Tile and search listeners are attached here, which relies on setupViews having already
        // found every view.
        setListener();
        setADImagview();
        sv_view.smoothScrollBy(0, 0);

    }

    private void setADImagview() {
        ShengxianReq shengxianReq = new ShengxianReq();
        shengxianReq.httpData(mContext, new GMApiHandler<HomeCarouselResp[]>() {
            @Override
            public void onGMSuccess(HomeCarouselResp[] data) {
                // The adapter receives the pager itself as well as the data; index 1 is selected
                // before the page listener is attached, and start is called only after the adapter
                // is set.
                vpAdapter = new VPAdapter(mContext, vp, data);
                vp.setAdapter(vpAdapter);
                vp.setCurrentItem(1);
                // VPListener receives the dot container and the item count, so five carousel
                // entries give it 5, along with the pager.
                vp.setOnPageChangeListener(new VPListener(linear_dot,
                        data.length, mContext, vp));
                vpAdapter.start();

            }
        });
    }

    /**
     * Every tile, the search box and the category icon share this activity's onClick, which
     * switches on the view id.
     */
    private void setListener() {
        llZibu.setOnClickListener(this);
        llXiuxian.setOnClickListener(this);
        llJiushui.setOnClickListener(this);
        llLiangyou.setOnClickListener(this);
        llGeren.setOnClickListener(this);
        llJiaju.setOnClickListener(this);
        llZhizhi.setOnClickListener(this);
        llQingjie.setOnClickListener(this);
        llYicixing.setOnClickListener(this);
        llShengxian.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        ivCategory.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                // Search opens with an empty string argument.
                SearchActivity.launch(mContext, "");
                break;
            case R.id.iv_category:
                CategoryActivity.launch(mContext);
                break;
            // Each tile opens FreshShopActivitys, which is distinct from the FreshShopActivity
            // used by the more buttons, with a fixed category id string; any view id not listed
            // here does nothing.
            case R.id.ll_zibu:
                FreshShopActivitys.launch(mContext, "127");
                break;
            case R.id.ll_xiuxian:
                FreshShopActivitys.launch(mContext, "119");
                break;
            case R.id.ll_jiushui:
                FreshShopActivitys.launch(mContext, "78");
                break;
            case R.id.ll_liangyou:
                FreshShopActivitys.launch(mContext, "79");
                break;
            case R.id.ll_geren:
                FreshShopActivitys.launch(mContext, "120");
                break;
            case R.id.ll_jiaju:
                FreshShopActivitys.launch(mContext, "118");
                break;
            case R.id.ll_zhizhi:
                FreshShopActivitys.launch(mContext, "129");
                break;
            case R.id.ll_qingjie:
                FreshShopActivitys.launch(mContext, "80");
                break;
            case R.id.ll_yicixing:
                FreshShopActivitys.launch(mContext, "131");
                break;
            case R.id.ll_shengxian:
                FreshShopActivitys.launch(mContext, "81");
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // vpAdapter is still null if the carousel request has not succeeded yet; in that case
        // start is called from the success callback instead.
        if (null != vpAdapter) {
            vpAdapter.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != vpAdapter) {
            vpAdapter.stop();
        }
    }
}
