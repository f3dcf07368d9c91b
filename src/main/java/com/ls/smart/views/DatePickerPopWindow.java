package com.ls.smart.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.ls.smart.R;
import com.ls.smart.data.picker.OnWheelChangedListener;
import com.ls.smart.data.picker.StringArrayWheelAdapter;
import com.ls.smart.data.picker.WheelView;

import java.util.Calendar;

/**
 * Popup with year, month and day wheels, starting at the date given as "yyyyMMddHHmmss". After OK,
 * getStr() holds the date as "yyyy—MM—dd" (em dashes); it stays "" until then.
 */
public class DatePickerPopWindow extends PopupWindow {
	/** The year wheel offers the start year and the years after it. */
	private static final int YEARS = 3;
	private Context context;
	private WheelView yearView;
	private WheelView monthView;
	private WheelView dayView;
	private int startYear;
	private String str = "";

	public DatePickerPopWindow(Context context, String date) {
		this.context = context;
		View view = LayoutInflater.from(context).inflate(R.layout.wheel_date_picker, null);
		yearView = (WheelView) view.findViewById(R.id.year);
		monthView = (WheelView) view.findViewById(R.id.month);
		dayView = (WheelView) view.findViewById(R.id.day);
		startYear = Integer.parseInt(date.substring(0, 4));
		int month = Integer.parseInt(date.substring(4, 6));
		int day = Integer.parseInt(date.substring(6, 8));

		String[] years = new String[YEARS];
		for (int i = 0; i < YEARS; i++) {
			years[i] = String.valueOf(startYear + i);
		}
		yearView.setViewAdapter(labelled(years, "年"));
		monthView.setViewAdapter(labelled(numbers(12), "月"));
		monthView.setCurrentItem(month - 1);
		updateDays();
		dayView.setCurrentItem(day - 1);
		// The number of days follows the chosen year and month.
		OnWheelChangedListener listener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDays();
			}
		};
		yearView.addChangingListener(listener);
		monthView.addChangingListener(listener);

		view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				str = getmYear() + "\u2014" + getmMonth() + "\u2014" + getmData();
				dismiss();
			}
		});
		view.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(view);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
	}

	private StringArrayWheelAdapter<String> labelled(String[] items, String label) {
		StringArrayWheelAdapter<String> adapter = new StringArrayWheelAdapter<>(context, items);
		adapter.setLabel(label);
		return adapter;
	}

	/** "01" to the two-digit form of n. */
	private static String[] numbers(int n) {
		String[] items = new String[n];
		for (int i = 0; i < n; i++) {
			items[i] = two(i + 1);
		}
		return items;
	}

	private static String two(int n) {
		return n < 10 ? "0" + n : String.valueOf(n);
	}

	/** Refills the day wheel for the chosen month; the day is kept if that month has it. */
	private void updateDays() {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(startYear + yearView.getCurrentItem(), monthView.getCurrentItem(), 1);
		int day = dayView.getCurrentItem();
		dayView.setViewAdapter(labelled(numbers(calendar.getActualMaximum(Calendar.DAY_OF_MONTH)), "日"));
		dayView.setCurrentItem(day);
	}

	public String getStr() {
		return str;
	}

	/** The chosen year, e.g. "2016". */
	public String getmYear() {
		return String.valueOf(startYear + yearView.getCurrentItem());
	}

	/** The chosen month, two digits. */
	public String getmMonth() {
		return two(monthView.getCurrentItem() + 1);
	}

	/** The chosen day of the month, two digits. */
	public String getmData() {
		return two(dayView.getCurrentItem() + 1);
	}
}
