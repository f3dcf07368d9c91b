/*
 * Lists the current user's consumption orders, fetched from "/order/order_consume" once initData
 * has set up the title bar. A tapped row with order_status "1" opens the evaluation screen for
 * that order. Any other status copies the order's id, serial number, name and use_price into a
 * BuyOtherPayResp and opens the payment selection screen.
 */
package com.ls.smart.ui.personCenter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.adapter.PersonCenterMyConsumeAdapter;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.buyOhterPay.BuyOtherPayResp;
import com.ls.smart.entity.personCenter.consumeOrder.OrderOrderConsumeReq;
import com.ls.smart.entity.personCenter.consumeOrder.OrderOrderConsumeResp;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.SelectPayActivity;

/**
 * 我消费
 */
public class MyconsumeActivity extends GMBaseActivity {
    private AbTitleBar abTitleBar;

    public static void launch(Context _context) {
        ActivityUtil.startActivity(_context, MyconsumeActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_person_center_myconsume;
    }
    /**
     * Assigned in setupViews, which runs before initData uses it.
     */
    private ListView lv_myconsume;
    @Override
    protected void setupViews() {
        super.setupViews();
        abTitleBar = v(R.id.title_bar);
        lv_myconsume = v(R.id.lv_myconsume);
    }

    @Override
    public void initData() {
        super.initData();
        abTitleBar.setTitleText(R.string.my_consume);
        abTitleBar.setLeftVisible();
        httpData();
    }
    private void httpData() {
        OrderOrderConsumeReq orderOrderConsumeReq = new OrderOrderConsumeReq();
        orderOrderConsumeReq.user_id = UserInfo.userName;
        // The endpoint path is set on the request here rather than taken from the request class.
        orderOrderConsumeReq.url = "/order/order_consume";
        orderOrderConsumeReq.httpData(mContext, new GMApiHandler<OrderOrderConsumeResp[]>() {
            @Override
            public void onGMSuccess(final OrderOrderConsumeResp[] data) {
                // The adapter and the click listener are installed only on success, and both use
                // the same data array, so position indexes it directly.
                lv_myconsume.setAdapter(new PersonCenterMyConsumeAdapter(mContext,data));
                lv_myconsume.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        OrderOrderConsumeResp da = data[position];
                        // order_status is compared by calling equals on it, so a null status
                        // throws here.
                        if(da.order_status.equals("1"))
                            TenementEvaluateActivity.launch(mContext ,data[position].order_id,"订单评价",0);
                        else{
                            BuyOtherPayResp d = new BuyOtherPayResp();
                            d.order_id = da.order_id;
                            // The amount to pay is the order's use_price, passed on as
                            // goods_money.
                            d.goods_money = da.use_price;
                            d.goods_name = da.goods_name;
                            d.order_sn = da.order_sn;
                            SelectPayActivity.launch(mContext, d);
                        }
                    }
                });
            }
        });
    }
}
