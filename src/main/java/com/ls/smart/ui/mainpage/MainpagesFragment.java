/*
 * Builds the home screen: it binds views from the layout, fires five independent network requests
 * (carousel, notice title, activity banner, hot-sell items, recommended goods) and fills the
 * matching views inside each success callback. Taps on the service tiles and the four hot-sell
 * images all go to one onClick switch, which opens the matching activity. The fourData field is
 * shared between the hot-sell callback and that switch. vpAdapter links the carousel request to
 * onStart/onStop: it stays null until the carousel response arrives, so the lifecycle methods
 * check it before starting or stopping auto-play.
 */
package com.ls.smart.ui.mainpage;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gm.lib.base.GMBaseFragment;
import com.gm.lib.model.ResultModel;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.utils.GMDipHelper;
import com.gm.lib.utils.GMImageLoaderIUtil;
import com.ls.smart.R;
import com.ls.smart.adapter.mainPages.HomeListAdapter;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.homePager.HomeActivityReq;
import com.ls.smart.entity.homePager.HomeActivityResp;
import com.ls.smart.entity.homePager.HomeCarouselReq;
import com.ls.smart.entity.homePager.HomeCarouselResp;
import com.ls.smart.entity.homePager.HomeNewReq;
import com.ls.smart.entity.homePager.HomeNewResp;
import com.ls.smart.entity.mainpage.HomeListReq;
import com.ls.smart.entity.mainpage.HomeListResp;
import com.ls.smart.entity.mainpage.SellHotReq;
import com.ls.smart.entity.mainpage.SellHotResp;
import com.ls.smart.ui.Login.UserLoginActivity;
import com.ls.smart.ui.infoCenter.InfoCenterActivity;
import com.ls.smart.ui.mainpage.FamilyCenter.notice.Notice;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.ESupermarketActivity;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.FreshGoodsDeatailssActivity;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.ProductDetailsActivity;
import com.ls.smart.ui.mainpage.Houselease.PropertyServiceActivity;
import com.ls.smart.ui.mainpage.Integral.IntegralsActivity;
import com.ls.smart.ui.mainpage.WashCar.WashTheCarsActivity;
import com.ls.smart.ui.mainpage.clothesCleaning.ClothesCleaningActivity;
import com.ls.smart.ui.mainpage.householdService.HouseholdServiceActivity;
import com.ls.smart.ui.mainpage.lifePay.LifePayActivity;
import com.ls.smart.ui.mainpage.qualityLife.QualityLifeActivity;
import com.ls.smart.ui.mainpage.tenementService.TenementServiceActivity;
import com.ls.smart.ui.shopeFenLei.CategoryActivity;
import com.ls.smart.utils.VPAdapter;
import com.ls.smart.utils.VPListener;
import com.ls.smart.views.myGridView;

/**
 * The fragment is its own OnClickListener, so every tile registered in setListener is routed
 * through the single onClick switch below.
 */
public class MainpagesFragment extends GMBaseFragment implements OnClickListener{
    private ImageView iv_info;
    private ViewPager vp;
    private VPAdapter vpAdapter;
    private LinearLayout llTenement,llHouseholdService,llESupermarket,llClothesCleaning,llAutomobileService,llWelfare,llQualityLife,llLifePay,llBuildingService,llCategory;
    private LinearLayout linear_dot,linear_announcement;
    private ImageView ivOne,ivTwo,ivThree,ivFour;
    private myGridView gv;
    private TextView tv_news,tv_title0,tv_title1, tv_title2, tv_title3,tv_title,tv_keywords,tv_description,tv_time,tv_gong_gao;
    private TextView tv_content0, tv_content1, tv_content2, tv_content3;
    /**
     * Hot-sell items from the SellHotReq response. This stays null until that request succeeds.
     * onClick checks it and its length before indexing, so a tap on an image that arrives before
     * the data, or past the returned count, does nothing.
     */
    private SellHotResp[] fourData;
    private RelativeLayout ll_tag;
    private LinearLayout ll_huodong;
    /**
     * Static factory. It creates a fragment with no arguments or extra state.
     */
    public static MainpagesFragment getInstance(){
        MainpagesFragment fragment = new MainpagesFragment();
        return fragment;
    }

