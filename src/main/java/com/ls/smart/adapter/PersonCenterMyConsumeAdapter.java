/*
 * Lists consumption orders from an array, one row per element, showing time, price, goods name and
 * a remotely loaded picture, plus payment and shipping text derived from status codes. Rows are
 * inflated from the consume-order cell layout, and their child views are cached in a ViewHolder
 * kept as the view's tag, so recycled rows rebind without new lookups.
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
import com.ls.smart.entity.personCenter.consumeOrder.OrderOrderConsumeResp;

public class PersonCenterMyConsumeAdapter extends BaseAdapter {
	private Context context;
	private OrderOrderConsumeResp[] orderOrderConsumeResps;

	public PersonCenterMyConsumeAdapter(Context context,
			OrderOrderConsumeResp[] orderOrderConsumeReqs) {
		this.context = context;
		this.orderOrderConsumeResps = orderOrderConsumeReqs;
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
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		OrderOrderConsumeResp data = orderOrderConsumeResps[position];
		vh.tv_date.setText(data.time);
		vh.tv_price.setText(data.shop_price);
		vh.tv_title.setText(data.goods_name);
		// Loaded on every bind, so a recycled row's image view is pointed at the current order's
		// picture.
		GMImageLoaderIUtil.loadImage(data.picture, vh.iv_myconsume);
		// order_status is compared as a string and must not be null. "0" means unpaid and hides
		// the shipping label; "1" means paid and shows it.
		if (data.order_status.equals("0")) {
			vh.tv_buy_state.setText("未支付");
			vh.shipping_status.setVisibility(View.GONE);
		} else if (data.order_status.equals("1")){
			vh.tv_buy_state.setText("已支付");
			vh.shipping_status.setVisibility(View.VISIBLE);
			// Shipping text is read only for paid orders. shipping_status "0" shows the
			// waiting-for-shipment text, and any other value, for example "2", reads as shipped.
			if (data.shipping_status.equals("0"))
				vh.shipping_status.setText("等待发货");
			else 
				vh.shipping_status.setText("已发货");
		}
		return convertView;
	}

	private ViewHolder getViewHolder(View view) {
		ViewHolder vh = new ViewHolder();
		vh.iv_myconsume = (ImageView) view.findViewById(R.id.iv_myconsume);
		vh.tv_title = (TextView) view.findViewById(R.id.tv_title);
		vh.tv_price = (TextView) view.findViewById(R.id.tv_price);
		vh.tv_date = (TextView) view.findViewById(R.id.tv_date);
		vh.tv_buy_state = (TextView) view.findViewById(R.id.tv_buy_state);
		vh.shipping_status=(TextView)view.findViewById(R.id.tv_shopiing);
		return vh;
	}

	class ViewHolder {
		private ImageView iv_myconsume;
		private TextView tv_title, tv_price, tv_date, tv_buy_state,shipping_status;
	}

}
