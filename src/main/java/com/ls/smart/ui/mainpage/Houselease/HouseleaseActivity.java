/*
 * Lists rental houses under a banner carousel. initData sends two separate requests: one fills the
 * list and makes each row open the web-based detail screen for that row's goods id, and the other
 * builds the carousel adapter and page listener once the banner data arrives. vpAdapter stays null
 * until that banner response comes back, which is why onRestart and onStop check it before they
 * start or stop the carousel.
 */
package com.ls.smart.ui.mainpage.Houselease;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.adapter.HouseleaseAdapter;
import com.ls.smart.entity.homePager.HomeOtherCarouselReq;
import com.ls.smart.entity.homePager.HomeOtherCarouselResp;
import com.ls.smart.entity.mainpage.houseLease.HouseRentReq;
import com.ls.smart.entity.mainpage.houseLease.HouseRentResp;
import com.ls.smart.utils.VPAdapter;
import com.ls.smart.utils.VPListener;

public class HouseleaseActivity extends GMBaseActivity {

    private AbTitleBar abTitleBar;
    private ListView lv_house_detail;
    private VPAdapter vpAdapter;
    private ViewPager vp;
    private LinearLayout linear_dot;

    public static void launch(Context _context) {
        ActivityUtil.startActivity(_context, HouseleaseActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_houselease;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        abTitleBar = (AbTitleBar) v(R.id.title_bar);
        lv_house_detail = (ListView) v(R.id.lv_house_detail);
        vp = (ViewPager) v(R.id.vp);
        linear_dot = (LinearLayout) v(R.id.linear_dot);
    }

    @Override
    public void initData() {
        super.initData();

        abTitleBar.setLeftVisible();
        abTitleBar.setTitleText(R.string.title_activity_hourselease);

        // The two requests are not chained, so either response may be handled first, and neither
        // callback touches the other's views.
        httpData();

        initViewPager();
    }

    /**
     * 初始化viewpager
     */
    private void initViewPager() {
        HomeOtherCarouselReq req = new HomeOtherCarouselReq();
        req.cat_id = "121";
        req.httpData(mContext, new GMApiHandler<HomeOtherCarouselResp[]>() {
            @Override
            public void onGMSuccess(HomeOtherCarouselResp[] data) {
                vpAdapter = new VPAdapter(mContext, vp, data);
                vp.setAdapter(vpAdapter);
                // The pager opens on index 1 rather than 0, and VPListener gets the dot container
                // and the banner count so it can follow page changes.
                vp.setCurrentItem(1);
                vp.setOnPageChangeListener(new VPListener(linear_dot, data.length, mContext, vp));
                vpAdapter.start();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Null until the carousel response arrives; when the screen comes back, this resumes the
        // carousel that onStop halted while it was out of view.
        if (vpAdapter != null) {
            vpAdapter.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (vpAdapter != null) {
            vpAdapter.stop();
        }
    }

    /**
     * 获取数据
     */
    private void httpData() {
        HouseRentReq houseRentReq = new HouseRentReq();
        houseRentReq.httpData(mContext, new GMApiHandler<HouseRentResp[]>() {
            @Override
            public void onGMSuccess(final HouseRentResp[] data) {
                lv_house_detail.setAdapter(new HouseleaseAdapter(mContext, data));
                lv_house_detail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // This opens Houselease1Activity, the WebView detail page, and not
                        // HouseleaseDetailActivity.
                        Houselease1Activity.launch(mContext, data[position].goods_id);
                    }
                });
            }
        });
    }
}