    @Override
    protected int getRootViewId() {
        return R.layout.fragment_mainpages;
    }

    @Override
    protected void setupViews(View v) {
        // The base setup runs first. All fields are then looked up by id before initData, because
        // the request callbacks and setListener dereference them.
        super.setupViews(v);
        this.iv_info = v(v, R.id.iv_info);
        this.vp = v(v, R.id.vp);

        this.llTenement = v(v,R.id.ll_tenement);
        this.llHouseholdService = v(v,R.id.ll_household_service);
        this.llESupermarket = v(v,R.id.ll_e_supermarket);
        this.llClothesCleaning = v(v, R.id.ll_clothes_cleaning);
        this.llAutomobileService = v(v,R.id.ll_automobile_service);
        this.llWelfare = v(v,R.id.ll_welfare);
        this.llQualityLife = v(v,R.id.ll_quality_life);
        this.llLifePay = v(v,R.id.ll_life_pay);
        this.llBuildingService = v(v,R.id.ll_building_service);
        this.llCategory = v(v,R.id.ll_category);

        this.ivOne = v(v,R.id.iv_one);
        this.ivTwo = v(v,R.id.iv_two);
        this.ivThree = v(v, R.id.iv_three);
        this.ivFour = v(v,R.id.iv_four);

        this.gv = v(v,R.id.gv);
        // The recommended-goods section is made visible in code, whatever visibility the layout
        // gives it.
        v(v, R.id.ll_recommend).setVisibility(View.VISIBLE);

        this.tv_news = v(v,R.id.tv_news);
        this.tv_title0 = (TextView) v(v, R.id.tv_title0);
        this.tv_title1 = (TextView) v(v, R.id.tv_title1);
        this.tv_title2 = (TextView) v(v, R.id.tv_title2);
        this.tv_title3 = (TextView) v(v, R.id.tv_title3);
        this.tv_content0 = (TextView) v(v, R.id.tv_content0);
        this.tv_content1 = (TextView) v(v, R.id.tv_content1);
        this.tv_content2 = (TextView) v(v, R.id.tv_content2);
        this.tv_content3 = (TextView) v(v, R.id.tv_content3);

        this.tv_title = v(v,R.id.tv_title);
        this.tv_keywords = v(v,R.id.tv_keywords);
        this.tv_description = v(v, R.id.tv_description);
        this.tv_time = v(v,R.id.tv_time);
        this.tv_gong_gao = v(v,R.id.tv_gong_gao);
        this.linear_announcement = v(v,R.id.linear_announcement);

        this.ll_tag = v(v,R.id.ll_tag);
        this.ll_huodong =v(v,R.id.ll_huodong);
        this.linear_dot = v(v,R.id.linear_dot);
        // ll_tag is made focusable, including in touch mode, and then requests focus. At setup
        // time it therefore holds focus instead of any other view in the layout.
        ll_tag.setFocusable(true);
        ll_tag.setFocusableInTouchMode(true);
        ll_tag.requestFocus();
        ll_tag.requestFocusFromTouch();

        // Called last so that every field used by the callbacks and listeners is already assigned.
        initData(v);
    }

