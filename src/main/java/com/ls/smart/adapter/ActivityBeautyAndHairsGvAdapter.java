/*
 * Grid adapter that shows an array of QualityLifeCommonResp goods as cell_flowers_exprees rows,
 * with image, title, price and market price. Tapping a row's cart icon first checks the item's
 * goods_number stock. If stock is above zero, it adds the item to the shared cart held in
 * AppApplication by updating the DAO, the in-memory list, cbList and isListChanged. It then lowers
 * the stock count kept in the response object.
 */
package com.ls.smart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gm.common.utils.ToastUtil;
import com.gm.lib.utils.GMImageLoaderIUtil;
import com.ls.smart.AppApplication;
import com.ls.smart.R;
import com.ls.smart.entity.mainpage.qualityLife.QualityLifeCommonResp;
import com.ls.smart.entity.shoppingCart.FragmentShoppingCartBean;

public class ActivityBeautyAndHairsGvAdapter extends BaseAdapter {

	/** 上下文对象 */
	private Context context;
	/** 数据对象 */
	private QualityLifeCommonResp[] list;
	/**
	 * Holds the stock parsed by the most recent click; it is only read inside that click.
	 */
	private int num;

	/**
	 * 构造器
	 *
	 * @param context
	 */
	public ActivityBeautyAndHairsGvAdapter(Context context, QualityLifeCommonResp[] list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// The array passed to the constructor must be non-null.
		return list.length;
	}

	@Override
	public Object getItem(int position) {
		return list[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// New rows get their views looked up once; recycled rows reuse the holder stored in the
		// tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.cell_flowers_exprees, null);
			viewHolder.ivGoods = (ImageView) convertView.findViewById(R.id.iv_goods);
			viewHolder.tvGoodsTitle = (TextView) convertView.findViewById(R.id.tv_goods_title);
			viewHolder.tvGoodsPrice = (TextView) convertView.findViewById(R.id.tv_goods_price);
			viewHolder.tvGoodsOldPrice = (TextView) convertView.findViewById(R.id.tv_goods_old_price);
			viewHolder.ivShoppingCart = (ImageView) convertView.findViewById(R.id.iv_shopping_cart);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final QualityLifeCommonResp resp = list[position];
		GMImageLoaderIUtil.loadImage(resp.goods_thumb, viewHolder.ivGoods);
		viewHolder.tvGoodsTitle.setText(resp.goods_name);
		viewHolder.tvGoodsPrice.setText("￥"+resp.shop_price);
		viewHolder.tvGoodsOldPrice.setText("￥"+resp.market_price);
		// A fresh listener is set on every bind so that it captures this row's resp rather than
		// the one a recycled view showed before.
		viewHolder.ivShoppingCart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// goods_number is a string; a non-numeric value makes Integer.valueOf throw
				// NumberFormatException.
				num = Integer.valueOf(resp.goods_number);
				if(num>0){
					// If the goods id is already in the cart, its quantity is raised by one in the
					// database and in the in-memory list.
					FragmentShoppingCartBean fragmentShoppingCartBean = AppApplication.application.dao.find(resp.goods_id);
					if(fragmentShoppingCartBean!=null){
						AppApplication.application.dao.update(resp.goods_id, fragmentShoppingCartBean.goods_num + 1);
						// indexOf finds the in-memory entry by equals.
						int index = AppApplication.application.list.indexOf(fragmentShoppingCartBean);
						fragmentShoppingCartBean.goods_num++;
						AppApplication.application.list.set(index, fragmentShoppingCartBean);
						AppApplication.application.isListChanged = true;
						ToastUtil.show("已加入购物车");
					}else {
						// For a new item, a bean with quantity 1 is inserted. The prices are
						// parsed from the response strings.
						FragmentShoppingCartBean bean = new FragmentShoppingCartBean(resp.goods_id, resp.goods_name, 1,
								resp.goods_thumb, 0, Float.valueOf(resp.shop_price), Float.valueOf(resp.market_price));
						// Memory state is updated only when insert does not return -1. The new row
						// goes to index 0 of both list and cbList, checked, so the two lists stay
						// aligned.
						if(AppApplication.application.dao.insert(bean)!=-1){
							AppApplication.application.list.add(0,bean);
							AppApplication.application.cbList.add(0,new Boolean(true));
							AppApplication.application.isListChanged = true;
							ToastUtil.show("已加入购物车");
						}
					}
					// The decremented stock is written back as a string, so later clicks see it.
					// For example, with "1" the first click adds the item and leaves "0", and the
					// next click shows the out-of-stock toast.
					num -- ;
					resp.goods_number = num +"";
				}else{
					ToastUtil.show("库存不足");
				}
			}
		});

		return convertView;
	}

	/**
	 * 列表项控件缓存
	 *
	 */
	public static class ViewHolder {
		public ImageView ivGoods;
		public TextView tvGoodsTitle;
		public TextView tvGoodsPrice;
		public TextView tvGoodsOldPrice;
		public ImageView ivShoppingCart;
	}
}
