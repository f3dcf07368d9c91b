/*
 * Builds the home page. Once setupViews has bound the layout, it sends separate requests for the
 * notice title, four hot products, the community news list, the sliding activity banner and the
 * image carousel. Each response handler fills only its own views, so the responses can finish in
 * any order. The tiles each open one screen, and life pay first goes to login when no user name is
 * set. News is paged by remembering the last article_id, and dataInfo keeps the loaded items in
 * list order so that item clicks can find their article. The carousel adapter starts when it is
 * built, and onStart and onStop restart and stop it.
 */
package com.ls.smart.ui.mainpage;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gm.lib.base.GMBaseFragment;
import com.gm.lib.model.ResultModel;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.utils.GMDipHelper;
import com.gm.lib.utils.GMImageLoaderIUtil;
import com.ls.smart.R;
import com.ls.smart.adapter.MainPagerNewsAdapter;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.homePager.HomeActivityReq;
import com.ls.smart.entity.homePager.HomeActivityResp;
import com.ls.smart.entity.homePager.HomeCarouselReq;
import com.ls.smart.entity.homePager.HomeCarouselResp;
import com.ls.smart.entity.homePager.HomeNewReq;
import com.ls.smart.entity.homePager.HomeNewResp;
import com.ls.smart.entity.homePager.HomeSellHotReq;
import com.ls.smart.entity.homePager.HomeSellHotResp;
import com.ls.smart.entity.news.HomeSellNewsSheQuReq;
import com.ls.smart.entity.news.HomeSellNewsSheQuResp;
import com.ls.smart.ui.Login.UserLoginActivity;
import com.ls.smart.ui.infoCenter.InfoCenterActivity;
import com.ls.smart.ui.mainpage.FamilyCenter.notice.Notice;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.ESupermarketActivity;
import com.ls.smart.ui.mainpage.Houselease.HouseleaseActivity;
import com.ls.smart.ui.mainpage.Integral.IntegralForActivity;
import com.ls.smart.ui.mainpage.WashCar.WashTheCarsActivity;
import com.ls.smart.ui.mainpage.clothesCleaning.ClothesCleaningActivity;
import com.ls.smart.ui.mainpage.householdService.HouseholdServiceActivity;
import com.ls.smart.ui.mainpage.lifePay.LifePayActivity;
import com.ls.smart.ui.mainpage.moreNews.MoreNewsListActivity;
import com.ls.smart.ui.mainpage.qualityLife.QualityLifeActivity;
import com.ls.smart.ui.mainpage.tenementService.TenementServiceActivity;
import com.ls.smart.ui.shopeFenLei.CategoryActivity;
import com.ls.smart.utils.NextPager;
import com.ls.smart.utils.VPAdapter;
import com.ls.smart.utils.VPListener;
import com.ls.smart.views.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class MainpageFragment extends GMBaseFragment {

    private ViewPager vp;
    private LinearLayout llTenement;//物业服务
    private LinearLayout llHouseholdService;//家政服务
    private LinearLayout llESupermarket;//生活超市
    private LinearLayout llClothesCleaning;//洗衣清洁
    private LinearLayout llAutomobileService;//洗车服务
    private LinearLayout llWelfare;//福利中心
    private LinearLayout llQualityLife;//品质生活
    private LinearLayout llLifePay;//生活缴费
    private LinearLayout llBuildingService;//房屋租售
    private LinearLayout llCategory; //更多服务
    private LinearLayout linear_announcement;
    private LinearLayout linear_dot; //viewpager轮播监听
    /**
     * Null until the carousel response arrives. onStart and onStop check it for that reason.
     */
    private VPAdapter vpAdapter;
    private ImageView iv_ad_0, iv_ad_1, iv_ad_2, iv_ad_3, iv_info;
    private TextView tv_news;
    private TextView tv_gong_gao;//公告
    private TextView tv_title0, tv_title1, tv_title2, tv_title3;
    private TextView tv_content0, tv_content1, tv_content2, tv_content3;
    private ScrollView scrollView;
    private LinearLayout ll_huodong;
    private TextView tv_title, tv_keywords, tv_description, tv_time;
    private RelativeLayout ll_tag;
    private LinearLayout ll_shope_0, ll_shope_1, ll_shope_2, ll_shope_3;
    private MyListView myListView;
    /**
     * Created again on each first-page load and kept for later pages. While it is null, initNews
     * always takes the first-page path.
     */
    private MainPagerNewsAdapter adapter;
    private Button btn_more;
    /**
     * Holds every news item loaded so far, in list order. It is read by list position when an item
     * is clicked.
     */
    private List<HomeSellNewsSheQuResp> dataInfo = new ArrayList<>();

    /**
     * Cursor for paging: the article_id of the last item in the most recent news response. It is
     * null before the first response arrives.
     */
    private String article_id;

    /**
     * Creates a fragment with no arguments. All setup happens later, in setupViews.
     */
    public static MainpageFragment getInstance() {
        MainpageFragment fragment = new MainpageFragment();
        return fragment;
    }

    @Override
    protected int getRootViewId() {
        return R.layout.fragment_mainpages;
    }

    @Override
    protected void setupViews(View view) {
        // Base setup runs first. Then every view field used by the handlers below is bound, before
        // any request is sent, because each response handler writes into these fields.
        super.setupViews(view);
        vp = v(view, R.id.vp);
        llTenement = v(view, R.id.ll_tenement);
        llHouseholdService = v(view, R.id.ll_household_service);
        llESupermarket = v(view, R.id.ll_e_supermarket);
        llClothesCleaning = v(view, R.id.ll_clothes_cleaning);
        llAutomobileService = v(view, R.id.ll_automobile_service);
        llWelfare = v(view, R.id.ll_welfare);
        llQualityLife = v(view, R.id.ll_quality_life);
        llLifePay = v(view, R.id.ll_life_pay);
        llBuildingService = v(view, R.id.ll_building_service);
        llCategory = v(view, R.id.ll_category);
        iv_ad_0 = v(view, R.id.iv_ad_0);
        iv_ad_1 = v(view, R.id.iv_ad_1);
        iv_ad_2 = v(view, R.id.iv_ad_2);
        iv_ad_3 = v(view, R.id.iv_ad_3);
        iv_info = v(view, R.id.iv_info);
        tv_news = v(view, R.id.tv_news);
        tv_title0 = v(view, R.id.tv_title0);
        tv_title1 = v(view, R.id.tv_title1);
        tv_title2 = v(view, R.id.tv_title2);
        tv_title3 = v(view, R.id.tv_title3);
        tv_content0 = v(view, R.id.tv_content0);
        tv_content1 = v(view, R.id.tv_content1);
        tv_content2 = v(view, R.id.tv_content2);
        tv_content3 = v(view, R.id.tv_content3);
        scrollView = v(view, R.id.scroll);
        tv_title = v(view, R.id.tv_title);
        tv_keywords = v(view, R.id.tv_keywords);
        tv_description = v(view, R.id.tv_description);
        tv_time = v(view, R.id.tv_time);
        tv_gong_gao = v(view, R.id.tv_gong_gao);
        ll_shope_0 = v(view, R.id.ll_shope_0);
        ll_shope_1 = v(view, R.id.ll_shope_1);
        ll_shope_2 = v(view, R.id.ll_shope_2);
        ll_shope_3 = v(view, R.id.ll_shope_3);
        linear_announcement = v(view, R.id.linear_announcement);
        myListView = v(view, R.id.mv_news);
        btn_more = v(view, R.id.btn_more);
        ll_tag = v(view, R.id.ll_tag);
        ll_huodong = v(view, R.id.ll_huodong);
        linear_dot = v(view, R.id.linear_dot);
        // The shop and news sections are made visible here, whether or not their requests later
        // succeed.
        v(view, R.id.ll_shope).setVisibility(View.VISIBLE);
        v(view, R.id.ll_news).setVisibility(View.VISIBLE);


        // Makes ll_tag focusable in both normal and touch mode, then asks for focus both ways, so
        // focus starts on this view when the page opens.
        ll_tag.setFocusable(true);
        ll_tag.setFocusableInTouchMode(true);
        ll_tag.requestFocus();
        ll_tag.requestFocusFromTouch();


        // Notice title. Only a success override is given here, so tv_gong_gao is written only when
        // this request succeeds.
        HomeNewReq newReq = new HomeNewReq();
        newReq.httpData(mContext, new GMApiHandler<HomeNewResp>() {
            @Override
            public void onGMSuccess(HomeNewResp data) {
                tv_gong_gao.setText(data.title);
            }
        });

        // Hot products fill up to four fixed slots. For example, a response of two items fills
        // slots 0 and 1 and leaves slots 2 and 3 untouched.
        HomeSellHotReq hotreq = new HomeSellHotReq();
        hotreq.httpData(mContext, new GMApiHandler<HomeSellHotResp[]>() {
            @Override
            public void onGMSuccess(final HomeSellHotResp[] data) {
                // The four product slots are filled from the first four items of the response, in
                // order. A slot with no matching item is left as it is.
                if (data.length > 0) {
                    tv_title0.setText(data[0].goods_name);
                    tv_content0.setText(data[0].keywords);
                    GMImageLoaderIUtil.loadImage(data[0].goods_img, iv_ad_0);
                }

                if (data.length > 1) {
                    tv_title1.setText(data[1].goods_name);
                    tv_content1.setText(data[1].keywords);
                    GMImageLoaderIUtil.loadImage(data[1].goods_img, iv_ad_1);
                }

                if (data.length > 2) {
                    tv_title2.setText(data[2].goods_name);
                    tv_content2.setText(data[2].keywords);
                    GMImageLoaderIUtil.loadImage(data[2].goods_img, iv_ad_2);
                }

                if (data.length > 3) {
                    tv_title3.setText(data[3].goods_name);
                    tv_content3.setText(data[3].keywords);
                    GMImageLoaderIUtil.loadImage(data[3].goods_img, iv_ad_3);
                }

                // Each listener captures this response's data array and reads cat_id and goods_id
                // from it on click. A slot whose index is past the end of the array gets no
                // listener from this response.
                if (data.length > 0)
                ll_shope_0.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NextPager.doNextPager(data[0].cat_id, data[0].goods_id, mContext);
                    }
                });

                if (data.length > 1)
                ll_shope_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NextPager.doNextPager(data[1].cat_id, data[1].goods_id, mContext);
                    }
                });

                if (data.length > 2)
                ll_shope_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NextPager.doNextPager(data[2].cat_id, data[2].goods_id, mContext);
                    }
                });

                if (data.length > 3)
                ll_shope_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NextPager.doNextPager(data[3].cat_id, data[3].goods_id, mContext);
                    }
                });
            }
        });


        // Loads the first page at once. Only btn_more asks for later pages.
        initNews(0);//首次进不加载更多
        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initNews(1);
            }
        });
        // The position is used directly as an index into dataInfo. This relies on dataInfo holding
        // the same items in the same order as the adapter, which addData keeps in step after each
        // page.
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MoreNewsListActivity.launch(mContext, dataInfo.get(position).article_id);
            }
        });

        // Scrolling activity banner. linear_announcement is shown on success and hidden on
        // failure, so its visibility follows this one request.
        HomeActivityReq activityReq = new HomeActivityReq();
        activityReq.httpData(mContext, new GMApiHandler<HomeActivityResp>() {
            @Override
            public void onGMSuccess(final HomeActivityResp data) {
                tv_news.setText(data.title);
                linear_announcement.setVisibility(View.VISIBLE);
                // Moves tv_news along x from 0 to 200dp. Both y values come from dip2px of 0, so
                // there is no vertical movement.
                Animation animation = new TranslateAnimation(0, GMDipHelper.dip2px(mContext, 200), GMDipHelper.dip2px(mContext, 0), -GMDipHelper.dip2px(mContext, 0));
                // -1 is Animation.INFINITE. With REVERSE mode each 3200 ms pass alternates
                // direction, so the title slides right, then back left, and repeats.
                animation.setRepeatCount(-1);
                animation.setDuration(3200);
                animation.setRepeatMode(Animation.REVERSE);
                tv_news.startAnimation(animation);
                // The listener captures this response, so a tap opens the notice with the
                // article_id that was received here.
                linear_announcement.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Notice.launch(mContext, data.article_id);
                    }
                });
            }

            @Override
            public void onGMFail(ResultModel resultModel) {
                // On failure the whole bar is hidden, so an empty title row is never shown.
                linear_announcement.setVisibility(View.GONE);
            }
        });


        iv_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfoCenterActivity.lanuch(mContext);
            }
        });

        // Each tile below opens a single screen with no checks, except the life pay tile.
        llTenement.setOnClickListener(new View.OnClickListener() {//物业服务
            @Override
            public void onClick(View v) {
                TenementServiceActivity.launch(mContext);
            }
        });

        llHouseholdService.setOnClickListener(new View.OnClickListener() {//家政服务
            @Override
            public void onClick(View v) {
                HouseholdServiceActivity.launch(mContext);

            }
        });

        llESupermarket.setOnClickListener(new View.OnClickListener() {//生活超市
            @Override
            public void onClick(View v) {
                ESupermarketActivity.launch(mContext);
            }
        });

        llClothesCleaning.setOnClickListener(new View.OnClickListener() {//洗衣\清洁
            @Override
            public void onClick(View v) {
                ClothesCleaningActivity.launch(mContext);
            }
        });

        llAutomobileService.setOnClickListener(new View.OnClickListener() {//洗车服务
            @Override
            public void onClick(View v) {
                WashTheCarsActivity.launch(mContext);
            }
        });

        llWelfare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntegralForActivity.launch(mContext);
            }
        });

        llQualityLife.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QualityLifeActivity.launch(mContext);
            }
        });

        llLifePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When UserInfo.userName is empty the user is sent to login first. Any other name
                // opens life pay directly.
                if (UserInfo.userName.equals("")) {
                    UserLoginActivity.launch(mContext);
                } else {
                    LifePayActivity.lanuch(mContext);
                }
            }
        });

        llBuildingService.setOnClickListener(new View.OnClickListener() {//物业租售
            @Override
            public void onClick(View v) {
                HouseleaseActivity.launch(mContext);

            }
        });

        llCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CategoryActivity.lanuch(mContext);
            }
        });
        initData(view);
    }

    private void initData(View v) {
        // Carousel data arrives once per setupViews. The adapter is built only in this success
        // handler, so before it arrives vpAdapter stays null.
        HomeCarouselReq req = new HomeCarouselReq();
        req.httpData(mContext, new GMApiHandler<HomeCarouselResp[]>() {
            @Override
            public void onGMSuccess(final HomeCarouselResp[] data) {
                // The adapter receives both the pager and the full data array. The pager is set up
                // before start is called.
                vpAdapter = new VPAdapter(mContext, vp, data);
                vp.setAdapter(vpAdapter);
                // The pager opens on page index 1, not 0.
                vp.setCurrentItem(1);
                // VPListener gets the dot container and the item count, for example 5 when the
                // response holds five carousel items.
                vp.setOnPageChangeListener(new VPListener(linear_dot, data.length, mContext, vp));
                vpAdapter.start();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The carousel adapter is started again each time the fragment becomes visible. The null
        // check covers an onStart that runs before the carousel response has arrived.
        if (vpAdapter != null) {
            vpAdapter.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the carousel adapter when the fragment is no longer visible, paired with the start
        // in onStart.
        if (vpAdapter != null) {
            vpAdapter.stop();
        }
    }

    //第一次进不加载更多(0)
    public void initNews(int times) {
        // A value of 0, or any value before an adapter exists, loads the first page and rebuilds
        // the adapter; any other value asks for the page after article_id and appends to it.
        if (times == 0 || adapter == null) {
            // First-page path. The request is sent without setting article_id, unlike the
            // later-page branch below.
            HomeSellNewsSheQuReq sheQuReq = new HomeSellNewsSheQuReq();
            sheQuReq.httpData(mContext, new GMApiHandler<HomeSellNewsSheQuResp[]>() {
                @Override
                public void onGMSuccess(final HomeSellNewsSheQuResp[] data) {
                    // dataInfo is cleared before it is refilled, so that it matches the new
                    // adapter item for item. For example, a ten-item response leaves dataInfo with
                    // ten entries, and article_id holds the tenth item's id.
                    dataInfo.clear();
                    article_id = data[data.length - 1].article_id;
                    adapter = new MainPagerNewsAdapter(mContext);
                    adapter.DataChangedSet(data);
                    addData(data);
                    // The list is given the new adapter only after the adapter and dataInfo both
                    // hold this response's items.
                    myListView.setAdapter(adapter);
                }
            });

        } else {
            // Later-page path. The stored cursor is sent, and the new last id replaces it, so each
            // click asks for the page after the last loaded item.
            HomeSellNewsSheQuReq homeHousingNewsReq = new HomeSellNewsSheQuReq();
            homeHousingNewsReq.article_id = article_id;
            homeHousingNewsReq.httpData(mContext, new GMApiHandler<HomeSellNewsSheQuResp[]>() {
                @Override
                public void onGMSuccess(HomeSellNewsSheQuResp[] data) {
                    // Example: with ten items loaded, a response of five makes dataInfo grow to
                    // fifteen, and article_id moves to the fifteenth item's id.
                    article_id = data[data.length - 1].article_id;
                    adapter.DataChangedSet(data);
                    // The adapter is refreshed before dataInfo is extended. Both happen in this
                    // one handler, so they agree again once it returns.
                    adapter.notifyDataSetChanged();
                    addData(data);
                }

                @Override
                public void onGMFail(ResultModel resultModel) {
                    // A failed later-page request only changes the button text. The button stays
                    // clickable, and article_id is not changed, so another click sends the same
                    // cursor again.
                    btn_more.setText("没有了");
                }
            });
        }

    }

    /**
     * Appends every element of resp to dataInfo in array order. An empty array adds nothing.
     */
    public void addData(HomeSellNewsSheQuResp[] resp) {
        for (int i = 0; i < resp.length; i++) {
            dataInfo.add(resp[i]);
        }
    }
}
