/*
 * Shows carousel cells, each with one image plus a row of dot indicators, one dot per item. The
 * dot at the cell's own position is highlighted. Dots are created once when a cell is inflated and
 * re-coloured on every bind.
 */
package com.ls.smart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gm.lib.utils.GMImageLoaderIUtil;
import com.ls.smart.R;
import com.ls.smart.entity.homePager.HomeCarouselResp;
import com.ls.smart.utils.DensityUtil;

public class FragmentMainPageAdapter extends BaseAdapter {
	Context mcontext;
	/**
	 * Its length sets both the number of cells and the number of dots in each cell.
	 */
	private HomeCarouselResp[] data;

	public FragmentMainPageAdapter(Context mcontext, HomeCarouselResp[] data) {
		super();
		this.mcontext = mcontext;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.length;
	}

	@Override
	public Object getItem(int position) {
		return data[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = View.inflate(mcontext,
					R.layout.cell_mainpge_exchange_picture, null);
			viewHolder = getViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		HomeCarouselResp resp = data[position];
		GMImageLoaderIUtil.loadImage(resp.goods_img, viewHolder.iv_mainpage);
		// Every dot is reset first because a recycled cell still shows the highlight from its
		// previous position.
		for (int i = 0; i < viewHolder.portImg.length; i++) {
			viewHolder.portImg[i].setImageResource(R.drawable.ic_focus);
		}
		// With 3 items at position 1, the dots read normal, selected, normal.
		viewHolder.portImg[position].setImageResource(R.drawable.ic_focus_select);
		
		return convertView;
	}

	private ViewHolder getViewHolder(View root) {
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.iv_mainpage = (ImageView) root
				.findViewById(R.id.iv_mainpage);

		// 端口按钮
		LinearLayout linear_port = (LinearLayout) root
				.findViewById(R.id.linear_port);
		// The array is sized from getCount() at inflation time and one view is appended to
		// linear_port per item.
		viewHolder.portImg = new ImageView[getCount()];
		for (int i = 0; i < getCount(); i++) {
			viewHolder.portImg[i] = new ImageView(mcontext);
			ImageView.ScaleType localScaleType = ImageView.ScaleType.FIT_XY;
			viewHolder.portImg[i].setScaleType(localScaleType);
			// Each dot is a 10dp square with a 5dp left margin, converted to pixels for the
			// current screen density.
			int dip2px = DensityUtil.dip2px(mcontext, 10);
			LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(
					dip2px, dip2px);
			localLayoutParams.setMargins(DensityUtil.dip2px(mcontext, 5), 0, 0,
					0);
			viewHolder.portImg[i].setLayoutParams(localLayoutParams);
			viewHolder.portImg[i]
					.setScaleType(ImageView.ScaleType.CENTER_CROP);
			viewHolder.portImg[i].setImageResource(R.drawable.ic_focus);
			linear_port.addView(viewHolder.portImg[i]);

		}

		return viewHolder;
	}

	/**
	 * Keeps the carousel image and the dot views created for this cell.
	 */
	class ViewHolder {
		ImageView iv_mainpage;
		ImageView[] portImg;

	}
}
