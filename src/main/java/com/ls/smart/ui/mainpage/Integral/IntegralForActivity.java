/*
 * Shows the user's points and a grid of goods that can be bought with points. initData shows
 * UserInfo.jifen, or "0" when it is empty, and then requests the goods list. The returned array
 * feeds both the grid adapter and its click listener, so a tapped position indexes the same array.
 * A tap opens IntegralDisplayActivity with that item's fields.
 */
package com.ls.smart.ui.mainpage.Integral;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.ls.smart.R;
import com.ls.smart.adapter.ActivityIntergralForGvAdapter;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.mainpage.integral.IntegralForReq;
import com.ls.smart.entity.mainpage.integral.IntegralForResp;
import com.ls.smart.views.myGridView;

/**
 * 我可兑换的商品
 */
public class IntegralForActivity extends GMBaseActivity {
    /**
     * {@link #tvIntegral}：我的积分
     * {@link #gv}：可兑换商品的列表
     */
    private TextView tvIntegral;
    private myGridView gv;

    public static void launch(Context _context) {
        ActivityUtil.startActivity(_context, IntegralForActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_integral_for;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        tvIntegral = (TextView) findViewById(R.id.tv_integral);
        gv = (myGridView) findViewById(R.id.gv);
    }

    @Override
    public void initData() {
        super.initData();
        if (UserInfo.jifen.equals("")){
            tvIntegral.setText("0");
        }else {
            tvIntegral.setText(UserInfo.jifen);
        }
        httpIntegral();
        setListener();
    }
    private void setListener() {

    }
    /**
     * The request sets only the endpoint path on url. The array is declared final so the click
     * listener can index it by position.
     */
    private void httpIntegral() {
        IntegralForReq req = new IntegralForReq();
        req.url = "/credits_exchange/credits_buy";
        req.httpData(mContext, new GMApiHandler<IntegralForResp[]>() {
            @Override
            public void onGMSuccess(final IntegralForResp[] data) {
                gv.setAdapter(new ActivityIntergralForGvAdapter(mContext,data));
                gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Passes the tapped item's goods id, name, market price, points, thumbnail
                        // and stock, plus the label "加入购物车", to the display screen.
                        IntegralDisplayActivity.launch(mContext,data[position].goods_id,data[position].goods_name
                                ,data[position].market_price,data[position].integral,data[position].goods_thumb,
                                data[position].goods_number,"加入购物车");
                    }
                });
            }
        });
    }
}
