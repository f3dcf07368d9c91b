/*
 * Loads one order's details from the server by order id and lays out the screen from the order
 * status passed in at launch, not from the response. requestDatas fills the text views and the
 * goods list, and for an unpaid order it starts a TimeCount that counts down to the order's
 * endtime. Both bottom buttons share onClick, which reads order_status on every tap, so
 * confirmReceive and the timer's onFinish change what later taps do by rewriting that field. goPay
 * closes the screen right away and deleteOrder closes it once the delete succeeds, while
 * cancleOrder hides the button bar instead. The timer is cancelled in onDestroy and before any
 * replacement timer is started.
 */
package com.ls.smart.ui.personCenter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.common.utils.ToastUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.adapter.myOrder.OrderDetailsAdapter;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.buyOhterPay.BuyOtherPayResp;
import com.ls.smart.entity.personCenter.CancleOrderReq;
import com.ls.smart.entity.personCenter.ConfirmReceiveReq;
import com.ls.smart.entity.personCenter.ConfirmReceiveResp;
import com.ls.smart.entity.personCenter.DeleteOrderReq;
import com.ls.smart.entity.personCenter.EvaluateOrderResp;
import com.ls.smart.entity.personCenter.MyOrdersResp;
import com.ls.smart.entity.personCenter.OrderDetailsReq;
import com.ls.smart.entity.personCenter.OrderDetailsResp;
import com.ls.smart.entity.personCenter.updateUserInfo.SaveNicknameResp;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.IntegralConfirmPayActivity;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.PaymentMethodActivity;
import com.ls.smart.utils.CallPhone;
import com.ls.smart.utils.TimeUtil;
import com.ls.smart.views.MyListView;

import java.util.ArrayList;

/**
 * Shows one order; layout and button actions follow order_status: "0" unpaid with a payment
 * countdown, "1" awaiting receipt, "2" awaiting evaluation, "3" complete, "4" closed (delete). Any
 * other status leaves the layout defaults, and both buttons then do nothing.
 */
public class OrderDetailsActivity extends GMBaseActivity implements View.OnClickListener {

    private MyOrdersResp resp;
    private AbTitleBar titleBar;
    private MyListView lv;
    private String order_id;
    private String order_status;
    private ArrayList<OrderDetailsResp.GoodsArr> list;
    private RelativeLayout rlBottom;
    private TextView tvOrderState;
    private TextView tvName;
    private TextView tvJifen;
    private TextView tvPhone;
    private TextView tvAddress;
    private TextView tvOrderSn;
    private TextView tvTotalPrice;
    private TextView tvFree;
    private TextView tvActuallyPrice;
    private TextView tvOrderTime;
    private TextView tvCancleOrder;
    private TextView tvGoPay;
    /**
     * Holds the last successful details response; downTime and goPay read it, so both depend on
     * requestDatas having already succeeded.
     */
    private OrderDetailsResp orderDetailsResp;
    private TextView tvDownTime;
    /**
     * Remaining payment time as formatted by TimeUtil.secToTime; second holds the same span as a
     * raw count of seconds and sizes the timer.
     */
    private String downTime;
    private int second;
    private TimeCount timeCount;
    private ImageView ivContactCustomer;

    /**
     * The bundle keys written here must match the ones getIntentData reads; order_status then
     * picks both the layout and the button actions.
     */
    public static void launch(Context _context, String order_id, String order_status) {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", order_id);
        bundle.putString("order_status", order_status);
        ActivityUtil.startActivity(_context, OrderDetailsActivity.class, bundle);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        titleBar = v(R.id.title_bar);
        tvName = v(R.id.tv_name);
        tvPhone = v(R.id.tv_phone);
        tvAddress = v(R.id.tv_address);
        lv = v(R.id.lv);
        tvOrderSn = v(R.id.tv_order_sn);
        tvOrderState = v(R.id.tv_order_state);
        tvDownTime = (TextView) findViewById(R.id.tv_down_time);
        ivContactCustomer = v(R.id.iv_contact_customer);
        tvTotalPrice = v(R.id.tv_total_price);
        tvJifen = v(R.id.tv_jifen);
        tvFree = v(R.id.tv_free);
        tvActuallyPrice = v(R.id.tv_actually_price);
        tvOrderTime = v(R.id.tv_order_time);
        rlBottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        tvCancleOrder = v(R.id.tv_cancle_order);
        tvGoPay = v(R.id.tv_go_pay);
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setLeftVisible();
        titleBar.setTitleText("订单详情");
        requestDatas();
        setListener();
    }

