/*
 * Collects a service address, a service item, a time and an optional remark, then submits a
 * reservation order that goes on to payment. The caller passes flag and goods_id. When flag is
 * "0", the ll section is shown and an item choice is required; with any other flag it is hidden
 * and only a pickup time and an address are asked for. Pickers are launched from onClick, and
 * their results come back through onActivityResult. That method fills the address, type, list and
 * time fields that commitOrder later reads. A successful submit waits 500 ms, shows a toast and
 * opens PaymentMethodActivity with the returned price, order number and goods name.
 */
package com.ls.smart.ui.mainpage.householdService;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.common.utils.ToastUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.address.GoodsFlowerReq;
import com.ls.smart.entity.address.GoodsFlowerResp;
import com.ls.smart.entity.buyOhterPay.BuyOtherPayResp;
import com.ls.smart.entity.mainpage.householdService.ReservationServiceReq;
import com.ls.smart.entity.mainpage.householdService.ReservationServiceResp;
import com.ls.smart.entity.mainpage.householdService.ServiceTypeResp;
import com.ls.smart.entity.mainpage.householdService.ServiceTypes;
import com.ls.smart.entity.mainpage.householdService.ServiceTypesResp;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.DeliveryAddressActivity;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.PaymentMethodActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约服务
 */
public class ReservationServiceActivity extends GMBaseActivity implements View.OnClickListener {

    /**
     * Both are read from the launch bundle in getIntentData. initData and commitOrder call equals
     * on them, so they must be set before either runs.
     */
    private String goods_id, flag;
    private AbTitleBar titleBar;
    private RelativeLayout rlAddress, rlTime, rlType;
    private TextView tvAddress, tvType, tvTime;
    private Button btnCommitOrder;
    private EditText etBeizhu;
    /**
     * Stays null until the default-address request returns a row or an address pick comes back;
     * commitOrder refuses to submit while it is null.
     */
    private GoodsFlowerResp address;
    /**
     * The single service choice, read only on the flag "0" path for goods ids outside the four
     * multi-item ids.
     */
    private ServiceTypeResp type;
    /**
     * The multi-item choice with per-item counts, used only for goods ids 1247, 1248, 1480 and
     * 1481.
     */
    private ArrayList<ServiceTypes> list;
    private int count;
    private ServiceTypesResp.Type types;
    /**
     * Raw time string from the time picker, sent as-is in the request; tvTime shows the same text
     * for display.
     */
    private String time;
    private LinearLayout ll;

    /**
     * Both values travel as bundle strings under the keys "flag" and "goods_id", which
     * getIntentData reads back.
     */
    public static void launch(Context _context, String flag, String goods_id) {
        Bundle bundle = new Bundle();
        bundle.putString("flag", flag);
        bundle.putString("goods_id", goods_id);
        ActivityUtil.startActivity(_context, ReservationServiceActivity.class, bundle);
    }


    @Override
    protected int getRootViewId() {
        return R.layout.activity_reservation_service;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        titleBar = v(R.id.title_bar);
        rlAddress = v(R.id.rl_address);
        tvAddress = v(R.id.tv_address);
        rlType = v(R.id.rl_type);
        tvType = v(R.id.tv_type);
        rlTime = v(R.id.rl_time);
        tvTime = v(R.id.tv_time);
        etBeizhu = v(R.id.et_beizhu);
        btnCommitOrder = v(R.id.btn_commit_order);
        ll = v(R.id.ll);
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setLeftVisible();
        titleBar.setTitleText("预约服务");

        // The flag decides both which section is visible and which validation path commitOrder
        // takes.
        if (flag.equals("0")) {
            ll.setVisibility(View.VISIBLE);

        } else {
            ll.setVisibility(View.GONE);
            // commitOrder compares against exactly this placeholder text to detect that no time
            // was picked on the non-"0" path.
            tvTime.setText("请选择上门收取时间");
        }

        setDefaultAddress();
        setListener();
    }

