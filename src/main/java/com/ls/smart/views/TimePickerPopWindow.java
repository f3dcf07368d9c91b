/*
 * Shows a popup with four wheels for picking an opening range of hours from 08 to 19 and minutes
 * of 00 or 30. The constructor fills the hour labels, wires the buttons and sets up the wheels.
 * Confirming reads the four wheel positions and checks them. A valid range is formatted into str
 * before the window dismisses, and an invalid one shows a toast and keeps the window open. Callers
 * read getStr after dismissal, and it stays "" or keeps its last value if nothing valid was
 * confirmed.
 */
package com.ls.smart.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.gm.common.utils.ToastUtil;
import com.ls.smart.R;
import com.ls.smart.data.picker.StringArrayWheelAdapter;
import com.ls.smart.data.picker.WheelView;

public class TimePickerPopWindow extends PopupWindow {

	private View timeView;
	private WheelView hourView1;
	private WheelView hourView2;
	private WheelView minuteView1;
	private WheelView minuteView2;
	private Button btn_ok;
	private Button btn_no;
	private LayoutInflater inflater;
	private String[] hour = new String[12];
	private String[] minute = { "00", "30" };
	private int hour1,minute1,hour2,minute2;
	private Context context;
	private String str = "";

	public TimePickerPopWindow(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		initWindow();
	}

	public String getStr() {
		return str;
	}

	private void initWindow() {
		timeView = inflater.inflate(R.layout.wheel_time_picker, null);
		hourView1 = (WheelView) timeView.findViewById(R.id.year);
		minuteView1 = (WheelView) timeView.findViewById(R.id.month);
		hourView2 = (WheelView) timeView.findViewById(R.id.day);
		minuteView2 = (WheelView) timeView.findViewById(R.id.sec);
		btn_ok = (Button) timeView.findViewById(R.id.btn_ok);
		btn_no = (Button) timeView.findViewById(R.id.btn_no);
		// Index i stands for hour i + 8, so index 0 is "08" and index 11 is "19". The same offset
		// is undone in setListener.
		for (int i = 0; i < 12; i++) {
			if (i + 8 < 10) {
				hour[i] = "0" + (i + 8);
			} else {
				hour[i] = "" + (i + 8);
			}
		}
		setListener();
		initWheel();
	}

	private void setListener() {
		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				hour1 = hourView1.getCurrentItem();
				hour2 = hourView2.getCurrentItem();
				minute1 = minuteView1.getCurrentItem();
				minute2 = minuteView2.getCurrentItem();
				// Hour indexes keep clock order, so comparing positions compares hours.
				if(hour2 < hour1){
					ToastUtil.show("结束时间要大于开始时间");
				}else if(hour1==0&&minute1==0){
					ToastUtil.show("营业时间为08:30——19:30");
				}else if(hour1 == hour2&&minute1>=minute2){
					ToastUtil.show("请选择正确的时间");
				}else{
					// Example: start positions hour 1 and minute 1, end positions hour 3 and
					// minute 0 give "09:30——11:00". Minute position 0 gives "00" and anything else
					// gives "30".
					str = (hour1+8<10?"0"+(hour1+8):(hour1+8))+":"+(minute1 == 0?("0" + minute1):"30" ) +"——"+ (hour2+8<10?"0"+(hour2+8):(hour2+8)) +":"+ (minute2 == 0?("0" + minute2):"30");
					dismiss();
				}
			}
		});
		btn_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
	}

	/**
	 * 初始化时间
	 */
	private void initWheel(){
		StringArrayWheelAdapter adapterHour = new StringArrayWheelAdapter(context, hour);
		adapterHour.setLabel("时");
		hourView1.setViewAdapter(adapterHour);
		// Both hour wheels share one adapter, and both minute wheels share the other, so they show
		// the same labels.
		hourView2.setViewAdapter(adapterHour);
		StringArrayWheelAdapter adapterMinute = new StringArrayWheelAdapter(context, minute);
		adapterMinute.setLabel("分");
		minuteView1.setViewAdapter(adapterMinute);
		minuteView2.setViewAdapter(adapterMinute);
		hourView1.setVisibleItems(7);
		hourView2.setVisibleItems(7);
		minuteView1.setVisibleItems(2);
		minuteView2.setVisibleItems(2);
		setContentView(timeView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
	}
}