    private void initData(View v) {
        HomeCarouselReq req = new HomeCarouselReq();
        req.httpData(mContext, new GMApiHandler<HomeCarouselResp[]>() {
            @Override
            public void onGMSuccess(final HomeCarouselResp[] data) {
                // The adapter is built from the carousel response. Only at this point does
                // vpAdapter become non-null for onStart/onStop.
                vpAdapter = new VPAdapter(mContext, vp, data);
                vp.setAdapter(vpAdapter);
                vp.setCurrentItem(1);
                // 设置监听器
                vp.setOnPageChangeListener(new VPListener(linear_dot, data.length, mContext ,vp));
                // First start of auto-play. onStart runs before this response exists and skips
                // start while vpAdapter is null, so the carousel would not move without this call.
                vpAdapter.start();
            }
        });

        //公告内容接口的调用
        final HomeNewReq newReq = new HomeNewReq();
        newReq.httpData(mContext, new GMApiHandler<HomeNewResp>() {
            @Override
            public void onGMSuccess(HomeNewResp data) {
               // The notice title is written into the notice text view as soon as the request
               // succeeds.
               tv_gong_gao.setText(data.title);
            }
        });

        final HomeActivityReq activityReq = new HomeActivityReq();
        activityReq.httpData(mContext, new GMApiHandler<HomeActivityResp>() {
            @Override
            public void onGMSuccess(final HomeActivityResp data) {
                System.out.println(data.title+"-------------------");
                // A null or empty title hides the banner with INVISIBLE, which keeps its space. A
                // failed request, in onGMFail, uses GONE, which removes the space from the layout.
                if (data.title != null&&!data.title.equals("")){
                    //表示 线性布局可见
                    tv_news.setText(data.title);
                    linear_announcement.setVisibility(View.VISIBLE);

                    // X moves from 0 to 200dp. Both Y values come from dip2px of 0, so they are
                    // zero and the motion is purely horizontal.
                    Animation animation = new TranslateAnimation(
                            0.0f,GMDipHelper.dip2px(mContext, 200), GMDipHelper.dip2px(mContext, 0), -GMDipHelper.dip2px(mContext, 0));
                    // A repeat count of -1 is Animation.INFINITE. With REVERSE, the text slides
                    // out over 3200 ms, slides back over 3200 ms, and repeats this without end.
                    animation.setRepeatCount(-1);
                    animation.setDuration(3200);
                    animation.setRepeatMode(Animation.REVERSE);
                    tv_news.startAnimation(animation);
                    linear_announcement.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // data is final and captured here, so a tap opens the notice for the
                            // article_id of this response.
                            Notice.launch(mContext, data.article_id);
                        }
                    });
                }else {
                    //不可见------------
                    linear_announcement.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onGMFail(ResultModel resultModel) {
                linear_announcement.setVisibility(View.GONE);
            }
        });
        //显示热卖
        final SellHotReq sellHotReq = new SellHotReq();
        // Request parameter sent with the hot-sell query. HomeListReq below sets the same value.
        sellHotReq.type= "1";
        sellHotReq.httpData(mContext, new GMApiHandler<SellHotResp[]>() {
            @Override
            public void onGMSuccess(SellHotResp[] data) {
                // Saved for onClick, which reads the id, prices, name, image and stock of the
                // tapped slot.
                fourData = data;
                // Slots are filled by fixed position: element 0 goes to ivOne, element 1 to ivTwo,
                // and so on through element 3 and ivFour.
                GMImageLoaderIUtil.loadImage(data[0].goods_img, ivOne);
                GMImageLoaderIUtil.loadImage(data[1].goods_img, ivTwo);
                GMImageLoaderIUtil.loadImage(data[2].goods_img, ivThree);
                GMImageLoaderIUtil.loadImage(data[3].goods_img, ivFour);
            }
        });

