/*
 * Shows a full-width popup with one wheel that lists a string for each BuyCleanerBuyResp entry,
 * made by joining its name and value. The constructor inflates the layout, fills the wheel and
 * wires both buttons, so the window is ready to show once constructed. Confirming stores the wheel
 * position in selectIndex and dismisses. The strings keep the input order, so a caller reads
 * getSelectIndex after dismissal and uses it as an index into that same array.
 */
package com.ls.smart.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.ls.smart.R;
import com.ls.smart.data.picker.ArrayWheelAdapter;
import com.ls.smart.data.picker.WheelView;
import com.ls.smart.entity.mainpage.familyCenter.houseKeeping.houseKeeping.BuyCleanerBuyResp;

public class ArrayDataActivity extends PopupWindow{
	private Button btn_ok;
	private Button btn_no;
	private BuyCleanerBuyResp[] data;
	private String[] mData;
	private Context context;
	private WheelView dataView;
	private LayoutInflater inflater;
	private View view;
	private int selectIndex;
	public ArrayDataActivity(Context context,BuyCleanerBuyResp[] data) {
		this.data = data;
		this.context = context;
		inflater = LayoutInflater.from(context);
		initWindow();
	}
	private void initWindow() {
		view = inflater.inflate(R.layout.array_data, null);
		dataView = (WheelView)view.findViewById(R.id.data);
		btn_ok = (Button)view.findViewById(R.id.btn_ok);
		btn_no = (Button)view.findViewById(R.id.btn_no);
		initwhee();
		Click();
	}
	private void Click() {
		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Cancel leaves selectIndex unchanged, so it keeps its last value, which is 0
				// before any confirm.
				setSelectIndex(dataView.getCurrentItem());
				dismiss();
			}
		});
		btn_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
	}
	public int getSelectIndex() {
		return selectIndex;
	}
	private void setSelectIndex(int selectIndex) {
		this.selectIndex = selectIndex;
	}
	/**
	 * 初始化数据
	 */
	private void initwhee() {
		mData = new String[data.length];
		// Java string concatenation adds no separator, so name "A" and value "2" show as "A2", and
		// a null part shows as "null".
		for (int i = 0; i < data.length; i++) {
			mData[i] = data[i].name + data[i].value;
		}
		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(context, mData);
		dataView.setViewAdapter(adapter);
		// The wheel starts on the first row, so confirming without scrolling gives index 0.
		dataView.setCurrentItem(0);// 初始化
		dataView.setVisibleItems(7);
		setContentView(view);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
	}
}
