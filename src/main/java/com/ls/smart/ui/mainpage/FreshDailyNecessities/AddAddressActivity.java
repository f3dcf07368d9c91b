/*
 * Lets the user enter a new delivery address and submits it to the server. The region is not
 * typed: tapping the district view opens SelectAddressActivity, and onActivityResult stores
 * province, city and district and shows them joined. Saving checks that all four visible fields
 * are filled, then that the phone passes PhoneNumUtil.isMobileNO. Only then does it send an
 * EditOrAddAddressReq built from the fields and the static UserInfo.userName. On success it shows
 * a toast and closes the page after a short delay.
 */
package com.ls.smart.ui.mainpage.FreshDailyNecessities;

import android.content.Context;
import android.content.Intent;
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
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.address.EditOrAddAddressReq;
import com.ls.smart.entity.address.SaveAddressResp;
import com.ls.smart.selectAddress.widget.cascade.activity.SelectAddressActivity;
import com.ls.smart.utils.PhoneNumUtil;

import java.util.Timer;
import java.util.TimerTask;

public class AddAddressActivity extends GMBaseActivity implements View.OnClickListener {
    private AbTitleBar titleBar;
    private EditText etContact;
    private EditText etPhone;
    private TextView tvDistrict;
    private EditText etAddress;
    private Button btnSave;

    /**
     * Set only by onActivityResult; they stay null until a region has been picked.
     */
    private String province;
    private String city;
    private String district;

    public static void launch(Context _context) {
        ActivityUtil.startActivity(_context, AddAddressActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_addandedit_address;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        titleBar = v(R.id.title_bar);
        etContact = v(R.id.et_contact);
        etPhone = v(R.id.et_phone);
        tvDistrict = v(R.id.tv_district);
        etAddress = v(R.id.et_address);
        btnSave = v(R.id.btn_save);
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setLeftVisible();
        titleBar.setTitleText("新建地址");
        setListener();
    }

    private void setListener() {
        tvDistrict.setOnClickListener(this);
        btnSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_district:
                SelectAddressActivity.launch(mContext);
                break;
            case R.id.btn_save:
                saveDeliveryAddress();
                break;
            default:
                break;
        }
    }


    //    保存3级收货地址
    private void saveDeliveryAddress() {
        //内容不能为空
        if (etAddress.getText().toString().isEmpty() || etContact.getText().toString().isEmpty() || etPhone.getText().toString().isEmpty()
                || tvDistrict.getText().toString().isEmpty()) {
            // The phone format is only checked once every field is non-empty, so a form with any
            // blank field shows this message rather than the phone one.
            ToastUtil.show("请填写详细信息");
        } else {
            //判断电话号码是否正确，
            if (!PhoneNumUtil.isMobileNO(etPhone.getText().toString())) {
                ToastUtil.show("请填写正确手机号");
            } else {
                // In the shown code tvDistrict only gets text in onActivityResult, together with
                // province, city and district, so passing the emptiness check means the three
                // region fields have been filled.
                EditOrAddAddressReq editOrAddAddressReq = new EditOrAddAddressReq();
                // user_id is read from the static UserInfo.userName at the moment Save is tapped,
                // so the address is stored under whatever that field holds then.
                editOrAddAddressReq.user_id = UserInfo.userName;
                editOrAddAddressReq.address = etAddress.getText().toString();
                editOrAddAddressReq.mobile = etPhone.getText().toString();
                editOrAddAddressReq.province = province;
                editOrAddAddressReq.city = city;
                editOrAddAddressReq.district = district;
                editOrAddAddressReq.consignee = etContact.getText().toString();
                editOrAddAddressReq.httpData(mContext, new GMApiHandler<SaveAddressResp>() {
                    @Override
                    public void onGMSuccess(SaveAddressResp data) {
                        ToastUtil.show("保存成功");
                        //延时关闭当前页面
                        final Timer timer = new Timer();

                        // A new Timer runs this task once after 300 ms on its own background
                        // thread; the cancel inside the task then ends that thread so it does not
                        // stay alive waiting for further tasks.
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
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result with request code 0 and RESULT_OK is taken, so a cancelled picker leaves
        // the earlier region and text untouched. Example: extras province "P", city "C" and
        // district "D" are shown as "PCD", joined with no separator, while the three parts are
        // kept apart for the request.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            province = data.getStringExtra("province");
            city = data.getStringExtra("city");
            district = data.getStringExtra("district");
            tvDistrict.setText(province + city + district);
        }
    }
}
