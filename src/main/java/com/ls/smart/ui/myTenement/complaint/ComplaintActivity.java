/*
 * Complaint menu screen with four category buttons and a my-complaints button. Each button opens
 * its own screen by calling that screen's static launch with mContext. setupViews fills the title
 * bar and button fields. initData reads those fields to set the title, call setLeftVisible and
 * attach the five listeners, so it depends on setupViews having run first.
 */
package com.ls.smart.ui.myTenement.complaint;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;

public class ComplaintActivity extends GMBaseActivity {
	
	private Button bt_huanjing;
	private Button bt_servic;
	private Button bt_baoan;
	private Button bt_qita;
	private Button bt_my_submit;
	AbTitleBar title_bar;

	/**
	 * Takes an Activity rather than a plain Context because it calls startActivity on it directly,
	 * with no FLAG_ACTIVITY_NEW_TASK. The Intent carries no extras.
	 */
	public static void launch(Activity _contexct){
		Intent intent = new Intent(_contexct, ComplaintActivity.class);
		_contexct.startActivity(intent);
	}
	
	@Override
	protected int getRootViewId() {
		return R.layout.activity_complaints;
	}
	
	@Override
	protected void setupViews() {
		// The base setup runs before the fields below are assigned.
		super.setupViews();
		title_bar=(AbTitleBar) v(R.id.title_bar);
		bt_huanjing=(Button)v(R.id.bt_huanjing);
		bt_servic=(Button)v(R.id.bt_servic);
		bt_baoan=(Button)v(R.id.bt_baoan);
		bt_qita=(Button)v(R.id.bt_qita);
		bt_my_submit=(Button)v(R.id.bt_my_submit);
	}
	
	@Override
	public void initData() {
		super.initData();
		title_bar.setLeftVisible();
		// The title comes from a string resource here, while the child screens set literal titles.
		title_bar.setTitleText(getString(R.string.my_tenement_complaint));
		
		// None of these handlers checks UserInfo.userName; they open their screens directly.
		bt_huanjing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/*	环境卫生	*/
				EnvironmentalHealthActivity.launch(mContext);
			}
		});
		
		bt_servic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/*	服务人员	*/
				ServicePersonnelActivity.launch(mContext);
			}
		});
		
		bt_baoan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/*	保安	*/
				SecurityGuardActivity.launch(mContext);
			}
		});
		
		bt_qita.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/*	其他	*/
				OhterActivity.launch(mContext);
			}
		});
		
		bt_my_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/*	我的投诉	*/
				MysubmitTousuActivity.launch(mContext);
			}
		});
	}
}
