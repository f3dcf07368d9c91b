/*
 * Collects a name, a number, a body type and a color from a form and returns them to the calling
 * activity as a result. The commit button's handler reads the fields and, if none is empty, puts
 * them into an Intent under "name", "num", "type" and "color". It then sets RESULT_OK and closes
 * the screen.
 */
package com.ls.smart.ui.mainpage.WashCar;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.gm.common.utils.ToastUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;

public class CarInformationActivity extends GMBaseActivity {
	private AbTitleBar titleBar;
	private EditText etName, etNum, etColor;
	private RadioButton rbSuv, rbCar;
	private Button btnCommitOrder;

	@Override
	protected int getRootViewId() {
		return R.layout.activity_car_information;
	}

	@Override
	protected void setupViews() {
		super.setupViews();
		titleBar = (AbTitleBar) v(R.id.title_bar);
		etName = (EditText) v(R.id.et_name);
		etNum = (EditText) v(R.id.et_num);
		rbSuv = (RadioButton) v(R.id.rb_suv);
		rbCar = (RadioButton) v(R.id.rb_car);
		etColor = (EditText) v(R.id.et_color);
		btnCommitOrder = (Button) v(R.id.btn_commit_order);
	}

	@Override
	public void initData() {
		super.initData();
		titleBar.setLeftVisible();
		titleBar.setTitleText("车辆信息");
		setListener();
	}

	/****************************
	 * @Title setListener
	 * @Content 设置监听事件 void
	 */

	private void setListener() {
		btnCommitOrder.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String name = etName.getText().toString();
				String num = etNum.getText().toString();
				String type = null;
				// The type depends on rbSuv alone: any other state, including neither button
				// checked, gives "普通轿车" (ordinary sedan), so type is never empty.
				if (rbSuv.isChecked()) {
					type = "SUV";
				} else {
					type = "普通轿车";
				}
				String color = etColor.getText().toString();
				// Text is compared exactly as typed, so a field holding only spaces passes. If a
				// field is empty, a toast asks for complete car details and the screen stays open.
				if (name.equals("") || num.equals("") || type.equals("")
						|| color.equals("")) {
					ToastUtil.show("请填写完整车辆信息！");
					return;
				}
				Intent intent = new Intent();
				intent.putExtra("name", name);
				intent.putExtra("num", num);
				intent.putExtra("type", type);
				intent.putExtra("color", color);
				// The result has to be set before finish() for these extras to reach the caller.
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

}