    private void setListener() {
        ivContactCustomer.setOnClickListener(this);
        tvCancleOrder.setOnClickListener(this);
        tvGoPay.setOnClickListener(this);
    }

    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        if (null != bundle) {
            order_id = bundle.getString("order_id");
            order_status = bundle.getString("order_status");
        }
    }

    private void requestDatas() {
        OrderDetailsReq req = new OrderDetailsReq();
        req.user_id = UserInfo.userName;
        req.order_id = order_id;
        req.httpData(mContext, new GMApiHandler<OrderDetailsResp>() {
            @Override
            public void onGMSuccess(OrderDetailsResp data) {
                // Stored first because downTime, called below for unpaid orders, reads endtime
                // from this field.
                orderDetailsResp = data;
                tvOrderSn.setText(data.order_sn);
                // The branch follows order_status from the launch bundle, not any status carried
                // in the response.
                if (order_status.equals("4")) {
                    tvOrderState.setText("订单已关闭");
                    tvDownTime.setVisibility(View.GONE);
                    tvCancleOrder.setVisibility(View.INVISIBLE);
                    tvGoPay.setTextColor(Color.parseColor("#C6C6C6"));
                    tvGoPay.setText("删除订单");
                    tvGoPay.setBackgroundColor(Color.TRANSPARENT);
                } else if (order_status.equals("0")) {
                    tvOrderState.setText("待付款");
                    tvDownTime.setVisibility(View.VISIBLE);
                    // downTime also sets second, so it must run before the timer is built from
                    // second * 1000.
                    downTime = downTime();
                    tvDownTime.setText("请在00:" + downTime + "内支付");
                    // Cancelling any earlier timer keeps a second countdown from also writing the
                    // label and later firing onFinish.
                    if (timeCount != null) {
                        timeCount.cancel();
                    }
                    // With endtime 600 seconds after now, second is 600, so the timer runs 600000
                    // ms and ticks every 1000 ms, each tick rewriting the label.
                    timeCount = new TimeCount(second * 1000, 1000);
                    timeCount.start();
                } else if (order_status.equals("1")) {
                    tvOrderState.setText("待收货");
                    tvDownTime.setVisibility(View.GONE);
                    tvCancleOrder.setText("申请售后");
                    tvCancleOrder.setTextColor(Color.BLACK);
                    tvCancleOrder.setBackgroundResource(R.drawable.tv_after_sales_bg);
                    tvGoPay.setText("确认收货");
                } else if (order_status.equals("2")) {
                    tvOrderState.setText("待评价");
                    tvDownTime.setVisibility(View.GONE);
                    tvCancleOrder.setText("申请售后");
                    tvCancleOrder.setTextColor(Color.BLACK);
                    tvCancleOrder.setBackgroundResource(R.drawable.tv_after_sales_bg);
                    tvGoPay.setText("等待评价");
                } else if (order_status.equals("3")) {
                    tvOrderState.setText("完成");
                    tvDownTime.setVisibility(View.GONE);
                    tvCancleOrder.setVisibility(View.INVISIBLE);
                    tvGoPay.setTextColor(Color.BLACK);
                    tvGoPay.setText("申请售后");
                    tvGoPay.setBackgroundResource(R.drawable.tv_after_sales_bg);
                }
                tvName.setText(data.consignee);
                tvPhone.setText(data.mobile);
                tvAddress.setText(data.province + data.city + data.district + data.address);
                // When a shipping fee exists, the fee is subtracted from the goods total:
                // good_total_price "30" and shipping_fee "5" show ￥25.0. A zero fee shows the raw
                // string unchanged, for example ￥30.
                if (Float.valueOf(data.shipping_fee) == 0) {
                    tvTotalPrice.setText("￥" + data.good_total_price);
                } else {
                    tvTotalPrice.setText("￥" + (Float.valueOf(data.good_total_price) - Float.valueOf(data.shipping_fee)));
                }
                tvJifen.setText(data.integral);
                tvFree.setText("￥" + data.shipping_fee);
                // The amount paid is the full good_total_price parsed as a float, so "30" appears
                // as ￥30.0.
                tvActuallyPrice.setText("￥" + Float.valueOf(data.good_total_price));
                tvOrderTime.setText(TimeUtil.stampToDates(data.add_time));
                // A new adapter is set each time, holding this response's goods list.
                list = data.getGoodsarr();
                lv.setAdapter(new OrderDetailsAdapter(mContext, list));
            }
        });
    }

    /**
     * Both times are whole seconds because currentTimeMillis is divided by 1000 before it is
     * subtracted from endtime. For example, endtime 5600 at current time 5000 gives second 600,
     * which is then formatted for display.
     */
    private String downTime() {
        String endTime = orderDetailsResp.endtime;
        String currentTime = System.currentTimeMillis() / 1000 + "";
        second = (int) (Long.valueOf(endTime) - Long.valueOf(currentTime));
        String time = TimeUtil.secToTime(second);
        return time;
    }

    @Override
    public void onClick(View v) {
        // Each button's action depends on order_status. A closed order ("4") can only be deleted.
        switch (v.getId()) {
            case R.id.iv_contact_customer:
                CallPhone.startCallPhone(mContext, "4000000000");
                break;
            case R.id.tv_cancle_order:
                // Unpaid orders are cancelled, and orders awaiting receipt or evaluation open
                // after-sales. For "3" and "4" this button is hidden, and other statuses fall
                // through with no action.
                if (order_status.equals("0")) {
                    cancleOrder();
                } else if (order_status.equals("1") || order_status.equals("2")) {
                    ExchangeActivity.launch(mContext);
                }
                break;
            case R.id.tv_go_pay:
                if (order_status.equals("0")) {
                    goPay();
                } else if (order_status.equals("1")) {
                    confirmReceive();
                } else if (order_status.equals("2")) {
                    EvaluateOrderActivity.launch(mContext, order_id);
                } else if (order_status.equals("3")) {
                    ExchangeActivity.launch(mContext);
                } else if (order_status.equals("4")) {
                    deleteOrder();
                }
                break;
        }
    }

    /**
     * On success the status moves to "2", so the next tap on tvGoPay opens evaluation instead of
     * confirming receipt again.
     */
    private void confirmReceive() {
        ConfirmReceiveReq req = new ConfirmReceiveReq();
        req.order_id = order_id;
        req.httpData(mContext, new GMApiHandler<ConfirmReceiveResp>() {
            @Override
            public void onGMSuccess(ConfirmReceiveResp data) {
                ToastUtil.show("确认收货成功");
                tvOrderState.setText("待评价");
                order_status = "2";
                tvGoPay.setText("等待评价");
            }
        });
    }

    /**
     * An order with a positive goods price goes to payment method selection with its id, number,
     * price and description. A price of 0 or below is settled with points through
     * IntegralConfirmPayActivity. finish() closes this screen right after launching either one.
     */
    private void goPay() {
        if (Float.valueOf(orderDetailsResp.good_total_price) > 0) {
            BuyOtherPayResp resp = new BuyOtherPayResp();
            resp.goods_money = orderDetailsResp.good_total_price;
            resp.order_id = orderDetailsResp.order_id;
            resp.order_sn = orderDetailsResp.order_sn;
            resp.goods_name = orderDetailsResp.goods_desc;
            PaymentMethodActivity.launch(mContext, resp);
        } else {
            IntegralConfirmPayActivity.launch(mContext, orderDetailsResp.order_id, orderDetailsResp.integral);
        }
        finish();
    }

    /**
     * After a successful cancel, a runnable delayed by 300 ms hides the whole bottom bar, so
     * neither button can be tapped again; order_status itself stays "0".
     */
    private void cancleOrder() {
        CancleOrderReq req = new CancleOrderReq();
        req.order_id = order_id;
        req.user_id = UserInfo.userName;
        req.httpData(mContext, new GMApiHandler<SaveNicknameResp>() {

            @Override
            public void onGMSuccess(final SaveNicknameResp data) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        ToastUtil.show("取消订单成功");
                        rlBottom.setVisibility(View.GONE);
                        tvOrderState.setText("关闭");
                    }
                }, 300);
            }
        });
    }

    /**
     * The screen closes only in onGMSuccess, so it stays open unless the delete request succeeds.
     */
    private void deleteOrder() {
        DeleteOrderReq req = new DeleteOrderReq();
        req.order_id = order_id;
        req.httpData(mContext, new GMApiHandler<EvaluateOrderResp>() {

            @Override
            public void onGMSuccess(EvaluateOrderResp data) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from updating this activity's views after it is
        // destroyed.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        /**
         * millisInFuture is the remaining payment window in milliseconds; an interval of 1000
         * ticks once per second.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Setting order_status to "4" makes later clicks fall into the closed case, where the
         * order can only be deleted.
         */
        @Override
        public void onFinish() {// 计时完毕
            // Matches the closed layout requestDatas builds for status "4", except that the delete
            // button turns black and keeps its existing background.
            tvOrderState.setText("订单已关闭");
            tvDownTime.setVisibility(View.GONE);
            tvCancleOrder.setVisibility(View.INVISIBLE);

            tvGoPay.setTextColor(Color.BLACK);
            tvGoPay.setText("删除订单");
            order_status = "4";
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Each tick shows the remaining whole seconds; for example, 59999 ms left becomes 59
            // before formatting.
            tvDownTime.setText("请在00:" + TimeUtil.secToTime((int) (millisUntilFinished / 1000)) + "内支付");
        }
    }
}
