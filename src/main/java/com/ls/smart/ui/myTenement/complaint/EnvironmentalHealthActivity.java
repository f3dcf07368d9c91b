/*
 * Form for filing an environmental-health complaint: the user types a name, a phone number and the
 * complaint text. The commit button checks the phone with PhoneNumUtil.isMobileNO first and the
 * content second. It shows one toast and stops at the first failure; the name is sent as typed,
 * even when blank. Valid input is posted as a PropertyComplaintAllReq. On success, a custom
 * centred toast thanks the user, and a background thread waits two seconds and then calls finish.
 * Tapping rl_focus moves focus to the content field and forces the soft keyboard open.
 */
package com.ls.smart.ui.myTenement.complaint;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gm.common.utils.ActivityUtil;
import com.gm.common.utils.ToastUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.tousu.PropertyComplaintAllReq;
import com.ls.smart.entity.tousu.PropertyComplaintAllResp;
import com.ls.smart.utils.PhoneNumUtil;

public class EnvironmentalHealthActivity extends GMBaseActivity {

	private AbTitleBar abTitleBar;
	private Button bt_commit;
	private EditText et_content;
	private EditText et_name;
	private EditText et_phone;
	private RelativeLayout rl_focus;
	
	public static void launch(Context _context) {
		ActivityUtil.startActivity(_context, EnvironmentalHealthActivity.class);
	}
	
	@Override
	protected int getRootViewId() {
		return R.layout.activity_common_tousu_wuye;
	}
	
	@Override
	protected void setupViews() {
		super.setupViews();
		abTitleBar = (AbTitleBar) v(R.id.title_bar);
		bt_commit = (Button) v(R.id.bt_commit);
		et_name = (EditText) v(R.id.et_name);
		et_phone = (EditText) v(R.id.et_phone);
		et_content = (EditText) v(R.id.et_content);
		rl_focus = (RelativeLayout) v(R.id.rl_focus);
	}
	
	@Override
	public void initData() {
		super.initData();
		abTitleBar.setTitleText("环境卫生");
		abTitleBar.setLeftVisible();
		// The title text is a literal rather than a resource, and the top_bar drawable replaces
		// the bar's default background.
		abTitleBar.setBackgroundResource(R.drawable.top_bar);
		//获取焦点到输入框
		rl_focus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Focus is requested before showSoftInput so that the keyboard attaches to
				// et_content. SHOW_FORCED keeps it open until it is hidden explicitly.
				et_content.requestFocus();
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(et_content, InputMethodManager.SHOW_FORCED);
			}
		});
		
		listener();
	}

	private void listener() { 	
		
		
		/*	提交	*/
		bt_commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String _name = et_name.getText().toString();
				String _phone = et_phone.getText().toString();
				String _content = et_content.getText().toString();
				
				// The phone is validated before the content. A bad number and empty text therefore
				// produce only the phone toast.
				if (!PhoneNumUtil.isMobileNO(_phone)) {
					ToastUtil.show("请填写正确的手机号");
				} else if (_content.isEmpty()) {
					ToastUtil.show("请写投诉内容");
				} else {
					PropertyComplaintAllReq propertyComplaintAllReq = new PropertyComplaintAllReq();
					// user_id is filled from UserInfo.userName, not from the name field. The typed
					// name goes into consignee.
					propertyComplaintAllReq.cat_id = "33";
					propertyComplaintAllReq.user_id = UserInfo.userName;
					propertyComplaintAllReq.consignee = _name;
					propertyComplaintAllReq.mobile = _phone;
					propertyComplaintAllReq.content = _content;
					// Only onGMSuccess is overridden, so on failure the form stays open with its
					// input intact.
					propertyComplaintAllReq.httpData(mContext, new GMApiHandler<PropertyComplaintAllResp>(){
						@Override
						public void onGMSuccess(PropertyComplaintAllResp data) {
							RelativeLayout view = (RelativeLayout) View.inflate(mContext, R.layout.toast_my_tenement_commit, null);
							Toast toast = new Toast(mContext);
							toast.setDuration(Toast.LENGTH_SHORT);
							// A y offset of -120 lifts the toast 120 pixels above the exact centre
							// of the screen.
							toast.setGravity(Gravity.CENTER, 0, -120);
							toast.setView(view);
							TextView tv = (TextView) view.findViewById(R.id.tv_message);
							tv.setText("谢谢您的反馈，我们会\n尽快解决您的问题。");
							toast.show();
							
							// The form closes 2 * 1000 = 2000 ms after the toast is shown. If
							// sleep is interrupted, the trace is printed and finish still runs.
							new Thread(){
								@Override
								public void run() {
									try {
										sleep(2 * 1000);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									finish();
								}
							}.start();
						}
					});
				}
			}
		});
	}
}
