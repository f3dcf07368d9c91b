/*
 * Builds a shop home page: an ad carousel, four featured product images, two product grids,
 * category shortcut tiles, search and category entries, a cart entry and a running cart total.
 * setupViews finds the views, and initData starts the network requests and wires the listeners.
 * Each request fills its own views in its success callback, in whatever order the responses
 * arrive. The cart total is recomputed on setup, in onResume, and on any message delivered to
 * handler, which is given to both grid adapters. The carousel adapter is started when its data
 * arrives and is then started and stopped with onStart and onStop.
 */
package com.ls.smart.ui.mainpage.FreshDailyNecessities;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gm.lib.base.GMBaseFragment;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.utils.GMImageLoaderIUtil;
import com.ls.smart.AppApplication;
import com.ls.smart.R;
import com.ls.smart.adapter.eSupermarket.homepage.FragmentEHomePageAdapter;
import com.ls.smart.entity.homePager.HomeOthersCarouselReq;
import com.ls.smart.entity.homePager.HomeOthersCarouselResp;
import com.ls.smart.entity.mainpage.SellHotReq;
import com.ls.smart.entity.mainpage.SellHotResp;
import com.ls.smart.entity.mainpage.orderMeal.OrderMealOrderMealAdReq;
import com.ls.smart.entity.mainpage.orderMeal.OrderMealOrderMealAdResp;
import com.ls.smart.ui.shoppingCart.ShoppingCartActivity;
import com.ls.smart.utils.VPAdapter;
import com.ls.smart.utils.VPListener;
import com.ls.smart.views.myGridView;

public class EHomePageFragment extends GMBaseFragment implements View.OnClickListener {
    public static EHomePageFragment getInstance() {
        return new EHomePageFragment();
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_fresh_daliys;

    }

    private ImageView ivBack;
    private RelativeLayout rlShopcart;
    private TextView tvTotalPrice;
    private ViewPager vp;
    private myGridView gv_flowers;
    private myGridView gv_shope;
    private ScrollView sv_view;
    private LinearLayout linear_dot;
    private Button btn_more;
    private Button btn_more_two;
    private LinearLayout llZibu, llXiuxian, llJiushui, llLiangyou, llGeren, llJiaju, llZhizhi, llQingjie, llYicixing, llShengxian;
    private TextView tvSearch;
    private ImageView ivCategory;
    /**
     * Null until the carousel response arrives, which is why onStart and onStop check it before
     * use.
     */
    private VPAdapter vpAdapter;//广告
    private ImageView ivOne, ivTwo, ivThree, ivFour;
    /**
     * Featured items from the type "2" request. It stays null until that response arrives, so
     * onClick checks both null and length before indexing.
     */
    private SellHotResp[] fourData;

    @Override
    protected void setupViews(View convertView) {
        super.setupViews(convertView);
        ivBack = (ImageView) v(convertView, R.id.iv_back);
        rlShopcart = (RelativeLayout) v(convertView, R.id.rl_shopcart);
        tvTotalPrice = (TextView) v(convertView, R.id.tv_total_price);
        gv_flowers = (myGridView) v(convertView, R.id.gv_flowers);
        gv_shope = (myGridView) v(convertView, R.id.gv_shope);
        btn_more = (Button) v(convertView, R.id.btn_more);
        btn_more_two = (Button) v(convertView, R.id.btn_more_two);
        llZibu = (LinearLayout) v(convertView, R.id.ll_zibu);
        llXiuxian = (LinearLayout) v(convertView, R.id.ll_xiuxian);
        llJiushui = (LinearLayout) v(convertView, R.id.ll_jiushui);
        llLiangyou = (LinearLayout) v(convertView, R.id.ll_liangyou);
        llGeren = (LinearLayout) v(convertView, R.id.ll_geren);
        llJiaju = (LinearLayout) v(convertView, R.id.ll_jiaju);
        llZhizhi = (LinearLayout) v(convertView, R.id.ll_zhizhi);
        llQingjie = (LinearLayout) v(convertView, R.id.ll_qingjie);
        llYicixing = (LinearLayout) v(convertView, R.id.ll_yicixing);
        llShengxian = (LinearLayout) v(convertView, R.id.ll_shengxian);
        tvSearch = (TextView) v(convertView, R.id.tv_search);
        ivCategory = (ImageView) v(convertView, R.id.iv_category);
        vp = (ViewPager) v(convertView, R.id.vp);
        linear_dot = (LinearLayout) v(convertView, R.id.linear_dot);
        sv_view = (ScrollView) v(convertView, R.id.sv_view);
        ivOne = (ImageView) v(convertView, R.id.iv_one);
        ivTwo = (ImageView) v(convertView, R.id.iv_two);
        ivThree = (ImageView) v(convertView, R.id.iv_three);
        ivFour = (ImageView) v(convertView, R.id.iv_four);
        initData(convertView);
    }

