/*
 * Shows a title bar and seven buttons that act as a single-choice selector: tapping one highlights
 * it and resets the rest. setupViews finds the buttons, and initData collects them into btn_arr in
 * a fixed order, makes this fragment their click listener and selects the first. onClick maps each
 * button id to its index in that array.
 */
package com.ls.smart.ui.shopeFenLei;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.gm.lib.base.GMBaseFragment;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;

public class ShopeClassIfication extends GMBaseFragment implements
		View.OnClickListener {
	AbTitleBar abTitleBar;
	Button btn_shengxian;
	Button btn_jiazheng;
	Button btn_bianmin;
	Button btn_yanghu;
	Button btn_mami;
	Button btn_fangchan;
	Button btn_chuyou;
	ListView lv_fenlei;
	/**
	 * The index order here is the order onClick passes to setChecked, so the two must stay
	 * aligned.
	 */
	Button btn_arr[];

	public static ShopeClassIfication getInstance() {
		ShopeClassIfication frag = new ShopeClassIfication();
		return frag;
	}

	@Override
	protected int getRootViewId() {
		return R.layout.activity_shope_class;
	}

	@Override
	protected void setupViews(View view) {
		super.setupViews(view);
		abTitleBar = (AbTitleBar) v(view, R.id.title_bar);
		btn_shengxian = (Button) v(view, R.id.btn_shengxian);
		btn_jiazheng = (Button) v(view, R.id.btn_jiazheng);
		btn_bianmin = (Button) v(view, R.id.btn_bianmin);
		btn_yanghu = (Button) v(view, R.id.btn_yanghu);
		btn_mami = (Button) v(view, R.id.btn_mami);
		btn_fangchan = (Button) v(view, R.id.btn_fangchan);
		btn_chuyou = (Button) v(view, R.id.btn_chuyou);
		initData();
	}

	private void initData() {
		abTitleBar.setTitleText("商品分类");
		abTitleBar.setBackgroundResource(R.drawable.top_bar);
		
		// Filled before any listener is attached, so a click can never reach setChecked while the
		// array is still empty.
		btn_arr = new Button[7];
		btn_arr[0] = btn_shengxian;
		btn_arr[1] = btn_jiazheng;
		btn_arr[2] = btn_bianmin;
		btn_arr[3] = btn_yanghu;
		btn_arr[4] = btn_mami;
		btn_arr[5] = btn_fangchan;
		btn_arr[6] = btn_chuyou;

		btn_shengxian.setOnClickListener(this);
		btn_jiazheng.setOnClickListener(this);
		btn_bianmin.setOnClickListener(this);
		btn_yanghu.setOnClickListener(this);
		btn_mami.setOnClickListener(this);
		btn_fangchan.setOnClickListener(this);
		btn_chuyou.setOnClickListener(this);

		setChecked(0);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_shengxian:
			setChecked(0);
			break;
		case R.id.btn_jiazheng:
			setChecked(1);
			break;
		case R.id.btn_bianmin:
			setChecked(2);
			break;
		case R.id.btn_yanghu:
			setChecked(3);
			break;
		case R.id.btn_mami:
			setChecked(4);
			break;
		case R.id.btn_fangchan:
			setChecked(5);
			break;
		case R.id.btn_chuyou:
			setChecked(6);
			break;
		}

	}

	/**
	 * Clears all seven buttons first, so at most one is selected at a time. The index must be 0–6,
	 * and btn_arr must already have been filled by initData.
	 */
	private void setChecked(int postiong) {
		unChecked();
		btn_arr[postiong].setSelected(true);
		btn_arr[postiong].setTextColor(getResources().getColor(
				R.color.shope_checked_ok));
	}

	private void unChecked() {
		// Puts every button in the unselected state and colour, including the one about to be
		// re-selected.
		for (Button btn : btn_arr) {
			btn.setSelected(false);
			btn.setTextColor(getResources()
					.getColor(R.color.shope_checked_no));
		}
	}

}
