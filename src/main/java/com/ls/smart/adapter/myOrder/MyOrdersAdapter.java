/*
 * Feeds an order list view from a flat list of MyOrdersResp rows, each either a goods line (type
 * 0) or an order footer (type 1). Goods rows show one item of an order and open the order details
 * screen with a status code derived from the row's flags. Footer rows show totals and one action
 * button whose label and click behaviour follow the order's status. For unpaid orders the footer
 * runs a countdown to endtime, kept in the view holder so a recycled view can stop it before
 * rebinding. Actions send request objects to the server and, on success, either change the row in
 * place or post a refresh message to the handler given in the constructor.
 */
package com.ls.smart.adapter.myOrder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gm.common.utils.ToastUtil;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.utils.GMImageLoaderIUtil;
import com.ls.smart.R;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.buyOhterPay.BuyOtherPayResp;
import com.ls.smart.entity.personCenter.CancleOrderReq;
import com.ls.smart.entity.personCenter.ConfirmReceiveReq;
import com.ls.smart.entity.personCenter.ConfirmReceiveResp;
import com.ls.smart.entity.personCenter.MyOrdersResp;
import com.ls.smart.entity.personCenter.updateUserInfo.SaveNicknameResp;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.IntegralConfirmPayActivity;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.PaymentMethodActivity;
import com.ls.smart.ui.personCenter.EvaluateOrderActivity;
import com.ls.smart.ui.personCenter.OrderDetailsActivity;
import com.ls.smart.utils.TimeUtil;

import java.util.ArrayList;

