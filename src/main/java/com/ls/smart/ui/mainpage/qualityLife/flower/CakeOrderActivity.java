/*
 * Builds a cake ordering screen from two independent server requests: a carousel of banners at the
 * top and a grid of cake goods below. The carousel reply feeds a VPAdapter and a VPListener that
 * share the same ViewPager and dot container. The grid reply is stored in datainfo so a tapped
 * cell can open the goods detail screen. The two replies may arrive in either order, since neither
 * reads the other's data.
 */
package com.ls.smart.ui.mainpage.qualityLife.flower;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.adapter.ActivityCackeOrderAdapter;
import com.ls.smart.entity.homePager.HomeCarouselReq;
import com.ls.smart.entity.homePager.HomeCarouselResp;
import com.ls.smart.entity.mainpage.flowerAndCake.GoodsCakeReq;
import com.ls.smart.entity.mainpage.flowerAndCake.GoodsCakeResp;
import com.ls.smart.utils.VPAdapter;
import com.ls.smart.utils.VPListener;

public class CakeOrderActivity extends GMBaseActivity {

    private AbTitleBar abTitleBar;
    private ViewPager vp;
    private VPAdapter vpAdapter;
    private LinearLayout linear_dot;
    private GridView gv_flowers;
    private ScrollView scrollvie_flowers;
    /**
     * Holds the latest grid reply; the item listener indexes it by cell position.
     */
    private GoodsCakeResp[] datainfo;

    public static void launch(Context _context) {
        ActivityUtil.startActivity(_context, CakeOrderActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_cake_order;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        abTitleBar = v(R.id.title_bar);
        vp = v(R.id.vp);
        linear_dot = v(R.id.linear_dot);
        gv_flowers = v(R.id.gv_flowers);
        scrollvie_flowers = v(R.id.scrollvie_flowers);
    }


    @Override
    public void initData() {
        super.initData();
        abTitleBar.setLeftVisible();
        abTitleBar.setTitleText(R.string.title_activity_cake_order);
        //顶部轮播图
        HomeCarouselReq _bean = new HomeCarouselReq();
        _bean.httpData(mContext, new GMApiHandler<HomeCarouselResp[]>() {
            @Override
            public void onGMSuccess(HomeCarouselResp[] _obj) {
                // The adapter, page listener and start call run only after the reply, since each
                // needs the banner array; the listener also gets its length for the dot row.
                vpAdapter = new VPAdapter(mContext, vp, _obj);
                vp.setAdapter(vpAdapter);
                // Opens on page index 1 rather than 0.
                vp.setCurrentItem(1);
                vp.setOnPageChangeListener(new VPListener(linear_dot, _obj.length, mContext, vp));
                vpAdapter.start();
            }
        });

        GoodsCakeReq obj = new GoodsCakeReq();
        obj.httpData(mContext, new GMApiHandler<GoodsCakeResp[]>() {
            @Override
            public void onGMSuccess(GoodsCakeResp[] _obj) {
                gv_flowers.setAdapter(new ActivityCackeOrderAdapter(mContext, _obj));
                scrollvie_flowers.smoothScrollBy(0, 0);
                datainfo = _obj;
            }
        });
        gv_flowers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // goods_thumb is passed as the image here, while the TD screens pass goods_img for
                // the same argument. datainfo is set in the same callback that gives the grid its
                // rows, so any tappable cell has a matching entry.
                FlowerAndCakeDeatailsActivity.launch(mContext, datainfo[i].goods_id, datainfo[i].shop_price, datainfo[i].market_price, datainfo[i].goods_name, datainfo[i].goods_thumb, true);
            }
        });
    }
}
