/*
 * Offers the three price fields of one PropertyPropertyCostsResp as three fixed wheel rows and
 * reports the chosen price. The constructor inflates the layout, builds the rows and wires the
 * buttons. Confirming maps the wheel position to its price field, and cancelling sets the price to
 * "0". Callers read getPrice after dismissal, and it stays null until one of the buttons is
 * pressed.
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
import com.ls.smart.entity.PropertyPropertyCostsResp;

public class ArrayDataPopuwindo extends PopupWindow{
	private Button btn_ok;
	private Button btn_no;
	private PropertyPropertyCostsResp data;
	private String[] mData;
	private Context context;
	private WheelView dataView;
	private LayoutInflater inflater;
	private View view;
	private int selectIndex;
	private String price;
	public ArrayDataPopuwindo(Context context,PropertyPropertyCostsResp data) {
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
				setSelectIndex(dataView.getCurrentItem());
				// Row order in initwhee decides this mapping: 0 is house_price3, 1 is house_price6
				// and 2 is house_price12. Any other position leaves price at its last value.
				if(selectIndex==0){
					setPrice(data.house_price3);
				}else if(selectIndex==1){
					setPrice(data.house_price6);
				}else if(selectIndex==2){
					setPrice(data.house_price12);
				}
				dismiss();
			}
		});
		btn_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// "0" marks a cancelled choice, so callers can tell it from an unset null price.
				setPrice("0");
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
		// Each row puts a price field between a label and a unit, and the tab characters pad the
		// labels into columns. Reordering these rows would change the index-to-price mapping in
		// Click.
		mData = new String[]{"三个月\t"+data.house_price3+"元","六个月\t"+data.house_price6+"元","一年\t\t\t"+data.house_price12+"元"};
		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(context, mData);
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
