/*
 * Builds the points page: an introduction text fetched from the server, plus two goods grids, each
 * filled from its own exchange endpoint. initData fires the three requests without waiting on any
 * of them. Each success callback fills only its own view, so results may arrive in any order.
 * Tapping a cell in the first grid opens the commodity display with a fixed button label. Tapping
 * a cell in the second opens the fresh-goods detail screen. The details button opens the points
 * detail page.
 */
package com.ls.smart.ui.mainpage.Integral;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.adapter.ActivityIntergralGoodsAdapter;
import com.ls.smart.entity.mainpage.integral.CreditIntroReq;
import com.ls.smart.entity.mainpage.integral.CreditIntroResp;
import com.ls.smart.entity.mainpage.integral.IntegralReq;
import com.ls.smart.entity.mainpage.orderMeal.OrderMealOrderMealAdResp;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.FreshGoodsDeatailsActivity;

/**
 * @描述：积分Activity
 */
public class IntegralActivity extends GMBaseActivity {

    AbTitleBar abTitleBar;

    GridView gv_integral_goods;
    GridView gv_integral_goods1;

    Button btn_text_details;

    ScrollView sv_view;

    TextView tv_content;

    /**
     * 积分Activity启动
     */
    public static void launch(Context _context) {

        ActivityUtil.startActivity(_context, IntegralActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_intergral;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        abTitleBar = v(R.id.title_bar);
        gv_integral_goods = v(R.id.gv_integral_goods);
        gv_integral_goods1 = v(R.id.gv_integral_goods1);

        btn_text_details=v(R.id.btn_text_details);
        sv_view=v(R.id.sv_view);
        tv_content=v(R.id.tv_content);
    }

    @Override
    public void initData() {
        super.initData();
        abTitleBar.setLeftVisible();
        abTitleBar.setTitleText(R.string.title_activity_intergral);
        sv_view.smoothScrollBy(0,0);

        // Both calls return before their responses arrive, so the button listener below is in
        // place before either grid or the text is filled.
        httpData();
        httpIntegral();


        btn_text_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntegralDetailActivity.launch(mContext);
            }
        });
    }

    /**
     * One request object serves both calls: each url assignment must come right before its own
     * httpData call. Moving both assignments ahead of the calls would point both requests at the
     * second endpoint.
     */
    private void httpIntegral() {
        IntegralReq integralReq = new IntegralReq();
        integralReq.url="/credits_exchange/credits_buy";
        integralReq.httpData(mContext, new GMApiHandler<OrderMealOrderMealAdResp[]>() {
            @Override
            public void onGMSuccess(final OrderMealOrderMealAdResp[] data) {
                // data is final so the click listener can index it. A grid position maps directly
                // to the array the adapter was built from, so position 2 opens data[2].goods_id.
                gv_integral_goods.setAdapter(new ActivityIntergralGoodsAdapter(mContext, data));
                gv_integral_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The label passed here becomes the text of the exchange button on the
                        // display screen.
                        CommodityDisplayActivity.launch(mContext,data[position].goods_id,"立即下单");
                    }
                });
            }
        });

        integralReq.url="/credits_exchange/credits_money_buy";
        integralReq.httpData(mContext, new GMApiHandler<OrderMealOrderMealAdResp[]>() {
            @Override
            public void onGMSuccess(final OrderMealOrderMealAdResp[] data) {
                gv_integral_goods1.setAdapter(new ActivityIntergralGoodsAdapter(mContext, data));
                gv_integral_goods1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Unlike the first grid, these cells open the fresh-goods detail screen,
                        // passing false and 3 unchanged along with the goods id.
                        FreshGoodsDeatailsActivity.launch(mContext,data[position].goods_id,false,3);
                    }
                });
            }
        });
    }

    private void httpData() {
        CreditIntroReq creditIntroReq = new CreditIntroReq();
        creditIntroReq.httpData(mContext, new GMApiHandler<CreditIntroResp>() {
            @Override
            public void onGMSuccess(CreditIntroResp data) {
                // Two full-width spaces are prefixed so the first line of the introduction is
                // indented. The text is set only on success; otherwise the view keeps its layout
                // content.
                tv_content.setText("　　"+data.data);
            }
        });
    }
}
