/*
 * Backs a carousel of HomeCarouselResp images. Each page shows one picture and a strip of
 * indicator dots, with the dot for its own position highlighted. Each holder builds its own dot
 * row once, one dot per item, when its view is first inflated.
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
import com.ls.smart.entity.homeCenter.HomeCarouselResp;

public class ActivityHomeCenterAdapter extends BaseAdapter {
	Context mcontext;
	private HomeCarouselResp[] data;
	public ActivityHomeCenterAdapter(Context mcontext,HomeCarouselResp[] data) {
		this.mcontext= mcontext;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView == null){
			convertView = View.inflate(mcontext, R.layout.cell_mainpge_exchange_picture, null);
			viewHolder = getViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final HomeCarouselResp resp = data[position];
		GMImageLoaderIUtil.loadImage(resp.goods_img, viewHolder.iv_mainpage);
		// Marks only this position's dot as selected. Dots for other positions are reset here.
		for(int i=0;i<viewHolder.portImg.length;i++){
			viewHolder.portImg[i].setImageResource(R.drawable.ic_focus);
		}
		// With three items and position 1, dots 0 and 2 show ic_focus and dot 1 shows
		// ic_focus_select.
		viewHolder.portImg[position].setImageResource(R.drawable.ic_focus_select);

		return convertView;
	}
	
	private ViewHolder getViewHolder(View root){
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.iv_mainpage = (ImageView)root.findViewById(R.id.iv_mainpage);
		LinearLayout linear_port= (LinearLayout)root.findViewById(R.id.linear_port);
		// Sized from getCount at creation. data is set only in the constructor, so the dot count
		// matches every later position.
		viewHolder.portImg= new ImageView[getCount()];

		for(int i=0;i<getCount();i++)
		{

			viewHolder.portImg[i] = new ImageView(mcontext);
			ImageView.ScaleType localScaleType = ImageView.ScaleType.FIT_XY;
			viewHolder.portImg[i].setScaleType(localScaleType);
			// The dot size and left margin are raw pixel values, not density-scaled ones.
			LinearLayout.LayoutParams localLayoutParams= new LinearLayout.LayoutParams(18,18);
			localLayoutParams.setMargins(15, 0, 0, 0);
			viewHolder.portImg[i].setLayoutParams(localLayoutParams);
			viewHolder.portImg[i].setImageResource(R.drawable.ic_focus);
			// Dots are added to this view's own linear_port, so a recycled view keeps its dots and
			// getView only changes which one is selected.
			linear_port.addView(viewHolder.portImg[i]);
		}
		return viewHolder;
	}

	class ViewHolder {
		ImageView iv_mainpage;
		ImageView portImg[];

	}

}
