/*
 * Lists address entries from an array, each showing province, city, district and street joined by
 * tabs plus the phone number, and shows a selection mark on the single row whose position equals
 * the index set through setImagView.
 */
package com.ls.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ls.smart.R;
import com.ls.smart.entity.address.GoodsFlowerResp;

public class AddressInfoAdapter extends BaseAdapter{
	/**
	 * -1 matches no position, so no row is marked until setImagView is called.
	 */
	private int index=-1;
	private Context context;
	private LayoutInflater inflater;
	private GoodsFlowerResp[] resp;

	public AddressInfoAdapter(Context _context,GoodsFlowerResp[] resp) {
		context=_context;
		inflater=LayoutInflater.from(_context);
		this.resp=resp;
	}	
	/**
	 * Only stores the index; rows show the new mark the next time getView runs for them.
	 */
	public void setImagView(int index) {
		this.index=index;
	}
	@Override
	public int getCount() {
		return resp.length;
	}

	@Override
	public Object getItem(int position) {
		return resp[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView==null) {
			viewHolder=new ViewHolder();
			// Inflated with a null parent, so the root layout params from the XML are not applied.
			convertView=inflater.inflate(R.layout.cell_address_info, null);
			viewHolder.tv_address_name=(TextView) convertView.findViewById(R.id.tv_address_name);
			viewHolder.tv_phone=(TextView) convertView.findViewById(R.id.tv_phone);
			viewHolder.iv_selected=(ImageView) convertView.findViewById(R.id.iv_selected);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		 GoodsFlowerResp data =resp[position];
		// Both branches set visibility, so a recycled view never keeps the mark from the row it
		// showed before.
		if (index==position) {
			viewHolder.iv_selected.setVisibility(View.VISIBLE);
			
		}else{
			viewHolder.iv_selected.setVisibility(View.GONE);
		}
		// Example: province A, city B, district C and address D display as "A\tB\tC\tD".
		viewHolder.tv_address_name.setText
		(data.province+"\t"
		+data.city+"\t"
		+data.district+"\t"
		+data.address);
		viewHolder.tv_phone.setText(data.mobile);

		return convertView;
	}
	class ViewHolder{
		TextView tv_address_name,tv_phone;
		ImageView iv_selected;
	}
}
