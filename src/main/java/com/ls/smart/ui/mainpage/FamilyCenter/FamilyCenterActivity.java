/*
 * Builds a family-centre screen with a carousel of images at the top, six fixed tiles that each
 * open another screen, and four product slots. initData uses the views that setupViews binds, so
 * it has to run after it. initData sets up the title bar, requests the hot-selling products, wires
 * the tiles and then requests the carousel. Both requests are asynchronous, so the product slots
 * and the carousel are filled only when their responses succeed. Carousel auto-play follows the
 * activity lifecycle through onRestart and onStop, which act only once the carousel adapter
 * exists.
 */
package com.ls.smart.ui.mainpage.FamilyCenter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.utils.GMImageLoaderIUtil;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.entity.homeCenter.HomeCarouselReq;
import com.ls.smart.entity.homeCenter.HomeSellHotReq;
import com.ls.smart.entity.homeCenter.HomeSellHotResp;
import com.ls.smart.entity.homePager.HomeCarouselResp;
import com.ls.smart.ui.mainpage.FamilyCenter.communityHealthCare.CommunityHealthCareActivity;
import com.ls.smart.ui.mainpage.FamilyCenter.decorate.DecorateActivity;
import com.ls.smart.ui.mainpage.qualityLife.ParentChildActivity;
import com.ls.smart.ui.mainpage.qualityLife.beauty.HairDressingActivity;
import com.ls.smart.ui.mainpage.qualityLife.flower.FlowersCakeActivity;
import com.ls.smart.utils.NextPager;
import com.ls.smart.utils.VPAdapter;
import com.ls.smart.utils.VPListener;

public class FamilyCenterActivity extends GMBaseActivity {

    public static void launch(Context _context) {
        ActivityUtil.startActivity(_context, FamilyCenterActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_family_center;
    }

    AbTitleBar abTitleBar;
    /**
     * Entry tiles, each wired in initData to open one fixed screen when tapped.
     */
    RelativeLayout
            rela_house_keeping, rela_decorate, rela_prent_child, rela_community_Health_Care, rela_flowers_cake, rela_hair_dressing;


    /**
     * Product slot views go by index: slot n uses iv_ad_n, tv_titlen, tv_contentn and ll_shope_n,
     * all filled from item n of the hot-selling response.
     */
    ImageView iv_ad_0, iv_ad_1, iv_ad_2, iv_ad_3;

    TextView tv_title0, tv_title1, tv_title2, tv_title3, tv_content0, tv_content1, tv_content2, tv_content3, tv_news;

    LinearLayout ll_shope_0, ll_shope_1, ll_shope_2, ll_shope_3, linear_dot;

    ScrollView scrollView;

    ViewPager vp;
    /**
     * Null until the carousel request succeeds, so onRestart and onStop check it before starting
     * or stopping auto-play.
     */
    VPAdapter vpAdapter;

    @Override
    protected void setupViews() {
        super.setupViews();
        abTitleBar = v(R.id.title_bar);

        rela_house_keeping = v(R.id.rela_house_keeping);
        rela_decorate = v(R.id.rela_decorate);
        rela_prent_child = v(R.id.rela_prent_child);
        rela_community_Health_Care = v(R.id.rela_community_Health_Care);
        rela_flowers_cake = v(R.id.rela_flowers_cake);
        rela_hair_dressing = v(R.id.rela_hair_dressing);

        iv_ad_0 = v(R.id.iv_ad_0);
        iv_ad_1 = v(R.id.iv_ad_1);
        iv_ad_2 = v(R.id.iv_ad_2);
        iv_ad_3 = v(R.id.iv_ad_3);

        tv_title0 = v(R.id.tv_title0);
        tv_title1 = v(R.id.tv_title1);
        tv_title2 = v(R.id.tv_title2);
        tv_title3 = v(R.id.tv_title3);

        tv_content0 = v(R.id.tv_content0);
        tv_content1 = v(R.id.tv_content1);
        tv_content2 = v(R.id.tv_content2);
        tv_content3 = v(R.id.tv_content3);
        ll_shope_0 = v(R.id.ll_shope_0);
        ll_shope_1 = v(R.id.ll_shope_1);
        ll_shope_2 = v(R.id.ll_shope_2);
        ll_shope_3 = v(R.id.ll_shope_3);

        scrollView = v(R.id.scrollView);

        // linear_dot is the container handed to VPListener along with the carousel item count.
        linear_dot = v(R.id.linear_dot);
        vp = v(R.id.vp);
    }

    @Override
    public void initData() {
        super.initData();
        abTitleBar.setLeftVisible();

        abTitleBar.setTitleText(R.string.tab_info_family);

        abTitleBar.setBackgroundResource(R.drawable.top_bar);

        // Fills the four fixed product slots from one response. Slots 0 to 3 read data[0] to
        // data[3], and a slot with no matching item is left as it is. Any items after the fourth
        // are not shown.
        HomeSellHotReq homeSellHotReq = new HomeSellHotReq();
        // Only onGMSuccess is overridden, so the slots are filled only when the request succeeds
        // and otherwise keep what the layout gives them.
        homeSellHotReq.httpData(mContext, new GMApiHandler<HomeSellHotResp[]>() {
            @Override
            public void onGMSuccess(final HomeSellHotResp[] data) {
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

                // A slot gets a click listener only when its item exists, so with a two-item
                // response ll_shope_2 and ll_shope_3 get none. Each listener captures the final
                // data array and passes that item's cat_id and goods_id to NextPager with this
                // activity's context.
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


        // The first two tiles both open DecorateActivity and differ only in the string passed with
        // it: "53" here and "64" for rela_decorate.
        rela_house_keeping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DecorateActivity.launch(mContext, "53");
            }
        });
        rela_decorate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DecorateActivity.launch(mContext, "64");
            }
        });
        rela_prent_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ParentChildActivity.launch(mContext);
            }
        });
        rela_community_Health_Care.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommunityHealthCareActivity.launch(mContext);
            }
        });
        rela_flowers_cake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlowersCakeActivity.launch(mContext);
            }
        });
        rela_hair_dressing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HairDressingActivity.launch(mContext);
            }
        });

        // The carousel request goes out last, after the product request and all tile listeners;
        // the two responses may arrive in either order.
        initViewPager();

    }

    private void initViewPager() {
        HomeCarouselReq adverReq = new HomeCarouselReq();
        adverReq.httpData(mContext, new GMApiHandler<HomeCarouselResp[]>() {
            @Override
            public void onGMSuccess(HomeCarouselResp[] data) {
                // The adapter gets the pager and the whole response array, and it is kept in
                // vpAdapter so the lifecycle methods can reach it.
                vpAdapter = new VPAdapter(mContext, vp, data);
                vp.setAdapter(vpAdapter);
                // The page is selected before the page listener is attached, so VPListener is not
                // told about this first selection.
                vp.setCurrentItem(1);
                // VPListener receives the dot container, the item count (data.length), the context
                // and the pager itself.
                vp.setOnPageChangeListener(new VPListener(linear_dot, data.length, mContext, vp));
                // Auto-play starts only once both the adapter and the page listener are in place.
                vpAdapter.start();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes auto-play on return to this screen. The null check covers a restart that happens
        // before the carousel response arrived.
        if (vpAdapter != null) {
            vpAdapter.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops auto-play whenever the screen stops, which pairs with the start in onRestart.
        if (vpAdapter != null) {
            vpAdapter.stop();
        }
    }


}