        final HomeListReq homeListReq = new HomeListReq();
        homeListReq.type= "1";
        homeListReq.httpData(mContext, new GMApiHandler<HomeListResp[]>() {
            @Override
            public void onGMSuccess(final HomeListResp[] data) {
                // The grid adapter and the item-click listener share the same data array, so the
                // clicked position indexes the very item shown in that cell.
                HomeListAdapter adapter = new HomeListAdapter(mContext, data);
                gv.setAdapter(adapter);
                gv.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Opens product details with the fields of the tapped item and a trailing
                        // true flag.
                        ProductDetailsActivity.launch(mContext, data[position].cat_id, data[position].goods_id, data[position].shop_price, data[position].market_price, data[position].goods_name, data[position].goods_thumb, data[position].goods_number, data[position].integral, true);
                    }
                });
            }
        });

        // Listeners are attached right after the requests are sent, without waiting for any
        // response, so the tiles can be tapped at once.
        setListener();
    }

    private void setListener() {
        iv_info.setOnClickListener(this);
        llTenement.setOnClickListener(this);
        llHouseholdService.setOnClickListener(this);
        llESupermarket.setOnClickListener(this);
        llClothesCleaning.setOnClickListener(this);
        llAutomobileService.setOnClickListener(this);
        llWelfare.setOnClickListener(this);
        llQualityLife.setOnClickListener(this);
        llLifePay.setOnClickListener(this);
        llBuildingService.setOnClickListener(this);
        llCategory.setOnClickListener(this);
        ivOne.setOnClickListener(this);
        ivTwo.setOnClickListener(this);
        ivThree.setOnClickListener(this);
        ivFour.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view. Each case opens one activity with mContext.
        switch (v.getId()) {
            case R.id.iv_one:
                // Each hot-sell case requires fourData to exist and to have more elements than its
                // index (0 through 3) before reading that element.
                if (fourData == null || fourData.length <= 0) break;
                FreshGoodsDeatailssActivity.launch(mContext,fourData[0].goods_id,fourData[0].shop_price,fourData[0].market_price,fourData[0].goods_name,fourData[0].goods_img,fourData[0].goods_number,true);
                break;
            case R.id.iv_two:
                if (fourData == null || fourData.length <= 1) break;
                FreshGoodsDeatailssActivity.launch(mContext,fourData[1].goods_id,fourData[1].shop_price,fourData[1].market_price,fourData[1].goods_name,fourData[1].goods_img,fourData[1].goods_number,true);
                break;
            case R.id.iv_three:
                if (fourData == null || fourData.length <= 2) break;
                FreshGoodsDeatailssActivity.launch(mContext,fourData[2].goods_id,fourData[2].shop_price,fourData[2].market_price,fourData[2].goods_name,fourData[2].goods_img,fourData[2].goods_number,true);
                break;
            case R.id.iv_four:
                if (fourData == null || fourData.length <= 3) break;
                FreshGoodsDeatailssActivity.launch(mContext,fourData[3].goods_id,fourData[3].shop_price,fourData[3].market_price,fourData[3].goods_name,fourData[3].goods_img,fourData[3].goods_number,true);
                break;
            case R.id.iv_info:
                InfoCenterActivity.lanuch(mContext);
                break;
            case R.id.ll_tenement:
                TenementServiceActivity.launch(mContext);
                break;
            case R.id.ll_household_service:
                HouseholdServiceActivity.launch(mContext);
                break;
            case R.id.ll_e_supermarket:
                ESupermarketActivity.launch(mContext);
                break;
            case R.id.ll_clothes_cleaning:
                ClothesCleaningActivity.launch(mContext);
                break;
            case R.id.ll_automobile_service:
                WashTheCarsActivity.launch(mContext);
                break;
            case R.id.ll_welfare:
                IntegralsActivity.launch(mContext);
                break;
            case R.id.ll_quality_life:
                QualityLifeActivity.launch(mContext);
                break;
            case R.id.ll_life_pay:
                // Life payment needs a logged-in user. An empty UserInfo.userName sends the user
                // to the login screen instead.
                if (UserInfo.userName.equals("")){
                    UserLoginActivity.launch(mContext);
                }else {
                    LifePayActivity.lanuch(mContext);
                }
                break;
            case R.id.ll_building_service:
                PropertyServiceActivity.launch(mContext);
                break;
            case R.id.ll_category:
                CategoryActivity.lanuch(mContext);
                break;
            // Views without a matching id are ignored.
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts carousel auto-play when the fragment becomes visible again. The null check
        // covers a start that comes before the carousel response.
        if(vpAdapter != null){
            vpAdapter.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops auto-play while the fragment is not visible. Nothing is stopped if the carousel
        // never loaded.
        if(vpAdapter != null){
            vpAdapter.stop();
        }
    }
}
