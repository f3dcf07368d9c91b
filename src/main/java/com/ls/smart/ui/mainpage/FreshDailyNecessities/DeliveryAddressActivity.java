/*
 * Lists the user's stored delivery addresses and shows the first entry in a header block. It works
 * in two modes, chosen by the launch method: picker mode returns the tapped address to the caller
 * as "result", and personal-center mode sets the tapped address as default on the server and
 * updates the header in place. requestData fills both the list and the header, and runs again on
 * onRestart, so changes made in the add or edit screens show when the user comes back.
 */
package com.ls.smart.ui.mainpage.FreshDailyNecessities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.adapter.ActivityDeliveryAddressLvAdapter;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.address.GoodsFlowerReq;
import com.ls.smart.entity.address.GoodsFlowerResp;
import com.ls.smart.entity.address.SaveAddressResp;
import com.ls.smart.entity.address.SettingDefaultAddressReq;

/**
 * 该类用来显示收货地址信息,设置默认收货地址信息
 */

public class DeliveryAddressActivity extends GMBaseActivity implements View.OnClickListener {

    /**
     * Picker mode: started for a result with request code 0, which ConfirmOrderActivity handles in
     * onActivityResult.
     */
    public static void launch(Activity _activity) {
        ActivityUtil.startActivityForResult(_activity, DeliveryAddressActivity.class, 0);
    }

    /**
     * Started without a result. A true flag selects personal-center mode; false behaves like
     * picker mode, but no caller receives the result.
     */
    public static void launch(Activity _activity, boolean flag) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("flag", flag);
        ActivityUtil.startActivity(_activity, DeliveryAddressActivity.class, bundle);
    }


    private AbTitleBar titleBar;
    private ImageView ivAddressSelect;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvDefault;
    private TextView tvAddress;
    private ImageView ivAddressEdit;
    private ListView lv;
    private Button btnAddAddress;
    private ActivityDeliveryAddressLvAdapter adapter;
    private GoodsFlowerResp[] list;
    /**
     * True only when launched with flag set; picking an item then changes the default address
     * instead of returning it.
     */
    private boolean personCenter;
    /**
     * Address shown in the header and passed to the edit screen. It is null until a request
     * returns at least one entry.
     */
    private GoodsFlowerResp resp;

    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        if (bundle != null) {
            personCenter = bundle.getBoolean("flag", false);
        }
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_delivery_address;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        titleBar = (AbTitleBar) v(R.id.title_bar);
        ivAddressSelect = v(R.id.iv_address_select);
        tvName = v(R.id.tv_name);
        tvPhone = v(R.id.tv_phone);
        tvDefault = v(R.id.tv_default);
        tvAddress = v(R.id.tv_address);
        ivAddressEdit = v(R.id.iv_address_edit);
        lv = v(R.id.lv);
        btnAddAddress = v(R.id.btn_add_address);
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setLeftVisible();
        titleBar.setTitleText("收货地址");
        requestData();
        setListener();
    }

    //向服务器请求数据
    private void requestData() {
        GoodsFlowerReq req = new GoodsFlowerReq();
        req.user_id = UserInfo.userName;
        req.httpData(mContext, new GMApiHandler<GoodsFlowerResp[]>() {
            @Override
            public void onGMSuccess(GoodsFlowerResp[] data) {
                // With an empty array, the header views are left as they are and only the empty
                // list is bound.
                if (data.length > 0) {
                    resp = data[0];
                    ivAddressSelect.setVisibility(View.VISIBLE);
                    tvName.setText(resp.name);
                    tvPhone.setText(resp.mobile);
                    tvDefault.setVisibility(View.VISIBLE);
                    tvAddress.setText(resp.province + resp.city + resp.district + resp.address);
                    ivAddressEdit.setVisibility(View.VISIBLE);
                }
                // A new adapter is built on each load. list is replaced together with it, so item
                // positions in the click handler index the same array the adapter shows.
                adapter = new ActivityDeliveryAddressLvAdapter(mContext, data);
                lv.setAdapter(adapter);
                list = data;
            }
        });
    }

    private void setListener() {
        ivAddressEdit.setOnClickListener(this);
        btnAddAddress.setOnClickListener(this);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // In personal-center mode, the header shows the tapped entry only after the server
                // accepts it as default; no reload of the list is done.
                if (personCenter) {
                    SettingDefaultAddressReq req = new SettingDefaultAddressReq();
                    req.address_id = list[position].address_id;
                    req.user_id = UserInfo.userName;
                    req.httpData(mContext, new GMApiHandler<SaveAddressResp>() {
                        @Override
                        public void onGMSuccess(SaveAddressResp data) {
                            resp = list[position];
                            ivAddressSelect.setVisibility(View.VISIBLE);
                            tvName.setText(resp.name);
                            tvPhone.setText(resp.mobile);
                            tvDefault.setVisibility(View.VISIBLE);
                            tvAddress.setText(resp.province + resp.city + resp.district + resp.address);
                        }
                    });
                } else {
                    // In picker mode, the tapped entry goes back under "result" with RESULT_OK,
                    // which is the pair ConfirmOrderActivity checks for request code 0.
                    GoodsFlowerResp resp = list[position];
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("result", resp);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_address:
                AddAddressActivity.launch(mContext);
                break;
            case R.id.iv_address_edit:
                // resp is the header entry, set by requestData or by a newly chosen default.
                EditAddressActivity.launch(mContext, resp);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        requestData();
    }
}
