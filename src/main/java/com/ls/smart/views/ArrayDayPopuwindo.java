/*
 * Shows a full-width popup with a wheel over the given string array, and titles it with a price
 * prompt through tv_type. The constructor inflates the layout, fills the wheel and wires the
 * buttons, so the window is ready once built. Confirming stores the wheel position, and cancelling
 * stores null. After dismissal a caller uses a non-null getSelectIndex as an index into the array
 * it passed in.
 */
package com.ls.smart.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ls.smart.R;
import com.ls.smart.data.picker.ArrayWheelAdapter;
import com.ls.smart.data.picker.WheelView;

public class ArrayDayPopuwindo extends PopupWindow{
	private Button btn_ok;
	private Button btn_no;
	private String[] data;
	private Context context;
	private WheelView dataView;
	private TextView tv_type;
	private LayoutInflater inflater;
	private View view;
	/**
	 * An Integer rather than an int, so null can mean no choice, both before any click and after
	 * cancel.
	 */
	private Integer selectIndex;
	private String price;
	public ArrayDayPopuwindo(Context context,String[] data) {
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
		tv_type = (TextView)view.findViewById(R.id.tv_type);
		tv_type.setText("请选择价格");
		initwhee();
		Click();
	}
	private void Click() {
		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				setSelectIndex(dataView.getCurrentItem());
				dismiss();
			}
		});
		btn_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Clearing to null, rather than keeping the old value, stops an earlier confirm
				// from being read as the answer to this showing.
				setSelectIndex(null);
				dismiss();
			}
		});
	}
	public Integer getSelectIndex() {
		return selectIndex;
	}
	private void setSelectIndex(Integer selectIndex) {
		this.selectIndex = selectIndex;
	}
	/**
	 * 初始化数据
	 */
	private void initwhee() {
		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(context, data);
		dataView.setViewAdapter(adapter);
		dataView.setCurrentItem(0);// 初始化
		dataView.setVisibleItems(6);
		setContentView(view);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
}
