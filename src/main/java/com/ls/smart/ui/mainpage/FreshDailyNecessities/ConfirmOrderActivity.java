/*
 * Shows the checkout page for cart items passed in at launch, totals their price and points, and
 * submits them as an order. getIntentData reads the item list, and initData fills in the totals,
 * chooses the delivery state from the subtotal and loads the user's first stored address into
 * resp. The address picker (request code 0) and the delivery-method screen (request code 1) report
 * back through onActivityResult, which replaces resp or deliveryFee. confirmOrder sends resp and
 * deliveryFee with the items, then removes the bought items from the app-wide cart state and opens
 * a payment or points screen, depending on the price the server returns.
 */
package com.ls.smart.ui.mainpage.FreshDailyNecessities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.common.utils.ToastUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.ls.smart.AppApplication;
import com.ls.smart.R;
import com.ls.smart.adapter.ActivityConfirmOrderLvAdapter;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.address.GoodsFlowerReq;
import com.ls.smart.entity.address.GoodsFlowerResp;
import com.ls.smart.entity.buyOhterPay.BuyOtherPayResp;
import com.ls.smart.entity.personCenter.CommitOrderReq;
import com.ls.smart.entity.personCenter.CommitOrderResp;
import com.ls.smart.entity.shoppingCart.FragmentShoppingCartBean;
import com.ls.smart.ui.personCenter.DeliveryMethodActivity;
import com.ls.smart.utils.DensityUtil;
import com.ls.smart.views.MyListView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmOrderActivity extends GMBaseActivity implements View.OnClickListener {

    /**
     * The list is cast to Serializable here and read back as an ArrayList in getIntentData, so
     * callers must pass an ArrayList or one of the casts throws.
     */
    public static void launch(Context _context, List<FragmentShoppingCartBean> goods) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", (Serializable) goods);
        ActivityUtil.startActivity(_context, ConfirmOrderActivity.class, bundle);
    }

    private ImageView iv_back;
    private RelativeLayout rlAddress;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvAddress;
    private MyListView lv;
    private TextView tvAllMoney;
    private Button btnConfirmOrder;
    private LinearLayout llDeliveryFee;
    private TextView tvDeliveryMethod;
    private RelativeLayout llDeliveryFree;
    /**
     * Items being ordered. Both totals, the list adapter, the order JSON and the post-order cart
     * cleanup all iterate over this list.
     */
    private ArrayList<FragmentShoppingCartBean> buyList;
    private ArrayList<JSONObject> list;
    private TextView tvIntegral;
    private TextView tvDeliveryFreeCharge;
    /**
     * Delivery address sent with the order. It is set by requestAddressInfo from the first server
     * entry, or replaced by the picker's result in onActivityResult.
     */
    private GoodsFlowerResp resp;
    /**
     * Current delivery choice passed to DeliveryMethodActivity: 0 when the label shows paid
     * delivery, 1 otherwise.
     */
    private int method;
    /**
     * Shipping fee string sent as shipping_fee. It is "2.00" for paid delivery and "0" for free
     * delivery or pickup.
     */
    private String deliveryFee;


    @Override
    protected int getRootViewId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        iv_back = v(R.id.iv_back);
        rlAddress = v(R.id.rl_address);
        tvName = v(R.id.tv_name);
        tvPhone = v(R.id.tv_phone);
        tvAddress = v(R.id.tv_address);
        lv = v(R.id.lv);
        tvAllMoney = v(R.id.tv_all_money);
        btnConfirmOrder = v(R.id.btn_confirm_order);
        llDeliveryFee = v(R.id.ll_delivery_fee);
        tvDeliveryMethod = v(R.id.tv_delivery_method);
        llDeliveryFree = v(R.id.ll_delivery_free);
        tvIntegral = v(R.id.tv_integral);
        tvDeliveryFreeCharge = v(R.id.tv_delivery_free_charge);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        // With no bundle, buyList stays null and the total calculations in initData would fail, so
        // a launch without extras is not supported.
        if (bundle != null) {
            buyList = (ArrayList<FragmentShoppingCartBean>) bundle.get("list");
        }
    }

    @Override
    public void initData() {
        super.initData();
        list = new ArrayList<>();
        tvAllMoney.setText("￥" + calculateMoneySum());
        // A subtotal of 5 or more hides the delivery-option row and makes delivery free. For
        // example, a total of "4.99" keeps the paid-or-pickup choice, while "5.00" does not.
        if (Float.valueOf(calculateMoneySum()) >= 5) {
            llDeliveryFee.setVisibility(View.GONE);
            llDeliveryFree.setVisibility(View.VISIBLE);
            tvDeliveryFreeCharge.setText("免费配送");
            deliveryFee = "0";
        } else {
            llDeliveryFee.setVisibility(View.VISIBLE);
            llDeliveryFree.setVisibility(View.GONE);
            // Below the threshold, the fee follows whatever the delivery-method label currently
            // shows. Only the exact paid-delivery text gives a fee of "2.00"; any other text
            // counts as pickup.
            if (tvDeliveryMethod.getText().toString().equals("配送￥ 2.00")) {
                tvDeliveryFreeCharge.setText("配送费￥ 2.00");
                deliveryFee = "2.00";
            } else {
                tvAllMoney.setText("￥" + calculateMoneySum());
                tvDeliveryFreeCharge.setText("配送方式自取");
                deliveryFee = "0";
            }
        }
        tvIntegral.setText(calculateIntegralSum() + "");
        lv.setAdapter(new ActivityConfirmOrderLvAdapter(mContext, buyList));
        // The address arrives asynchronously, so resp stays null until the request succeeds or the
        // user picks an address.
        requestAddressInfo();
        setListener();
    }

    //订单页面请求地址接口
    private void requestAddressInfo() {
        GoodsFlowerReq req = new GoodsFlowerReq();
        req.user_id = UserInfo.userName;
        req.httpData(mContext, new GMApiHandler<GoodsFlowerResp[]>() {
            @Override
            public void onGMSuccess(GoodsFlowerResp[] data) {
                // With an empty array, the name, phone and address views keep their layout text.
                // confirmOrder compares the name against the no-address placeholder to block
                // submission.
                if (data.length > 0) {
                    resp = data[0];
                    System.out.println(resp.name + "......");
                    tvName.setText(data[0].name);
                    tvPhone.setText(data[0].mobile);
                    // The street line is not shown here, although onActivityResult adds it when an
                    // address is picked.
                    tvAddress.setText(data[0].province + data[0].city + data[0].district);
                }
            }
        });
    }

    //计算钱的总数
    private String calculateMoneySum() {
        // The "0.00" pattern keeps the leading zero, so 0.5 becomes "0.50". An exact zero total is
        // returned as "0.00".
        DecimalFormat df = new DecimalFormat("0.00");
        float allPrice = 0;
        // Sums quantity times unit price in float. For example, 2 × 1.50 plus 1 × 3.00 gives 6.0,
        // formatted as "6.00".
        for (int i = 0; i < buyList.size(); i++) {
            float num = buyList.get(i).goods_num;
            float price = buyList.get(i).shop_price;
            allPrice += num * price;
        }
        return allPrice == 0 ? "0.00" : df.format(allPrice);
    }

    //计算积分总数
    private int calculateIntegralSum() {
        // Sums points as quantity times per-item points. For example, 2 items at 10 and 3 at 5
        // give 35. The same sum is recomputed after a zero-price order and passed to the points
        // payment screen.
        int allIntegral = 0;
        for (int i = 0; i < buyList.size(); i++) {
            int num = buyList.get(i).goods_num;
            int money = buyList.get(i).integral;
            allIntegral += num * money;
        }
        return allIntegral;
    }

    private void setListener() {
        iv_back.setOnClickListener(this);
        rlAddress.setOnClickListener(this);
        llDeliveryFee.setOnClickListener(this);
        btnConfirmOrder.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Empties the item list before closing the page.
                buyList.clear();
                finish();
                break;
            case R.id.rl_address:
                DeliveryAddressActivity.launch(this);
                break;
            case R.id.ll_delivery_fee:
                // The current choice is read from the label text, so the label and deliveryFee
                // must be kept in step by onActivityResult.
                if (tvDeliveryMethod.getText().toString().equals("配送￥ 2.00")) {
                    method = 0;
                } else {
                    method = 1;
                }
                DeliveryMethodActivity.launch(this, method);
                break;
            case R.id.btn_confirm_order:
                confirmOrder();
                break;
            default:
                break;
        }

    }

    //弹出确认返回的Dialog
    private void backMethod(View view) {
        View v = View.inflate(getApplicationContext(), R.layout.dialog_confirm_order, null);
        final PopupWindow popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // A non-null background drawable lets the popup close on outside touches and the back key.
        // The y offset of 20dp is converted to pixels for the current screen.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, DensityUtil.dip2px(getApplicationContext(), 20));
        TextView tvCancle = (TextView) v.findViewById(R.id.tv_cancle);
        TextView tvConfirm = (TextView) v.findViewById(R.id.tv_confirm);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_cancle:
                        popupWindow.dismiss();
                        break;
                    case R.id.tv_confirm:
                        popupWindow.dismiss();
                        // Confirming has the same effect as the back arrow: the item list is
                        // cleared and the page closes.
                        buyList.clear();
                        finish();
                        break;
                    default:
                        break;
                }
            }
        };
        tvCancle.setOnClickListener(listener);
        tvConfirm.setOnClickListener(listener);
    }

    //提交订单获取需要参数转成JsonArray集合
    private void confirmOrder() {

        // Submission is blocked while the name view still shows the no-address placeholder text.
        if (tvName.getText().toString().equals("未添加地址")) {
            ToastUtil.show("请添加收货地址");
        } else {
            // Each item becomes an object whose quantity and price are sent as strings. For
            // example, goods_num 2 becomes "2" and shop_price 1.5 becomes "1.5".
            JSONArray array = new JSONArray();
            for (int i = 0; i < buyList.size(); i++) {
                JSONObject object = new JSONObject();
                FragmentShoppingCartBean bean = buyList.get(i);
                try {
                    object.put("goods_id", bean.goods_id);
                    object.put("goods_name", bean.goods_name);
                    object.put("goods_num", bean.goods_num + "");
                    object.put("goods_price", bean.shop_price + "");
                    array.put(i, object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("goods", array);
                jsonObject.put("uid", UserInfo.userName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            CommitOrderReq req = new CommitOrderReq();
            System.out.println(jsonObject.toString());
            // The goods array and user id go to the server as one Base64 string. With the DEFAULT
            // flag, long output contains line breaks.
            req.str = Base64.encodeToString(jsonObject.toString().getBytes(), Base64.DEFAULT);
            // The address fields come from resp, which is either the first stored address or the
            // one chosen in the picker.
            req.address = resp.address;
            req.province = resp.province;
            req.city = resp.city;
            req.district = resp.district;
            req.consignee = resp.name;
            req.mobile = resp.mobile;
            req.shipping_fee = deliveryFee;
            req.httpData(mContext, new GMApiHandler<CommitOrderResp>() {
                @Override
                public void onGMSuccess(final CommitOrderResp data) {
                    // Each bought item is deleted from the local store and removed from the shared
                    // cart, and isListChanged is set for any other screen that reads these lists.
                    for (FragmentShoppingCartBean bean : buyList) {
                        AppApplication.application.dao.delete(bean.goods_id);
                        // The index has to be read before list.remove, because cbList is kept
                        // parallel to list and must lose the entry at the same position.
                        int index = AppApplication.application.list.indexOf(bean);
                        AppApplication.application.cbList.remove(index);
                        AppApplication.application.list.remove(bean);
                        AppApplication.application.isListChanged = true;
                    }
                    // The Handler binds to the looper of the thread running onGMSuccess, and the
                    // follow-up screen opens 300 ms later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show("提交订单成功");
                            BuyOtherPayResp resp = new BuyOtherPayResp();
                            resp.goods_money = data.price;
                            resp.order_sn = data.order_sn;
                            resp.goods_name = data.goods_name;
                            // A price above zero opens the payment-method screen with the order
                            // number and amount. A price of "0" (or less) treats the order as paid
                            // with points, passing the order id and the item points total.
                            if (Float.valueOf(data.price) > 0) {
                                PaymentMethodActivity.launch(mContext, resp);
                                finish();
                            } else {
                                String integral = calculateIntegralSum() + "";
                                IntegralConfirmPayActivity.launch(mContext, data.order_id, integral);
                                finish();
                            }
                        }
                    }, 300);
                }
            });

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 matches DeliveryAddressActivity.launch(Activity), which returns the
        // chosen address under "result". It replaces resp, so the next submission uses it.
        if ((requestCode == 0) && (resultCode == RESULT_OK)) {
            resp = (GoodsFlowerResp) data.getSerializableExtra("result");
            System.out.println(resp.name + "......");
            tvName.setText(resp.name);
            tvPhone.setText(resp.mobile);
            tvAddress.setText(resp.province + resp.city + resp.district + resp.address);
        } else if ((requestCode == 1) && (resultCode == RESULT_OK)) {
            // A type of 0 selects paid delivery at 2.00, and any other value selects pickup with
            // no fee. The label text set here is what initData and onClick compare against later.
            int type = data.getIntExtra("type", 0);
            if (type == 0) {
                tvDeliveryMethod.setText("配送￥ 2.00");
                tvDeliveryFreeCharge.setText("配送费￥ 2.00");
                deliveryFee = "2.00";
            } else {
                tvDeliveryMethod.setText("自取");
                tvDeliveryFreeCharge.setText("配送方式自取");
                deliveryFee = "0";
            }
        }
    }

}