    /**
     * 默认地址
     */
    private void setDefaultAddress() {
        GoodsFlowerReq req = new GoodsFlowerReq();
        // Only the first returned row is used; a null or empty reply leaves address null and the
        // label unchanged.
        req.user_id = UserInfo.userName;
        req.httpData(mContext, new GMApiHandler<GoodsFlowerResp[]>() {
            @Override
            public void onGMSuccess(GoodsFlowerResp[] data) {
                if (data == null || data.length == 0) {
                    return;
                }
                address = data[0];
                // The parts are joined with no separator: province "A", city "B", district "C" and
                // address "D" give "ABCD". The same format is used for the request and for picked
                // addresses.
                tvAddress.setText(address.province + address.city + address.district + address.address);
            }
        });
    }

    private void setListener() {
        rlAddress.setOnClickListener(this);
        rlType.setOnClickListener(this);
        rlTime.setOnClickListener(this);
        // Both each row and its text view get the listener, so a tap on either opens the same
        // picker.
        tvAddress.setOnClickListener(this);
        tvType.setOnClickListener(this);
        tvTime.setOnClickListener(this);
        btnCommitOrder.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_address:
            case R.id.tv_address:
                //选择服务地址
                DeliveryAddressActivity.launch(this);
                break;
            case R.id.rl_type:
            case R.id.tv_type:
                //选择服务项目
                if (goods_id.equals("1247") || goods_id.equals("1248") || goods_id.equals("1480") || goods_id.equals("1481")) {
                    ServiceTypeAndNumActivity.launch(this, goods_id);
                } else {
                    ServiceTypeActivity.launch(this, goods_id);
                }

                break;
            case R.id.rl_time:
            case R.id.tv_time:
                //选择服务时间
                ServiceTimeActivity.launch(this, flag);
                break;
            case R.id.btn_commit_order:
                //提交订单
                commitOrder();
                break;
        }
    }

    /**
     * 提交订单
     */
    private void commitOrder() {
        // On the non-"0" path only the time and the address are checked, and no item data is sent.
        if (!flag.equals("0")) {
            if (tvTime.getText().equals("请选择上门收取时间")) {
                ToastUtil.show("请选择服务时间");
            } else if (address == null) {
                ToastUtil.show("请选择服务地址");
            } else {
                ReservationServiceReq req = new ReservationServiceReq();
                req.user_id = UserInfo.userName;
                req.goods_id = goods_id;
                req.user_name = address.name;
                req.mobile = address.mobile;
                req.address = address.province + address.city + address.district + address.address;
                req.time = time;
                req.remark = etBeizhu.getText().toString();
                req.httpData(mContext, new GMApiHandler<ReservationServiceResp>() {
                    @Override
                    public void onGMSuccess(final ReservationServiceResp data) {
                        // The reply is handled 500 ms later on a Handler bound to the current
                        // thread's looper. The returned price becomes goods_money on the payment
                        // screen.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show("提交订单成功");
                                BuyOtherPayResp resp = new BuyOtherPayResp();
                                resp.goods_money = data.price;
                                resp.order_sn = data.order_sn;
                                resp.goods_name = data.goods_name;
                                PaymentMethodActivity.launch(mContext, resp);
                            }
                        }, 500);
                    }
                });
            }

        } else {
            // On the multi-item path, validation runs in the order item, time, address; the first
            // failure shows a toast and stops the submit.
            if (goods_id.equals("1247") || goods_id.equals("1248") || goods_id.equals("1480") || goods_id.equals("1481")) {
                if (tvType.getText().toString().equals("请选择服务项目")) {
                    ToastUtil.show("请选择服务项目");
                } else if (tvTime.getText().toString().equals("请选择服务时间")) {
                    ToastUtil.show("请选择服务时间");
                } else if (address == null) {
                    ToastUtil.show("请选择服务地址");
                } else {
                    JSONArray array = new JSONArray();
                    // Each chosen item becomes an object holding its count, image, id,
                    // specification and unit price. If a JSONException occurs, that item is left
                    // out and the loop continues.
                    for (int i = 0; i < list.size(); i++) {
                        JSONObject object = new JSONObject();
                        try {
                            object.put("count", list.get(i).count);
                            object.put("goods_image", list.get(i).type.goods_image);
                            object.put("id", list.get(i).type.id);
                            object.put("specification", list.get(i).type.specification);
                            object.put("unit_price", list.get(i).type.unit_price);
                            array.put(object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    System.out.println(array.toString() + "-------------");

                    ReservationServiceReq req = new ReservationServiceReq();
                    req.user_id = UserInfo.userName;
                    req.goods_id = goods_id;
                    req.user_name = address.name;
                    req.mobile = address.mobile;
                    req.address = address.province + address.city + address.district + address.address;
                    // The JSON array text is Base64-encoded with the DEFAULT flag, which inserts
                    // line breaks into long output. The bytes come from the platform default
                    // charset.
                    req.goods = Base64.encodeToString(array.toString().getBytes(), Base64.DEFAULT);
                    req.time = time;
                    req.remark = etBeizhu.getText().toString();
                    req.httpData(mContext, new GMApiHandler<ReservationServiceResp>() {
                        @Override
                        public void onGMSuccess(final ReservationServiceResp data) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("提交订单成功");
                                    BuyOtherPayResp resp = new BuyOtherPayResp();
                                    resp.goods_money = data.price;
                                    resp.order_sn = data.order_sn;
                                    resp.goods_name = data.goods_name;
                                    PaymentMethodActivity.launch(mContext, resp);
                                }
                            }, 500);
                        }
                    });
                }
            } else {
                if (tvType.getText().toString().equals("请选择服务项目")) {
                    ToastUtil.show("请选择服务项目");
                } else if (tvTime.getText().toString().equals("请选择服务时间")) {
                    ToastUtil.show("请选择服务时间");
                } else if (address == null) {
                    ToastUtil.show("请选择服务地址");
                } else {
                    // The single-item path sends clean_id from the chosen type instead of an
                    // encoded goods list.
                    ReservationServiceReq req = new ReservationServiceReq();
                    req.user_id = UserInfo.userName;
                    req.goods_id = goods_id;
                    req.clean_id = type.clean_id;
                    req.user_name = address.name;
                    req.mobile = address.mobile;
                    req.address = address.province + address.city + address.district + address.address;
                    req.time = time;
                    req.remark = etBeizhu.getText().toString();
                    req.httpData(mContext, new GMApiHandler<ReservationServiceResp>() {
                        @Override
                        public void onGMSuccess(final ReservationServiceResp data) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("提交订单成功");
                                    BuyOtherPayResp resp = new BuyOtherPayResp();
                                    resp.goods_money = data.price;
                                    resp.order_sn = data.order_sn;
                                    resp.goods_name = data.goods_name;
                                    PaymentMethodActivity.launch(mContext, resp);
                                }
                            }, 500);
                        }
                    });
                }

            }
        }
    }

    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        // A null bundle leaves flag and goods_id unset.
        if (bundle != null) {
            flag = bundle.getString("flag");
            goods_id = bundle.getString("goods_id");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or data-less results are ignored, so earlier selections stay in place.
        if (resultCode == RESULT_OK && data != null) {
            // Request codes 0 to 3 identify which picker the result came from, so each picker must
            // be started with the matching code.
            switch (requestCode) {
                case 0:
                    //收货地址选择
                    address = (GoodsFlowerResp) data.getSerializableExtra("result");
                    tvAddress.setText(address.province + address.city + address.district + address.address);
                    break;
                case 1:
                    //服务项目选择(一个)
                    type = (ServiceTypeResp) data.getSerializableExtra("type");
                    // For example, name "X", description "Y" and price 50 display as "X Y ￥50".
                    tvType.setText(type.clean_name + " " + type.clean_desc + " ￥" + type.price);
                    break;
                case 2:
                    //服务时间选择
                    tvTime.setText(data.getStringExtra("time"));
                    time = data.getStringExtra("time");
                    break;
                case 3:
                    //空调油烟机项目性质选择
                    list = (ArrayList<ServiceTypes>) data.getSerializableExtra("list");
                    // Only the first item is shown. With two or more items, "等" is appended:
                    // specification "S", unit price 30 and count 2 give "S  ￥30 x2等", or "S  ￥30
                    // x2" for a single item.
                    if (list.size() > 1) {
                        tvType.setText(list.get(0).type.specification + "  ￥" + list.get(0).type.unit_price + " x" + list.get(0).count + "等");
                    } else {
                        tvType.setText(list.get(0).type.specification + "  ￥" + list.get(0).type.unit_price + " x" + list.get(0).count);

                    }
                    break;
            }
        }
    }
}
