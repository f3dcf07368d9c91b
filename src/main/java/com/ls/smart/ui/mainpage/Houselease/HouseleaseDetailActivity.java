/*
 * Shows a rental listing with native views: text fields, an HTML description, a picture carousel
 * with six dot indicators, and an appointment button that phones the listed number. getIntentData
 * reads the goods id and sends two requests with it, one for the detail record and one for the
 * pictures. Their callbacks write straight into the views, so setupViews must already have bound
 * them. initData sets the title and attaches the dot listener and the button handler. mobile is
 * the state shared between the detail response and the button, and vpAdapter is shared with onStop
 * and onRestart.
 */
package com.ls.smart.ui.mainpage.Houselease;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.mainpage.houseLease.HouseRentDetailReq;
import com.ls.smart.entity.mainpage.houseLease.HouseRentDetailResp;
import com.ls.smart.entity.mainpage.houseLease.HouseRentPicReq;
import com.ls.smart.entity.mainpage.houseLease.HouseRentPicResp;
import com.ls.smart.ui.Login.UserLoginActivity;
import com.ls.smart.ui.mainpage.exchange.VPAdapter;
import com.ls.smart.ui.mainpage.exchange.VPListener;
import com.ls.smart.utils.CallPhone;

import java.util.ArrayList;
import java.util.List;

/**
 * 房屋价格详情
 */
public class HouseleaseDetailActivity extends GMBaseActivity {
    private AbTitleBar abTitleBar;
    private VPAdapter vpAdapter;
    private ViewPager vp;
    private TextView tv_goods_name;
    private TextView tv_address_1;
    private TextView tv_address_2;
    private TextView tv_shop_price;
    private TextView tv_room;
    private TextView tv_root;
    private TextView tv_number;
    private TextView tv_unit_price;
    private TextView tv_floor;
    private TextView tv_time;
    private TextView tv_lift;
    private TextView tv_user_number;
    private TextView tv_air;
    private TextView tv_orientation;
    private TextView tv_fishing;
    /**预约*/
    private Button btn_appointment;
    private TextView tv_introduce;
    /**电话号码*/
    private String mobile;
    private WebView wv_content;

    /**
     * Stores the id under "goodsId", the key that both requests in getIntentData read.
     */
    public static void launch(Context _context, String goods_id) {
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goods_id);
        ActivityUtil.startActivity(_context, HouseleaseDetailActivity.class, bundle);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_houselease_detail;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        abTitleBar = (AbTitleBar) v(R.id.title_bar);
        tv_goods_name = (TextView) v(R.id.tv_goods_name);
        tv_address_1 = (TextView) v(R.id.tv_address_1);
        tv_address_2 = (TextView) v(R.id.tv_address_2);
        tv_shop_price = (TextView) v(R.id.tv_shop_price);
        tv_room = (TextView) v(R.id.tv_room);
        tv_root = (TextView) v(R.id.tv_root);
        tv_number = (TextView) v(R.id.tv_number);
        tv_unit_price = (TextView) v(R.id.tv_unit_price);
        tv_floor = (TextView) v(R.id.tv_floor);
        tv_time = (TextView) v(R.id.tv_time);
        tv_lift = (TextView) v(R.id.tv_lift);
        tv_user_number = (TextView) v(R.id.tv_user_number);
        tv_air = (TextView) v(R.id.tv_air);
        tv_orientation = (TextView) v(R.id.tv_orientation);
        tv_fishing = (TextView) v(R.id.tv_fishing);
        vp = (ViewPager) v(R.id.vp);
        btn_appointment = (Button) v(R.id.btn_appointment);
        wv_content = (WebView) v(R.id.wv_content);
    }

    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        HouseRentDetailReq houseRentDetailReq = new HouseRentDetailReq();
        houseRentDetailReq.goods_id = bundle.getString("goodsId");
        // Both requests run at the same time with the same goods id, and their callbacks do not
        // depend on each other, so the text may appear before or after the carousel.
        houseRentDetailReq.httpData(mContext, new GMApiHandler<HouseRentDetailResp>() {
            @Override
            public void onGMSuccess(HouseRentDetailResp _data) {
                // Every value shown comes from the nested info record, not from the top-level
                // response.
                HouseRentDetailResp.InfoEntity data = _data.getInfo();
                /** 电话号码*/
                mobile = data.getMobile();
                tv_goods_name.setText(data.getGoods_name());
                tv_address_1.setText(data.getAddress());
                tv_address_2.setText(data.getAddress_detail());
                tv_shop_price.setText(data.getShop_price());
                tv_room.setText(data.getRoom());
                tv_root.setText(data.getSquare());
                // The same number kept in mobile for dialing is also shown as text here.
                tv_number.setText(data.getMobile());
                tv_unit_price.setText(data.getUnit_price());
                tv_floor.setText(data.getFloor());
                tv_time.setText(data.getTime());
                tv_lift.setText(data.getLift());
                tv_user_number.setText(data.getUser_number());
                tv_air.setText(data.getAir());
                tv_orientation.setText(data.getOrientation());
                tv_fishing.setText(data.getFishing());
                // The description arrives as HTML text, so it is rendered with loadDataWithBaseURL
                // and a null base URL instead of being fetched by URL.
                wv_content.loadDataWithBaseURL(null, data.getGoods_desc(), "text/html", "utf-8", null);
            }
        });
        HouseRentPicReq houseRentPicReq = new HouseRentPicReq();
        houseRentPicReq.goods_id = bundle.getString("goodsId");
        houseRentPicReq.httpData(mContext, new GMApiHandler<HouseRentPicResp[]>() {
            @Override
            public void onGMSuccess(HouseRentPicResp[] data) {
                vpAdapter = new VPAdapter(mContext, vp, data);
                vp.setAdapter(vpAdapter);
                // The carousel starts as soon as the pictures arrive; the dot listener was already
                // attached to vp in initData, separately from this adapter.
                vpAdapter.start();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        abTitleBar.setTitleText(R.string.title_activity_hourselease_details);
        abTitleBar.setLeftVisible();
        initViewPager();
        btn_appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user with an empty user name is sent to login; a logged-in user dials mobile
                // only when it is non-null and non-empty.
                if (UserInfo.userName.equals("")) {
                    UserLoginActivity.launch(mContext);
                } else {
                    if (mobile != null && !mobile.equals("")) {
                        CallPhone.startCallPhone(mContext, mobile);
                    }
                }
            }
        });
    }

    /**
     * 初始化viewpager
     */
    private void initViewPager() {
        // The indicator is built from six fixed dot views in the layout, no matter how many
        // pictures the response returns.
        List<View> dots = new ArrayList<>();
        dots.add(v(R.id.v_dot0));
        dots.add(v(R.id.v_dot1));
        dots.add(v(R.id.v_dot2));
        dots.add(v(R.id.v_dot3));
        dots.add(v(R.id.v_dot4));
        dots.add(v(R.id.v_dot5));
        vp.setOnPageChangeListener(new VPListener(dots));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // vpAdapter is null until the pictures arrive; onStop halts the carousel and this call
        // resumes it when the screen returns.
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
}
