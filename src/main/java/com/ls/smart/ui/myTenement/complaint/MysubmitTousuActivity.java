/*
 * Lists the complaints filed under UserInfo.userName. initData sends a PropertyComplaintAllListReq
 * with that id. On success it binds the returned array to lv_tousu_content through a CommonAdapter
 * that inflates cell_my_tousu for each row. An empty array makes tv_message visible and still
 * installs an adapter over no rows, leaving the list blank.
 */
package com.ls.smart.ui.myTenement.complaint;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.tousu.PropertyComplaintAllListReq;
import com.ls.smart.entity.tousu.PropertyComplaintAllListResp;
import com.ls.smart.utils.CommonAdapter;
import com.ls.smart.utils.ViewHolder;

public class MysubmitTousuActivity extends GMBaseActivity {

	private AbTitleBar abTitleBar;
	private ListView lv_tousu_content;
	private TextView tv_message;
	
	/**
	 * Declared with the raw CommonAdapter type; the parameterised instance is created only inside
	 * the success callback.
	 */
	private CommonAdapter adapter;
	public static void launch(Context _context) {
		ActivityUtil.startActivity(_context, MysubmitTousuActivity.class);
	}
	
	@Override
	protected int getRootViewId() {
		return R.layout.activity_my_submit_tousu;
	}
	
	@Override
	protected void setupViews() {
		super.setupViews();
		abTitleBar = (AbTitleBar) v(R.id.title_bar);
		lv_tousu_content = (ListView) v(R.id.lv_tousu_content);
		tv_message = (TextView) v(R.id.tv_message);
	}
	
	@Override
	public void initData() {
		super.initData();
		abTitleBar.setTitleText("我的投诉");
		abTitleBar.setLeftVisible();
		abTitleBar.setBackgroundResource(R.drawable.top_bar);
		
		PropertyComplaintAllListReq listReq = new PropertyComplaintAllListReq();
		listReq.user_id = UserInfo.userName;
		listReq.httpData(mContext, new GMApiHandler<PropertyComplaintAllListResp[]>(){

			@Override
			public void onGMSuccess(PropertyComplaintAllListResp[] data) {
				// tv_message is only ever made visible here, never hidden, so for a non-empty
				// result its state is whatever the layout declares.
				if (data.length == 0) {
					tv_message.setVisibility(View.VISIBLE);
				}
				adapter = new CommonAdapter<PropertyComplaintAllListResp>(mContext, data, R.layout.cell_my_tousu) {
					@Override
					public void convert(ViewHolder holder, PropertyComplaintAllListResp resp) {
						// Each row shows cat_name, content and add_time exactly as the server sent
						// them, with no formatting or null handling here.
						holder.setText(R.id.tv_type, resp.cat_name)
							.setText(R.id.tv_content, resp.content)
							.setText(R.id.tv_time, resp.add_time);
					}
				};
				lv_tousu_content.setAdapter(adapter);
			}
		});
	}
}
