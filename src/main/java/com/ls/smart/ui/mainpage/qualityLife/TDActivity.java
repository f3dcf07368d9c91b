/*
 * Shows a landing screen with three fixed shortcut tiles and a grid of goods loaded from the
 * server. setupViews binds the views, then initData starts the list request and wires the tap
 * handlers. Each tile opens TDDetailActivity with its own category number and title, and each grid
 * cell opens the goods detail screen for the tapped entry. The grid's data exists only inside the
 * request callback, so its click listener is attached there rather than in setListener.
 */
package com.ls.smart.ui.mainpage.qualityLife;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.ls.smart.R;
import com.ls.smart.adapter.ActivityOrderRunningAdapter;
import com.ls.smart.entity.mainpage.orderMeal.OrderMealOrderMealAdResp;
import com.ls.smart.entity.ticketDiscountDetail.TDListReq;
import com.ls.smart.ui.mainpage.qualityLife.flower.FlowerAndCakeDeatailsActivity;
import com.ls.smart.views.myGridView;

/**
 * 特色
 */
public class TDActivity extends GMBaseActivity {

    private ImageView ivBack;
    private LinearLayout ll_shope_0;
    private LinearLayout ll_shope_1;
    private LinearLayout ll_shope_2;
    private myGridView gv;

    /**
     * Starts this screen with no extras; unlike the detail screen it needs no arguments.
     */
    public static void lanuch(Context context) {
        ActivityUtil.startActivity(context, TDActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_ticket_discounts;
    }

    @Override
    protected void setupViews() {
        ivBack = v(R.id.iv_back);
        ll_shope_0 = v(R.id.ll_shope_0);
        ll_shope_1 = v(R.id.ll_shope_1);
        ll_shope_2 = v(R.id.ll_shope_2);
        gv = v(R.id.gv);
    }

    @Override
    public void initData() {
        // The request is asynchronous, so listeners are wired while it is still in flight and the
        // grid stays empty until onGMSuccess runs.
        httpData();
        setListener();
    }

    private void httpData() {

        TDListReq req = new TDListReq();
        req.httpData(mContext, new GMApiHandler<OrderMealOrderMealAdResp[]>() {
            @Override
            public void onGMSuccess(final OrderMealOrderMealAdResp[] data) {
                gv.setAdapter(new ActivityOrderRunningAdapter(mContext, data));
                gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The position indexes straight into the array the adapter was built from,
                        // so cell 3 opens data[3]; goods_img is passed as the image argument.
                        FlowerAndCakeDeatailsActivity.launch(mContext, data[position].goods_id, data[position].shop_price, data[position].market_price, data[position].goods_name, data[position].goods_img, true);
                    }
                });
            }
        });
    }

    private void setListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_shope_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 114 reaches the detail screen as its category id and becomes the cat_id of its
                // request, and the string becomes the title bar text.
                TDDetailActivity.lanuch(mContext, 114, "本地娱乐");
            }
        });
        ll_shope_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TDDetailActivity.lanuch(mContext, 115, "国内旅游线路");
            }
        });
        ll_shope_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TDDetailActivity.lanuch(mContext, 116, "景区门票");

            }
        });

    }

}
