/*
 * A tab button whose checked state is the selected state of its single image view. Through
 * AndroidAnnotations, the layout is inflated and iv_tab_selected_img is bound. Callers get an
 * instance from getView, then set the icon with initData and toggle it with setChecked.
 */
package com.ls.smart.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ls.smart.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.tab_selected_button)
public class TabSelectedButton extends RelativeLayout{

	private Context mContext;
	@ViewById
	ImageView iv_tab_selected_img;

	public static TabSelectedButton getView(Context context) {
		// Builds the AndroidAnnotations subclass, which inflates tab_selected_button and binds
		// iv_tab_selected_img before the methods below use it.
		return TabSelectedButton_.build(context);
	}

	public TabSelectedButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TabSelectedButton(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context){

	}

	public void initData(int imgRes) {
		iv_tab_selected_img.setImageResource(imgRes);
	}

	public boolean isChecked() {
		return iv_tab_selected_img.isSelected();
	}

	/**
	 * An icon drawable with selected states can change its look when this flag flips.
	 */
	public void setChecked(boolean isChecked) {
		iv_tab_selected_img.setSelected(isChecked);
	}
}
