/*
 * Edits one saved delivery address. launch serializes the address record into the intent, and
 * getIntentData reads it back. initData then copies its values into the form and into the
 * province, city and district fields, and only after that wires the listeners. Tapping the
 * district text opens the region picker, and the picker's result in onActivityResult replaces
 * those three fields. Save validates the form and posts an edit request, while the title bar's
 * right button posts a delete request. Either success shows a toast and closes the screen after a
 * short delay.
 */
package com.ls.smart.ui.mainpage.FreshDailyNecessities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.ls.smart.entity.address.AddressDeleteReq;
import com.ls.smart.entity.address.AddressDeleteResp;
import com.ls.smart.entity.address.EditOrAddAddressReq;
import com.ls.smart.entity.address.GoodsFlowerResp;
import com.ls.smart.entity.address.SaveAddressResp;
import com.ls.smart.selectAddress.widget.cascade.activity.SelectAddressActivity;
import com.ls.smart.utils.PhoneNumUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 生鲜地址编辑
 */
public class EditAddressActivity extends GMBaseActivity implements
		View.OnClickListener {
	private AbTitleBar titleBar;
	private EditText etContact, etPhone, etAddress;
	private TextView tvDistrict;
	private Button btnSave, btnDelete;
	/**
	 * Record passed in through launch; it fills the form and supplies address_id for both the save
	 * and the delete requests.
	 */
	private GoodsFlowerResp resp;
	/**
	 * province, city and district start from resp and change only when the picker returns a
	 * result; save sends these fields, not the text shown in tvDistrict.
	 */
	private String address_id, province, city, district;

	/**
	 * 界面的启动
	 * 
	 * @param _context
	 * 
	 */
	public static void launch(Context _context, GoodsFlowerResp resp) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("address", resp);
		ActivityUtil.startActivity(_context, EditAddressActivity.class, bundle);
	}

	@Override
	protected int getRootViewId() {
		return R.layout.activity_addandedit_address;
	}

	@Override
	protected void setupViews() {
		super.setupViews();
		titleBar = (AbTitleBar) v(R.id.title_bar);
		etContact = (EditText) v(R.id.et_contact);
		etPhone = (EditText) v(R.id.et_phone);
		tvDistrict = (TextView) v(R.id.tv_district);
		etAddress = (EditText) v(R.id.et_address);
		btnSave = (Button) v(R.id.btn_save);
	}

	@Override
	public void getIntentData(Bundle bundle) {
		super.getIntentData(bundle);
		resp = (GoodsFlowerResp) bundle.getSerializable("address");
	}

	@Override
	public void initData() {
		super.initData();
		titleBar.setLeftVisible();
		titleBar.setTitleText("编辑地址");
		// The delete button is created by the title bar here, so it is null until this call and
		// setListener must run after it.
		btnDelete = titleBar.setRightButton("删除");
		btnDelete.setTextColor(getResources().getColor(R.color.gray));
		etContact.setText(resp.name);
		etPhone.setText(resp.mobile);
		// At first only the district is shown; after a picker result the same view shows province,
		// city and district joined together.
		tvDistrict.setText(resp.district);
		etAddress.setText(resp.address);
		address_id = resp.address_id;
		province = resp.province;
		city = resp.city;
		district = resp.district;
		setListener();
	}

	private void setListener() {
		tvDistrict.setOnClickListener(this);
		btnSave.setOnClickListener(this);
		btnDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AddressDeleteReq deleteReq = new AddressDeleteReq();
				deleteReq.address_id = address_id;
				deleteReq.httpData(mContext, new GMApiHandler<AddressDeleteResp>() {
					@Override
					public void onGMSuccess(AddressDeleteResp data) {
						// Waits 1000 ms on the main thread after a successful delete before
						// showing the toast and closing the screen.
						new Handler().postDelayed(new Runnable() {
							public void run() {
								ToastUtil.show("删除成功");
								finish();
							}

						}, 1000);
					}
				});

			}
		});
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
		}
	}

	private void saveDeliveryAddress() {
		// Every field must be non-empty, and then the phone text must pass
		// PhoneNumUtil.isMobileNO; either failure shows a toast and no request is sent.
		if (etAddress.getText().toString().isEmpty()
				|| etContact.getText().toString().isEmpty()
				|| etPhone.getText().toString().isEmpty()
				|| tvDistrict.getText().toString().isEmpty()) {
			ToastUtil.show("请填写详细信息");
			return;
		} else if (!PhoneNumUtil.isMobileNO(etPhone.getText().toString())) {
			ToastUtil.show("请填写正确手机号");
			return;
		}
		EditOrAddAddressReq editReq = new EditOrAddAddressReq();
		// The user id comes from the static UserInfo.userName, not from the address record.
		editReq.user_id = UserInfo.userName;
		editReq.address_id = resp.address_id;
		editReq.address = etAddress.getText().toString();
		editReq.mobile = etPhone.getText().toString();
		editReq.province = province;
		editReq.city = city;
		editReq.district = district;
		editReq.consignee = etContact.getText().toString();
		editReq.httpData(mContext, new GMApiHandler<SaveAddressResp>() {
			@Override
			public void onGMSuccess(SaveAddressResp data) {
				// Delays the result by 500 ms on a Timer thread; the toast is posted back to the
				// UI thread with runOnUiThread, and the timer is cancelled after its single run.
				final Timer timer = new Timer();
				TimerTask timerTask = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								ToastUtil.show("保存成功");
							}
						});
						finish();
						timer.cancel();
					}
				};
				timer.schedule(timerTask, 500);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reacts only to request code 0 with RESULT_OK; the three extras are concatenated with no
		// separator, so "A", "B" and "C" display as "ABC".
		if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
			province = data.getStringExtra("province");
			city = data.getStringExtra("city");
			district = data.getStringExtra("district");
			tvDistrict.setText(province + city + district);
		}
	}
}
