/*
 * Lists goods as cells with an image, name, current price and struck-through market price, plus a
 * cart icon that adds the item to the shopping cart. A click reads the item's stock string,
 * updates the cart in the app-wide database and the in-memory lists held by AppApplication, then
 * lowers the stock in place. It then notifies the owning screen through the supplied handler and
 * other screens through a broadcast. The database record, list, cbList and isListChanged are
 * shared state that other screens read.
 */
package com.ls.smart.adapter.eSupermarket.homepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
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
import com.ls.smart.entity.mainpage.orderMeal.OrderMealOrderMealAdResp;
import com.ls.smart.entity.shoppingCart.FragmentShoppingCartBean;

public class FragmentEHomePageAdapter extends BaseAdapter {
	private Context context;
	private OrderMealOrderMealAdResp[] data;
	private LayoutInflater inflater;
	private Handler handler;
	/**
	 * Holds the stock most recently parsed by any row's click, since every listener writes to this
	 * one field.
	 */
	private int num;

	public FragmentEHomePageAdapter(Context context, OrderMealOrderMealAdResp[] data, Handler handler) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.data = data;
		this.handler = handler;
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

		// Final so the click listener can capture this record and later rewrite its goods_number.
		final OrderMealOrderMealAdResp resp = data[position];

		GMImageLoaderIUtil.loadImage(resp.goods_img, viewHolder.iv_goods);

		viewHolder.tv_goods_title.setText(resp.goods_name);

		viewHolder.tv_goods_price.setText("￥" + resp.shop_price);

		// The strike-through flag is OR'd into the existing flags, so other paint flags on the
		// view are kept.
		viewHolder.tv_goood_old_price.setPaintFlags(viewHolder.tv_goood_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);// 设置删除线

		viewHolder.tv_goood_old_price.setText("￥" + resp.market_price);

		// Each bind installs a fresh listener, replacing the one left on a recycled view, so a
		// click always acts on this position's record.
		viewHolder.iv_shopping_cart.setOnClickListener(new View.OnClickListener() {// 设置点击事件 表示成功以加入购物车

					@Override
					public void onClick(View v) {
						// A stock string that is not a whole number makes Integer.valueOf throw
						// NumberFormatException.
						num = Integer.valueOf(resp.goods_number);
						if (num > 0) {
							FragmentShoppingCartBean bean = AppApplication.application.dao.find(resp.goods_id);// 如果在数据库已经存在这个bean就更新
							if (bean != null) {

								// The database count and the in-memory bean are both raised by
								// one, so they stay equal, for example 2 becoming 3.
								AppApplication.application.dao.update(resp.goods_id, bean.goods_num + 1);

								// For set to replace the entry, the bean returned from the
								// database must also be in the shared list, matched by equals.
								int po = AppApplication.application.list.indexOf(bean);
								bean.goods_num += 1;
								AppApplication.application.list.set(po, bean);

								AppApplication.application.isListChanged = true;

								ToastUtil.show("已加入购物车");
							} else {// 如果没有就进行插入操作
								FragmentShoppingCartBean bean1 = new FragmentShoppingCartBean(resp.goods_id,
										resp.goods_name, 1, resp.goods_img, 0, Float.valueOf(resp.shop_price),
										Float.valueOf(resp.market_price));
								long id = AppApplication.application.dao.insert(bean1);
								// A result of -1 means the insert failed, and then neither
								// in-memory list is changed and no toast is shown.
								if (id != -1) {
									// list and cbList both get their new entry at index 0, so the
									// two lists stay aligned by position and the new item starts
									// checked.
									AppApplication.application.list.add(0, bean1);
									AppApplication.application.cbList.add(0, true);
									AppApplication.application.isListChanged = true;
									ToastUtil.show("已加入购物车");
								}
							}
							// Stock "3" becomes "2". Once it reaches "0", the next click takes the
							// else branch and shows the low-stock toast.
							num--;
							resp.goods_number = "" + num;

							Message msg = Message.obtain();
							// An empty message is sent only to signal the handler's owner that a
							// cart add has happened.
							handler.sendMessage(msg);
							// 发送广播 让购物车页面动态的更新
							Intent intent = new Intent();
							// Only receivers registered for the action "updates" receive this
							// broadcast.
							intent.setAction("updates");// 设置action，表明该广播的身份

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
