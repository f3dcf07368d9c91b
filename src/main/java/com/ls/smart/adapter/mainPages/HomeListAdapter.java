/*
 * Lists home-page goods with an image, name, current price and struck-through market price, plus a
 * cart icon that adds the item to the shopping cart. A click parses the item's stock and, while it
 * is positive, raises an existing cart record's count or inserts a new one, in both the app-wide
 * database and the in-memory lists held by AppApplication. It then lowers the record's stock
 * string and broadcasts so cart screens can refresh. There is no handler here, so the broadcast is
 * the only notification.
 */
package com.ls.smart.adapter.mainPages;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gm.common.utils.ToastUtil;
import com.gm.lib.utils.GMImageLoaderIUtil;
import com.ls.smart.AppApplication;
import com.ls.smart.R;
import com.ls.smart.entity.mainpage.HomeListResp;
import com.ls.smart.entity.shoppingCart.FragmentShoppingCartBean;

public class HomeListAdapter extends BaseAdapter {
	private Context context;
	private HomeListResp[] data;
	private LayoutInflater inflater;
	/**
	 * Holds the stock most recently parsed by any row's click, since every listener writes to this
	 * one field.
	 */
	private int num;

	public HomeListAdapter(Context context, HomeListResp[] data) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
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
		final ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();

			convertView = inflater.inflate(R.layout.cell_flowers_exprees, null);

			viewHolder.iv_goods = (ImageView) convertView.findViewById(R.id.iv_goods);
			viewHolder.tv_goods_title = (TextView) convertView.findViewById(R.id.tv_goods_title);
			viewHolder.tv_goods_price = (TextView) convertView.findViewById(R.id.tv_goods_price);
			viewHolder.tv_goood_old_price = (TextView) convertView.findViewById(R.id.tv_goods_old_price);
			viewHolder.iv_shopping_cart = (ImageView) convertView.findViewById(R.id.iv_shopping_cart);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Final so the listener can capture this record and rewrite its goods_number after each
		// add.
		final HomeListResp resp = data[position];

		GMImageLoaderIUtil.loadImage(resp.goods_img, viewHolder.iv_goods);

		viewHolder.tv_goods_title.setText(resp.goods_name);

		viewHolder.tv_goods_price.setText("￥" + resp.shop_price);

		// The strike-through flag is OR'd with the current flags, so the view keeps its other
		// paint flags.
		viewHolder.tv_goood_old_price.setPaintFlags(viewHolder.tv_goood_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);// 设置删除线

		viewHolder.tv_goood_old_price.setText("￥" + resp.market_price);

		// Setting a new listener on every bind replaces any listener left on a recycled view.
		viewHolder.iv_shopping_cart.setOnClickListener(new View.OnClickListener() {// 设置点击事件 表示成功以加入购物车
					@Override
					public void onClick(View v) {

						// Integer.valueOf throws NumberFormatException if the stock string is not
						// a whole number.
						num = Integer.valueOf(resp.goods_number);
						if (num > 0) {
							FragmentShoppingCartBean bean = AppApplication.application.dao.find(resp.goods_id);
							if (bean != null) {
								// The stored count and the in-memory bean are each raised by one,
								// for example 1 becoming 2, so both copies agree.
								AppApplication.application.dao.update(resp.goods_id, bean.goods_num + 1);

								// The bean found in the database must also be in the shared list,
								// matched by equals, for set to replace it.
								int po = AppApplication.application.list.indexOf(bean);
								bean.goods_num += 1;
								AppApplication.application.list.set(po, bean);

								AppApplication.application.isListChanged = true;
								ToastUtil.show("已加入购物车");
							} else {
								FragmentShoppingCartBean bean1;
								// For cat_id "75" the cart bean carries the parsed integral value
								// and a shop price of 0. Every other category carries integral 0
								// and the parsed shop price. Either way the bean's image is
								// goods_thumb rather than the goods_img shown in the cell.
								if ("75".equals(resp.cat_id)) {
									bean1 = new FragmentShoppingCartBean(resp.goods_id, resp.goods_name, 1,
											resp.goods_thumb, Integer.valueOf(resp.integral), 0,
											Float.valueOf(resp.market_price));
								} else {
									bean1 = new FragmentShoppingCartBean(resp.goods_id, resp.goods_name, 1,
											resp.goods_thumb, 0, Float.valueOf(resp.shop_price),
											Float.valueOf(resp.market_price));
								}
								long id = AppApplication.application.dao.insert(bean1);// 数据库中没有记录 那么就在数据库进行插入
								// When insert returns -1, the lists, the change flag and the toast
								// are all skipped.
								if (id != -1) {
									AppApplication.application.list.add(0, bean1);// 然后再在本地的开头插入
									// cbList gets a true at the same index as the new list entry,
									// so the two lists stay aligned and the new item starts
									// checked.
									AppApplication.application.cbList.add(0, true);
									AppApplication.application.isListChanged = true;
									ToastUtil.show("已加入购物车");
								}
							}

							// 当每加入购物车一次 那么就要减少数量
							num--;
							// Stock "1" becomes "0", so the next click on this record shows the
							// low-stock toast instead of adding.
							resp.goods_number = "" + num;

							// 发送广播 让购物车页面动态的更新
							Intent intent = new Intent();
							// Only receivers registered for the action "update" receive this
							// broadcast.
							intent.setAction("update");// 设置action，表明该广播的身份

							context.sendBroadcast(intent);// 通过上下文对象将广播发送出去
						} else {
							ToastUtil.show("库存不足");
						}
					}
				});
		return convertView;
	}

	class ViewHolder {
		ImageView iv_goods;
		TextView tv_goods_title;
		TextView tv_goods_price;
		TextView tv_goood_old_price;
		ImageView iv_shopping_cart;

	}

}