    private void initData(View convertView) {
        // Shows the cart sum from the application object straight away, before any request
        // returns.
        tvTotalPrice.setText("￥" + AppApplication.application.calculateCarMoneySum());
        SellHotReq sellHotReq = new SellHotReq(); //热销特推
        sellHotReq.type = "2";
        sellHotReq.httpData(mContext, new GMApiHandler<SellHotResp[]>() {
            @Override
            public void onGMSuccess(SellHotResp[] data) {
                fourData = data;
                // Each image is loaded only if the response has that many entries. For example,
                // with 2 items only ivOne and ivTwo get images, and ivThree and ivFour keep what
                // the layout gives them.
                if (data.length > 0) GMImageLoaderIUtil.loadImage(data[0].goods_img, ivOne);
                if (data.length > 1) GMImageLoaderIUtil.loadImage(data[1].goods_img, ivTwo);
                if (data.length > 2) GMImageLoaderIUtil.loadImage(data[2].goods_img, ivThree);
                if (data.length > 3) GMImageLoaderIUtil.loadImage(data[3].goods_img, ivFour);
            }
        });
        // One request object serves both grids: cat_id is set to "73" and sent here, then changed
        // to "74" and sent again further down. Each callback fills its own grid.
        OrderMealOrderMealAdReq req = new OrderMealOrderMealAdReq();
        req.cat_id = "73";

        req.httpData(mContext, new GMApiHandler<OrderMealOrderMealAdResp[]>() {
            @Override
            public void onGMSuccess(final OrderMealOrderMealAdResp[] data) {
                // handler is passed in so the adapter can post messages that refresh the cart
                // total.
                gv_flowers.setAdapter(new FragmentEHomePageAdapter(mContext, data, handler));
                gv_flowers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // Opens the detail page for the tapped item object, passing the same true
                        // and 1 arguments as the second grid.
                        FreshGoodsDeatailsActivity.launch(mContext, data[position], true,1);
                    }
                });
            }
        });
        req.cat_id = "74";
        req.httpData(mContext, new GMApiHandler<OrderMealOrderMealAdResp[]>() {
            @Override
            public void onGMSuccess(final OrderMealOrderMealAdResp[] data) {
                gv_shope.setAdapter(new FragmentEHomePageAdapter(mContext, data, handler));
                gv_shope.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        FreshGoodsDeatailsActivity.launch(mContext, data[position], true,1);
                    }
                });
            }
        });
        // Routes the fixed views to onClick(View). The two "more" buttons below open the shop list
        // with the same cat ids used for the two grids.
        setListener();
        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FreshShopActivitys.launch(mContext, "", "73");
            }
        });
        btn_more_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FreshShopActivitys.launch(mContext, "", "74");
            }
        });


        setADImagview();
        sv_view.smoothScrollBy(0, 0);
    }
    private void setADImagview() {
        HomeOthersCarouselReq req = new HomeOthersCarouselReq();
        req.parent_id = "54";
        req.httpData(mContext, new GMApiHandler<HomeOthersCarouselResp[]>() {
            @Override
            public void onGMSuccess(HomeOthersCarouselResp[] data) {

                // The adapter is built from the carousel data and the pager starts at page index
                // 1, not 0. VPListener gets data.length to drive the dots in linear_dot.
                vpAdapter = new VPAdapter(mContext, vp, data);
                vp.setAdapter(vpAdapter);
                vp.setCurrentItem(1);
                vp.setOnPageChangeListener(new VPListener(linear_dot, data.length, mContext, vp));
                // Started here because onStart finds vpAdapter still null whenever it runs before
                // this response arrives.
                vpAdapter.start();
            }
        });
    }
    /**
     * Every view registered here is handled by the single onClick(View) below, which switches on
     * the view id.
     */
    private void setListener() {
        ivBack.setOnClickListener(this);
        rlShopcart.setOnClickListener(this);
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
        ivOne.setOnClickListener(this);
        ivTwo.setOnClickListener(this);
        ivThree.setOnClickListener(this);
        ivFour.setOnClickListener(this);
    }
    /**
     * Created without a Looper argument, so it is bound to the looper of the thread that builds
     * the fragment. Any message, whatever its content, recomputes and shows the cart total.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            tvTotalPrice.setText("￥" + AppApplication.application.calculateCarMoneySum());
        }
    };

    @Override
    public void onClick(View v) {
        // Tiles open the shop list with an empty first argument and a fixed cat id per tile. Views
        // with an id not listed here do nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.rl_shopcart:
                ShoppingCartActivity.launch(mContext);
                break;
            case R.id.ll_jiaju:
                FreshShopActivitys.launch(mContext, "", "118");
                break;
            case R.id.ll_geren:
                FreshShopActivitys.launch(mContext, "", "120");
                break;
            case R.id.ll_shengxian:
                FreshShopActivitys.launch(mContext, "", "81");
                break;
            case R.id.ll_jiushui:
                FreshShopActivitys.launch(mContext, "", "78");
                break;
            case R.id.ll_liangyou:
                FreshShopActivitys.launch(mContext, "", "79");
                break;
            case R.id.iv_category:
                CategoryActivity.launch(mContext);
                break;
            case R.id.tv_search:
                SearchActivity.launch(mContext, "");
                break;
            case R.id.ll_zibu:
                FreshShopActivitys.launch(mContext, "", "127");
                break;
            case R.id.ll_xiuxian:
                FreshShopActivitys.launch(mContext, "", "119");
                break;
            case R.id.ll_zhizhi:
                FreshShopActivitys.launch(mContext, "", "129");
                break;
            case R.id.ll_qingjie:
                FreshShopActivitys.launch(mContext, "", "80");
                break;
            case R.id.ll_yicixing:
                FreshShopActivitys.launch(mContext, "", "131");
                break;
            case R.id.iv_one:
                // Skipped while fourData is null, or when it is too short. For example, with 3
                // items, tapping ivFour gives length 3 <= 3, so nothing is launched; the same
                // pattern guards indices 0 to 3.
                if (fourData == null || fourData.length <= 0) break;
                // Unlike the grids, this passes the item's fields one by one instead of the item
                // object.
                FreshGoodsDeatailssActivity.launch(mContext, fourData[0].goods_id,fourData[0].shop_price,fourData[0].market_price,
                        fourData[0].goods_name,fourData[0].goods_img,fourData[0].goods_number,true);
                break;
            case R.id.iv_two:
                if (fourData == null || fourData.length <= 1) break;
                FreshGoodsDeatailssActivity.launch(mContext, fourData[1].goods_id,fourData[1].shop_price,fourData[1].market_price,
                        fourData[1].goods_name,fourData[1].goods_img,fourData[1].goods_number,true);
                break;
            case R.id.iv_three:
                if (fourData == null || fourData.length <= 2) break;
                FreshGoodsDeatailssActivity.launch(mContext, fourData[2].goods_id,fourData[2].shop_price,fourData[2].market_price,
                        fourData[2].goods_name,fourData[2].goods_img,fourData[2].goods_number,true);
                break;
            case R.id.iv_four:
                if (fourData == null || fourData.length <= 3) break;
                FreshGoodsDeatailssActivity.launch(mContext, fourData[3].goods_id,fourData[3].shop_price,fourData[3].market_price,
                        fourData[3].goods_name,fourData[3].goods_img,fourData[3].goods_number,true);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts the carousel when the fragment becomes visible again, but only after it has
        // been built.
        if(vpAdapter!=null){
            vpAdapter.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputes the total each time the fragment resumes, so changes made on other screens,
        // such as the cart, show up on return.
        tvTotalPrice.setText("￥" + AppApplication.application.calculateCarMoneySum());
    }

    @Override
    public void onStop() {
        super.onStop();
        if(vpAdapter!=null){
            // Paired with the start in onStart, so the carousel is only active while the fragment
            // is started.
            vpAdapter.stop();
        }

    }
}
