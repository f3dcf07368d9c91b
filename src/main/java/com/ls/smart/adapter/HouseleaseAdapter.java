/*
 * Lists rental listings from an array, showing the title, address, room text, price text and a
 * thumbnail for each, and reuses cells through a cached holder.
 */
package com.ls.smart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gm.lib.utils.GMImageLoaderIUtil;
import com.ls.smart.R;
import com.ls.smart.entity.mainpage.houseLease.HouseRentResp;

public class HouseleaseAdapter extends BaseAdapter{
private Context context;
private HouseRentResp[] houseRentResps;
	public HouseleaseAdapter(Context context,HouseRentResp[] houseRentResps) {
		super();
		this.context = context;
		this.houseRentResps = houseRentResps;
	}
	@Override
	public int getCount() {
		return houseRentResps.length;
	}
	@Override
	public Object getItem(int position) {
		// Returns null for every position, so item lookups through the adapter yield nothing.
		return null;
	}
	@Override
	public long getItemId(int position) {
		// Every row reports the same id, 0.
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView ==null){
			convertView = View.inflate(context,
					R.layout.cell_houselease_list_detail, null);
			viewHolder = getViewHolder(convertView);
			convertView.setTag(viewHolder);

		}else{
			viewHolder = (ViewHolder) convertView.getTag();

		}
		// Fields are shown as they arrive; unlike the other lists, the price gets no currency
		// sign.
		HouseRentResp data = houseRentResps[position];
		viewHolder.tv_title.setText(data.goods_name);
		viewHolder.tv_address.setText(data.address);
		viewHolder.tv_size.setText(data.room);
		viewHolder.tv_price.setText(data.shop_price);
		GMImageLoaderIUtil.loadImage(data.goods_thumb, viewHolder.iv_list_photo);
		return convertView;
	}

	/**
	 * Looks up the image and four text views once per inflated cell.
	 */
	private ViewHolder getViewHolder(View view) {
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.iv_list_photo = (ImageView) view
				.findViewById(R.id.iv_list_photo);
		viewHolder.tv_title = (TextView) view
				.findViewById(R.id.tv_title);
		viewHolder.tv_address = (TextView) view
				.findViewById(R.id.tv_address);
		viewHolder.tv_size = (TextView) view
				.findViewById(R.id.tv_size);
		viewHolder.tv_price = (TextView) view
				.findViewById(R.id.tv_price);

		return viewHolder;
	}

	class ViewHolder {
		ImageView iv_list_photo;
		TextView tv_title, tv_address,tv_size,tv_price;

	}
}
