/*
 * Lists payment records from an array, one row per element, reusing the consume-order cell layout.
 * Each row shows the record's time, price and name beside a fixed icon, and the purchase-state
 * text view is hidden when the row is first inflated. Child views are looked up once per inflated
 * row and cached through a ViewHolder kept in the view's tag.
 */
package com.ls.smart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ls.smart.R;
import com.ls.smart.entity.myTenement.livePay.OrderOrderPropertyResp;

public class PayRecordAdapter extends BaseAdapter {
	private Context context;
	private OrderOrderPropertyResp[] orderOrderConsumeResps;
	
	public PayRecordAdapter(Context context,OrderOrderPropertyResp[] orderOrderConsumeReqs){
		this.context=context;
		this.orderOrderConsumeResps=orderOrderConsumeReqs;
	}
	@Override
	public int getCount() {
		return orderOrderConsumeResps.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.cell_person_center_myconsume, null);
			vh = getViewHolder(convertView);
			// Hidden only at inflation, because every recycled row was inflated here and already
			// has it hidden, so binding needs no reset.
			vh.tv_buy_state.setVisibility(View.GONE);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		OrderOrderPropertyResp data=orderOrderConsumeResps[position];
		vh.tv_date.setText(data.time);
		vh.tv_price.setText(data.shop_price);
		vh.tv_title.setText(data.goods_name);
		// Every row gets the same drawable; nothing in the record selects the image.
		vh.iv_myconsume.setImageResource(R.drawable.icon_zhsq_app_1203x);
		return convertView;
	}
	
	private ViewHolder getViewHolder(View view) {
		ViewHolder vh = new ViewHolder();
		vh.iv_myconsume = (ImageView) view.findViewById(R.id.iv_myconsume);
		vh.tv_title = (TextView) view.findViewById(R.id.tv_title);
		vh.tv_price = (TextView) view.findViewById(R.id.tv_price);
		vh.tv_date = (TextView) view.findViewById(R.id.tv_date);
		vh.tv_buy_state = (TextView) view.findViewById(R.id.tv_buy_state);

		return vh;
	}

	class ViewHolder {
		private ImageView iv_myconsume;
		private TextView tv_title, tv_price, tv_date, tv_buy_state;
	}

}
