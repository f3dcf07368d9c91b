/*
 * Collects an address and a service date for a cleaning order, then submits them with the order id
 * this screen was launched with. The address arrives through onActivityResult, which stores it in
 * resp. The date is read from a DatePickerPopWindow when it is dismissed and stored in time.
 * orderId comes from the "info" extra. Submitting builds a BuyCleanerBuyPayReq from these three
 * sources and, on success, passes the response to SelectPayActivity. So the user needs to pick an
 * address and a date before tapping the order button.
 */
package com.ls.smart.ui.mainpage.FamilyCenter.Housekeeping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.common.utils.ToastUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.address.AddressMainReq;
import com.ls.smart.entity.address.AddressMainResp;
import com.ls.smart.entity.address.GoodsFlowerResp;
import com.ls.smart.entity.buyOhterPay.BuyOtherPayResp;
import com.ls.smart.entity.mainpage.familyCenter.houseKeeping.BuyCleanerBuyPayReq;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.SelectPayActivity;
import com.ls.smart.views.DatePickerPopWindow;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日常保洁预先下单
 */
public class DailyCleaningAdvanceOrderActivity extends GMBaseActivity {

    private AbTitleBar abTitleBar;
    private EditText et_address;
    private RelativeLayout btn_selected_time;
    private TextView tv_time;
    private TextView tv_time_tag;
    private Button              btn_advance_order;
    private DatePickerPopWindow popWindow;
    /**
     * Set only in onActivityResult. The submit handler copies province, city, district, address,
     * mobile and name from it.
     */
    private GoodsFlowerResp     resp;//收集地址那页返回的地址信息
    /**
     * Built on popup dismiss from the picker's year, month and day values joined together, and
     * sent as the request's time.
     */
    private String              time;
    /**
     * Read from the "info" extra in getIntentData and sent unchanged as order_id.
     */
    private String              orderId;

    /**
     * Puts info under the key "info", the same key getIntentData reads back.
     */
    public static void launch(Context _context,String info){
        Bundle bundle=new Bundle();
        bundle.putString("info",info);
        ActivityUtil.startActivity(_context,DailyCleaningAdvanceOrderActivity.class,bundle);
    }
    @Override
    protected int getRootViewId() {
        return R.layout.activity_advance_order;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        abTitleBar = (AbTitleBar) v(R.id.title_bar);
        et_address = (EditText) v(R.id.et_address);
        btn_selected_time = (RelativeLayout) v(R.id.btn_selected_time);
        tv_time = (TextView) v(R.id.tv_time);
        tv_time_tag = (TextView) v(R.id.tv_time_tag);
        btn_advance_order = (Button) v(R.id.btn_advance_order);
    }

    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        orderId = bundle.getString("info");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Accepts only request code 0 with RESULT_OK. Any other result leaves resp and the address
        // text unchanged.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            resp = (GoodsFlowerResp) data.getSerializableExtra("result");
            // The shown address joins province, city, district and address with no separators.
            // Validation later checks only that this text is non-empty.
            et_address.setText(resp.province + resp.city + resp.district + resp.address);
        }
    }

    @Override
    public void initData() {
        super.initData();
        abTitleBar.setLeftVisible();
        abTitleBar.setTitleText(R.string.title_activity_advance_order);
        abTitleBar.setBackgroundResource(R.drawable.top_bar);

        et_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the address list. The chosen address comes back through onActivityResult
                // as a serializable "result" extra.
                AddressInfoListActivity.launch(DailyCleaningAdvanceOrderActivity.this);
            }
        });

        btn_selected_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new picker is made on each tap, seeded with the current time formatted as
                // fourteen digits (yyyyMMddHHmmss).
                Date date = new Date();
                DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
                popWindow = new DatePickerPopWindow(mContext, df.format(date));
                popWindow.setAnimationStyle(R.style.my_popwindow_anim_style);
                popWindow.showAtLocation((View) findViewById(R.id.rl_root), Gravity.BOTTOM, 0, 0);

                // Dims the activity window while the popup is open. The dismiss listener puts
                // alpha back to 1.0 however the popup closes.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.5f;//设置透明度为0.5f
                getWindow().setAttributes(lp);
                //监听popWindow消失时执行的代码
                popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1.0f;//设置透明度为1.0f
                        getWindow().setAttributes(lp);
                        // Runs on every dismiss, so the text, time and hidden hint always reflect
                        // the picker's values when it closed.
                        tv_time.setText(popWindow.getStr());
                        time = popWindow.getmYear() + popWindow.getmMonth() + popWindow.getmData();
                        tv_time_tag.setVisibility(View.GONE);
                    }
                });
            }
        });

        btn_advance_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks only the two visible texts. The request fields below come from resp and
                // time, which are filled by the address result and the picker.
                if (et_address.getText().toString().isEmpty() || tv_time.getText().toString().isEmpty()) {
                    ToastUtil.show("请填写完整信息");
                } else {
                    BuyCleanerBuyPayReq buyCleanerBuyPayReq = new BuyCleanerBuyPayReq();
                    buyCleanerBuyPayReq.province = resp.province;
                    buyCleanerBuyPayReq.district = resp.district;
                    buyCleanerBuyPayReq.city = resp.city;
                    buyCleanerBuyPayReq.address = resp.address;
                    buyCleanerBuyPayReq.mobile = resp.mobile;
                    buyCleanerBuyPayReq.order_id = orderId;
                    buyCleanerBuyPayReq.time = time;
                    buyCleanerBuyPayReq.consignee = resp.name;

                    // Only success is handled here: the returned BuyOtherPayResp is handed
                    // straight to the payment-selection screen.
                    buyCleanerBuyPayReq.httpData(mContext, new GMApiHandler<BuyOtherPayResp>() {
                        @Override
                        public void onGMSuccess(BuyOtherPayResp data) {
                            SelectPayActivity.launch(mContext, data);
                        }
                    });



                }
            }
        });
    }

    private void requestAddressInfo() {
        AddressMainReq req = new AddressMainReq();
        req.user_id = UserInfo.userName;
        req.httpData(mContext, new GMApiHandler<AddressMainResp>() {
            @Override
            public void onGMSuccess(AddressMainResp data) {
                et_address.setText(data.address.province + data.address.city +
                        data.address.district);
            }
        });
    }
}
