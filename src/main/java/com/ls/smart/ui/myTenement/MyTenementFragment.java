/*
 * Shows the property-services menu as a fragment with a title bar and six buttons. setupViews
 * fills the button fields by id and then calls initData, which sets the title and calls
 * setListener to attach one click handler per button. The complaint, repairs, ping and payment
 * buttons first compare UserInfo.userName with the empty string: on a match they open
 * UserLoginActivity, otherwise their own screen. The love and service buttons open their screens
 * with no such check. setListener reads every field, so it must run after setupViews has filled
 * them.
 */
package com.ls.smart.ui.myTenement;

import android.view.View;
import android.widget.Button;

import com.gm.lib.base.GMBaseFragment;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.ui.Login.UserLoginActivity;
import com.ls.smart.ui.myTenement.complaint.ComplaintActivity;
import com.ls.smart.ui.myTenement.evaluate.EvaluateKindsActivity;
import com.ls.smart.ui.myTenement.livePay.LivePayActivity;
import com.ls.smart.ui.myTenement.repairs.RepairsActivity;
import com.ls.smart.ui.myTenement.service.LoveServiceActivity;
import com.ls.smart.ui.myTenement.service.ServiceActivity;

public class MyTenementFragment extends GMBaseFragment {

	AbTitleBar title_bar;
	Button bt_complaint;
	Button bt_repairs;
	Button bt_service;
	Button bt_ping;
	Button bt_love;
	Button bt_payment;

	/**
	 * Creates a bare instance with no arguments bundle; the fragment needs no extra input.
	 */
	public static MyTenementFragment getInstance() {
		MyTenementFragment fragment = new MyTenementFragment();
		return fragment;
	}
	@Override
	protected int getRootViewId() {
		return R.layout.fragment_my_tenement;
	}
	@Override
	protected void setupViews(View view) {
		title_bar=(AbTitleBar) v(view, R.id.title_bar);
		bt_complaint=(Button)v(view, R.id.bt_complaint);
		bt_repairs=(Button)v(view, R.id.bt_repairs);
		bt_service=(Button)v(view, R.id.bt_service);
		bt_ping=(Button)v(view, R.id.bt_ping);
		bt_love=(Button)v(view, R.id.bt_love);
		bt_payment=(Button)v(view, R.id.bt_payment);
		// Called last because initData and setListener dereference the fields assigned just above.
		initData();
	}
	
	private void initData() {
		/*	为控件赋值	*/
		title_bar.setTitleText(R.string.my_tenement);
		setListener();
	}
	
	private void setListener() {
		bt_complaint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A userName equal to "" sends the user to the login screen instead of the
				// complaint screen. The repairs, ping and payment handlers repeat the same test.
				if (UserInfo.userName.equals("")) {
					UserLoginActivity.launch(mContext);
				} else {
					ComplaintActivity.launch(mContext);
				}
			}
		});
		
		bt_repairs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (UserInfo.userName.equals("")) {
					UserLoginActivity.launch(mContext);
				} else {
					RepairsActivity.launch(mContext);
				}
			}
		});
		
		bt_ping.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (UserInfo.userName.equals("")) {
					UserLoginActivity.launch(mContext);
				} else {
					EvaluateKindsActivity.launch(mContext);
				}
			}
		});
		
		// Unlike the four gated buttons, this one and bt_service open their screens whatever
		// userName holds.
		bt_love.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LoveServiceActivity.launch(mContext);
			}
		});
		
		bt_service.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ServiceActivity.launch(mContext);
			}
		});
		
		bt_payment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (UserInfo.userName.equals("")) {
					UserLoginActivity.launch(mContext);
				} else {
					LivePayActivity.lanuch(mContext);
				}
			}
		});
	}
}
