/*
 * Shows a placed order, passed in as a serialized BuyOtherPayResp, and starts WeChat payment for
 * it. launch(), and SelectPayActivity's own launch, put the order under the "order" key through
 * bundle(). getIntentData() reads it back before initData() fills the title, goods name, order
 * number and amount, so the order field must be set before initData runs. Pressing pay checks the
 * WeChat radio button and, only if it is checked, hands the order on to WXPayActivity.
 */
package com.ls.smart.ui.mainpage.FreshDailyNecessities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.common.utils.ToastUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.entity.buyOhterPay.BuyOtherPayResp;
import com.ls.smart.wxapi.WXPayActivity;

/**
 * Pays a placed order: shows what is paid and the amount, and hands the payment to WeChat pay
 * (WXPayActivity) with the order number as the trade number. Orders paid with points only do not
 * come here (their callers open IntegralConfirmPayActivity). SelectPayActivity is the same screen.
 */
public class PaymentMethodActivity extends GMBaseActivity implements View.OnClickListener {
    private AbTitleBar titleBar;
    private TextView tv_goods_name;
    private TextView tv_order_sn;
    private TextView tv_money;
    private RadioButton rb_wechat;
    private Button btn_pay;
    private BuyOtherPayResp order;

    public static void launch(Context _context, BuyOtherPayResp resp) {
        ActivityUtil.startActivity(_context, PaymentMethodActivity.class, bundle(resp));
    }

    /**
     * Package-visible so SelectPayActivity can build the same extras for its own class; the
     * "order" key must match the one getIntentData reads.
     */
    static Bundle bundle(BuyOtherPayResp resp) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("order", resp);
        return bundle;
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_payment_method;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        titleBar = v(R.id.title_bar);
        tv_goods_name = v(R.id.tv_goods_name);
        tv_order_sn = v(R.id.tv_order_sn);
        tv_money = v(R.id.tv_money);
        rb_wechat = v(R.id.rb_wechat);
        btn_pay = v(R.id.btn_pay);
    }

    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        order = (BuyOtherPayResp) bundle.getSerializable("order");
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setLeftVisible();
        titleBar.setTitleText("选择支付方式");
        tv_goods_name.setText(order.goods_name);
        tv_order_sn.setText("订单号：" + order.order_sn);
        tv_money.setText("￥" + order.goods_money);
        btn_pay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_pay) {
            // WeChat is the only method offered; if its radio button is unchecked the user gets a
            // prompt and nothing is launched.
            if (!rb_wechat.isChecked()) {
                ToastUtil.show("请选择支付方式");
            } else {
                // The order number is passed as the trade number, with the same amount and name
                // this screen shows.
                WXPayActivity.launch(mContext, order.order_sn, order.goods_money, order.goods_name);
            }
        }
    }
}