public class MyOrdersAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's own list object; the cancel callback writes order_status into its entries, so
     * the caller sees that change too.
     */
    private ArrayList<MyOrdersResp> list;
    private Handler mHandler;
    /**
     * Receives the refresh message after a confirmed receipt; its what value is 1 or 4 depending
     * on type.
     */
    private Handler handler;
    /**
     * Only compared with "1", to choose which refresh message a confirmed receipt sends.
     */
    private String type;

    public MyOrdersAdapter(Context context, ArrayList<MyOrdersResp> list, Handler handler, String type) {
        this.context = context;
        this.list = list;
        this.handler = handler;
        this.handler = handler;
        this.type = type;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Must be 0 or 1: getViewTypeCount reports two types and ListView requires each type to be
     * below that count; the same value picks the layout and the binding branch in getView.
     */
    @Override
    public int getItemViewType(int position) {
        return list.get(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Inflates and looks up views only when no recycled view is given; a recycled view carries its
     * holder in the tag and, since ListView reuses a view only for rows of the same view type,
     * that holder already has this layout's fields. Each bind then resets the widgets the row's
     * state touches, because texts, colours and listeners from the previous row stay on a reused
     * view.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            switch (getItemViewType(position)) {
                case 0:
                    convertView = View.inflate(context, R.layout.fragment_my_order_lv_item_type_one, null);
                    holder.ll = (LinearLayout) convertView.findViewById(R.id.ll);
                    holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
                    holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                    holder.tvDetail = (TextView) convertView.findViewById(R.id.tv_detail);
                    holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
                    holder.tvFirstPrice = (TextView) convertView.findViewById(R.id.tv_first_price);
                    holder.tvNum = (TextView) convertView.findViewById(R.id.tv_num);
                    break;
                case 1:
                    convertView = View.inflate(context, R.layout.fragment_my_order_lv_item_type_two, null);
                    holder.tvNums = (TextView) convertView.findViewById(R.id.tv_nums);
                    holder.tvAllMoney = (TextView) convertView.findViewById(R.id.tv_all_money);
                    holder.tvIntegral = (TextView) convertView.findViewById(R.id.tv_integral);
                    holder.rlBottom = (RelativeLayout) convertView.findViewById(R.id.rl_bottom);
                    holder.tvDownTime = (TextView) convertView.findViewById(R.id.tv_down_time);
                    holder.tvCancelOrder = (TextView) convertView.findViewById(R.id.tv_cancel_order);
                    holder.tvOperation = (TextView) convertView.findViewById(R.id.tv_operation);
                    holder.bottomLine = convertView.findViewById(R.id.bottom_line);
                    break;
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        switch (getItemViewType(position)) {
            case 0:
                // The row holds an index into its order's goods array and shows only that one
                // item.
                int tempP = list.get(position).getGoodsarrPostion();
                final MyOrdersResp.GoodsArr goodsArr = (MyOrdersResp.GoodsArr) list.get(position).getGoodsarr().get(tempP);
                GMImageLoaderIUtil.loadImage(goodsArr.picture, holder.ivIcon);
                holder.tvName.setText(goodsArr.goods_name);
                holder.tvDetail.setText(list.get(position).goods_desc);
                // integral must be non-null and either empty or an integer string. A positive
                // value shows the price in points; empty, zero or negative falls back to the cash
                // price. E.g. "200" shows 200积分, while "0" shows ￥ followed by goods_price.
                if (!goodsArr.integral.equals("") && Integer.valueOf(goodsArr.integral) > 0) {
                    holder.tvPrice.setText(goodsArr.integral + "积分");
                } else {
                    holder.tvPrice.setText("￥" + goodsArr.goods_price);
                }
                holder.tvFirstPrice.setText("￥" + goodsArr.market_price);
                // OR-ing keeps the paint's other flags, so setting this again on a recycled view
                // changes nothing.
                holder.tvFirstPrice.getPaint().setFlags(holder.tvFirstPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                holder.tvNum.setText("x" + goodsArr.goods_number);

                // Reads the row at click time and maps its flags to the code the details screen
                // takes, checking in this order: closed (order_status "2") gives 4, unpaid gives
                // 0, not received gives 1, not evaluated gives 2, evaluated gives 3; if none
                // matches the code stays empty. E.g. a paid row with receive_status "1" and
                // evaluate_status "0" gives 2.
                holder.ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String order_status = "";
                        if (list.get(position).order_status.equals("2")) {
                            order_status = "4";
                        } else if (list.get(position).pay_status.equals("0")) {
                            order_status = "0";
                        } else if (list.get(position).receive_status.equals("0")) {
                            order_status = "1";
                        } else if (list.get(position).evaluate_status.equals("0")) {
                            order_status = "2";
                        } else if (list.get(position).evaluate_status.equals("1")) {
                            order_status = "3";
                        }
                        OrderDetailsActivity.launch(context, list.get(position).order_id, order_status);
                    }
                });
                break;
            case 1:
                // A recycled footer may still own a countdown from the order it showed before;
                // cancelling it first stops that timer from writing into views that now belong to
                // this order.
                if (holder.timeCount != null) {
                    holder.timeCount.cancel();
                    holder.timeCount = null;
                }
                holder.tvNums.setText(list.get(position).goods_num);
                holder.tvAllMoney.setText(list.get(position).good_total_price);
                holder.tvIntegral.setText(list.get(position).integral);
                // Only the last row hides its separator line.
                if (position == list.size() - 1) {
                    holder.bottomLine.setVisibility(View.GONE);
                } else {
                    holder.bottomLine.setVisibility(View.VISIBLE);
                }
                // The message is obtained once per bind, and a copy of it is sent only from the
                // confirm-receipt callback.
                final Message msg = Message.obtain();
                // A closed order takes precedence over every other flag, so a cancelled order
                // shows as closed whatever its pay status.
                if (list.get(position).order_status.equals("2")) {
                    holder.tvDownTime.setVisibility(View.GONE);
                    holder.tvCancelOrder.setVisibility(View.GONE);
                    holder.tvOperation.setBackgroundColor(Color.WHITE);
                    holder.tvOperation.setText("订单已关闭");
                    holder.tvOperation.setOnClickListener(null);
                    holder.tvOperation.setTextColor(Color.parseColor("#C6C6C6"));
                } else {
                    if (list.get(position).pay_status.equals("0")) {//待付款
                        holder.tvDownTime.setVisibility(View.VISIBLE);
                        // downTime() also stores the remaining seconds in the field second, which
                        // the timer below reads, so this call must come first. E.g. endtime "5060"
                        // with the clock at 5000 s gives second = 60, so the timer below runs for
                        // 60000 ms and ticks every 1000 ms.
                        downTime = downTime(list.get(position).endtime);
                        holder.tvDownTime.setText("00:" + downTime);
                        final ViewHolder finalHolder1 = holder;
                        // Each tick rewrites the label from the remaining milliseconds. On finish
                        // the footer shows the closed text, but the entry's order_status is left
                        // unchanged, so a later bind recomputes the countdown from endtime.
                        TimeCount timeCount = new TimeCount(second * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                finalHolder1.tvDownTime.setText("00:" + TimeUtil.secToTime((int) (millisUntilFinished / 1000)));
                            }

                            @Override
                            public void onFinish() {
                                finalHolder1.tvDownTime.setVisibility(View.GONE);
                                finalHolder1.tvCancelOrder.setVisibility(View.GONE);
                                finalHolder1.tvOperation.setText("订单关闭");
                            }
                        };
                        timeCount.start();
                        // Kept on the holder so the next bind of this view can cancel it.
                        holder.timeCount = timeCount;
                        holder.tvCancelOrder.setVisibility(View.VISIBLE);
                        holder.tvOperation.setBackgroundColor(Color.RED);
                        holder.tvOperation.setText("去支付");
                        holder.tvOperation.setTextColor(Color.WHITE);
                        final ViewHolder finalHolder = holder;
                        // Sends the cancel request for this order under the current user name. On
                        // success it waits 300 ms, then sets the entry's order_status to "2" so
                        // any later bind takes the closed branch, and switches the captured
                        // holder's views to the closed look directly.
                        holder.tvCancelOrder.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CancleOrderReq req = new CancleOrderReq();
                                req.order_id = list.get(position).order_id;
                                req.user_id = UserInfo.userName;
                                req.httpData(context, new GMApiHandler<SaveNicknameResp>() {

                                    @Override
                                    public void onGMSuccess(SaveNicknameResp data) {
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.show("取消订单成功");
                                                list.get(position).order_status = "2";
                                                finalHolder.tvCancelOrder.setVisibility(View.GONE);
                                                finalHolder.tvDownTime.setVisibility(View.GONE);
                                                finalHolder.tvOperation.setBackgroundColor(Color.WHITE);
                                                finalHolder.tvOperation.setText("订单已关闭");
                                                finalHolder.tvOperation.setTextColor(Color.GRAY);
                                            }
                                        },300);
                                    }
                                });
                            }
                        });
                        // The price must parse as a float. A positive good_total_price opens the
                        // payment method screen with the order's money, id, serial number and
                        // description. Zero or less, e.g. "0.00", opens the points confirmation
                        // with the order's integral instead.
                        holder.tvOperation.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Float.valueOf(list.get(position).good_total_price) > 0) {
                                    BuyOtherPayResp resp = new BuyOtherPayResp();
                                    resp.goods_money = list.get(position).good_total_price;
                                    resp.order_id = list.get(position).order_id;
                                    resp.order_sn = list.get(position).order_sn;
                                    resp.goods_name = list.get(position).goods_desc;
                                    PaymentMethodActivity.launch(context, resp);
                                } else {
                                    IntegralConfirmPayActivity.launch(context, list.get(position).order_id, list.get(position).integral);

                                }
                            }
                        });
                    } else {
                        // Paid but not yet received: the button confirms receipt.
                        if (list.get(position).receive_status.equals("0")) {//待收货
                            holder.tvDownTime.setVisibility(View.GONE);
                            holder.tvCancelOrder.setVisibility(View.GONE);
                            holder.tvOperation.setText("确认收货");
                            holder.tvOperation.setBackgroundColor(Color.RED);
                            holder.tvOperation.setTextColor(Color.WHITE);
                            holder.tvOperation.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ConfirmReceiveReq req = new ConfirmReceiveReq();
                                    req.order_id = list.get(position).order_id;
                                    // Unlike cancel, success here does not change the row; the
                                    // list is refreshed by whatever handles the message sent to
                                    // handler.
                                    req.httpData(context, new GMApiHandler<ConfirmReceiveResp>() {
                                        @Override
                                        public void onGMSuccess(ConfirmReceiveResp data) {
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.show("确认收货成功");
                                                    // The "all" tab (type "1") reloads itself with 1,
                                                    // the other tabs reload the to-receive list (4).
                                                    if (type.equals("1")){
                                                        msg.what = 1;
                                                    }else {
                                                        msg.what = 4;
                                                    }
                                                    handler.sendMessage(Message.obtain(msg));
                                                }
                                            },500);
                                        }
                                    });
                                }
                            });
                        } else {
                            // Received orders show either an evaluate button (evaluate_status "0")
                            // or a finished label with no click listener ("1").
                            if (list.get(position).evaluate_status.equals("0")) {//待评价
                                holder.tvDownTime.setVisibility(View.GONE);
                                holder.tvCancelOrder.setVisibility(View.GONE);
                                holder.tvOperation.setText("评价");
                                holder.tvOperation.setBackgroundColor(Color.RED);
                                holder.tvOperation.setTextColor(Color.WHITE);
                                holder.tvOperation.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        EvaluateOrderActivity.launch(context, list.get(position).order_id);
                                    }
                                });
                            } else if (list.get(position).evaluate_status.equals("1")) {//已评价
                                holder.tvDownTime.setVisibility(View.GONE);
                                holder.tvCancelOrder.setVisibility(View.GONE);
                                holder.tvOperation.setText("交易完成");
                                holder.tvOperation.setOnClickListener(null);
                                holder.tvOperation.setBackgroundColor(Color.WHITE);
                                holder.tvOperation.setTextColor(Color.BLACK);
                            }
                        }
                    }
                }
                break;
        }

        return convertView;
    }

    /**
     * Scratch state written by downTime() during each bind of an unpaid footer and read right
     * after; it holds only the most recent such bind's values.
     */
    private int second;
    private String downTime;

    /**
     * Parses endtime as whole seconds since the epoch and subtracts the current time in seconds.
     * The difference is stored in second, narrowed to int, and returned formatted by
     * TimeUtil.secToTime. endtime must be a numeric string, or Long.valueOf throws.
     */
    private String downTime(String endtime) {
        String endTime = endtime; //结束时间 秒为单位
        String currentTime = "" + (long) (System.currentTimeMillis() / 1000);
        second = (int) (Long.valueOf(endTime) - Long.valueOf(currentTime));
        String time = TimeUtil.secToTime(second);
        return time;
    }

    /**
     * Thin CountDownTimer whose callbacks do nothing; getView overrides them for each unpaid row,
     * and the ViewHolder keeps the instance so it can be cancelled.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
        }
    }

    /**
     * Caches one row's views. Only the fields of the layout it was inflated with are set; the rest
     * stay null and are not read, because a holder is only reused for rows of the same type.
     */
    class ViewHolder {
        public LinearLayout ll;
        public ImageView ivIcon;
        public TextView tvName;
        public TextView tvDetail;
        public TextView tvPrice;
        public TextView tvFirstPrice;
        public TextView tvNum;

        public TextView tvNums;
        public TextView tvAllMoney;
        public TextView tvIntegral;
        public RelativeLayout rlBottom;
        public TextView tvDownTime;
        public TextView tvCancelOrder;
        public TextView tvOperation;
        public View bottomLine;
        /**
         * The countdown currently driving tvDownTime, or null when this row has none.
         */
        public TimeCount timeCount;
    }
}
