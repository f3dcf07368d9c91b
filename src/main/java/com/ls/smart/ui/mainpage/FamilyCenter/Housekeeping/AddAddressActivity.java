/*
 * Collects a delivery contact, phone number, region and street address and saves them with one
 * request. Tapping the region text opens SelectAddressActivity. Its result reaches
 * onActivityResult, which fills province, city and district and shows them. The save button checks
 * the text fields, sends SaveAddressReq and, on success, shows a toast and closes the screen after
 * a short delay.
 */
package com.ls.smart.ui.mainpage.FamilyCenter.Housekeeping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.common.utils.ToastUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.entity.address.SaveAddressReq;
import com.ls.smart.entity.address.SaveAddressResp;
import com.ls.smart.selectAddress.widget.cascade.activity.SelectAddressActivity;
import com.ls.smart.utils.PhoneNumUtil;

import java.util.Timer;
import java.util.TimerTask;

public class AddAddressActivity extends GMBaseActivity {

    /**
     * The value passed as _goodsId is stored under "goodsId" and read back in getIntentData.
     */
    public static void launch(Context _context, String _goodsId) {
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", _goodsId);
        ActivityUtil.startActivity(_context, AddAddressActivity.class, bundle);
    }

    EditText et_contact, et_address, et_phone_no;
    TextView tv_content;

    AbTitleBar abTitleBar;

    Button btn_add_address;


    /**
     * province, city and district stay null until a region result arrives, and goodsId comes from
     * the launch bundle.
     */
    private String goodsId, province, city, district;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        et_contact = v(R.id.et_contact);
        tv_content = v(R.id.tv_content);
        abTitleBar = v(R.id.title_bar);
        et_address = v(R.id.et_address);
        et_phone_no = v(R.id.et_phone_no);
        btn_add_address = v(R.id.btn_add_address);
    }

    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        goodsId = bundle.getString("goodsId");
    }

    @Override
    protected void onActivityResult(
            int requestCode, int resultCode, Intent data) {
        // Region picked in SelectAddressActivity
        switch (requestCode) {
            // Only request code 0 with RESULT_OK is used. Other codes and cancelled results leave
            // the stored region unchanged.
            case 0:
                if (resultCode == RESULT_OK) {
                    province = data.getStringExtra("province");
                    city = data.getStringExtra("city");
                    district = data.getStringExtra("district");
                    // The three parts are joined without separators, so "A", "B" and "C" show as
                    // "ABC".
                    tv_content.setText(province + city + district);
                }
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        abTitleBar.setLeftVisible();
        abTitleBar.setTitleText(R.string.title_activity_add_address);

        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectAddressActivity.launch(mContext);
            }
        });

        btn_add_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the three text fields are checked. Any empty one stops the save with a
                // prompt before the phone format is tested, and the region is sent as it stands.
                if (et_address.getText().toString().isEmpty() ||
                        et_contact.getText().toString().isEmpty() ||
                        et_phone_no.getText().toString().isEmpty()) {
                    ToastUtil.show("请填写详细信息");
                    return;
                }

                if (!PhoneNumUtil.isMobileNO(et_phone_no.getText().toString())) {
                    ToastUtil.show("请填写正确手机号");
                    return;
                }

                SaveAddressReq saveAddressReq = new SaveAddressReq();
                // user_id takes the value launched as goodsId; AddressInfoListActivity launches
                // this screen with the user name in that slot.
                saveAddressReq.user_id = goodsId;
                saveAddressReq.address = et_address.getText().toString();
                saveAddressReq.mobile = et_phone_no.getText().toString();
                saveAddressReq.province = province;
                saveAddressReq.city = city;
                saveAddressReq.district = district;
                saveAddressReq.consignee = et_contact.getText().toString();

                saveAddressReq.httpData(mContext, new GMApiHandler<SaveAddressResp>() {
                    @Override
                    public void onGMSuccess(SaveAddressResp data) {
                        ToastUtil.show("保存成功");
                        // finish() runs 300 ms later on the Timer's own thread, and cancel() then
                        // ends that thread.
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                finish();
                                timer.cancel();
                            }
                        }, 300);
                    }
                });
            }
        });
    }
}
