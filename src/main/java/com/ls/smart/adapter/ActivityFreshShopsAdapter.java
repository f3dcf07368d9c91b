/*
 * Backs a list of goods records held in an ArrayList, binding the same cell layout with a name, a
 * price, a struck-through market price and an image. Tapping the image opens the goods detail
 * screen. Tapping the cart icon adds one unit to the shared cart in AppApplication.application
 * (the dao row, the in-memory list, the parallel cbList and the isListChanged flag). It also
 * lowers the record's own goods_number by one and posts an empty Message to the owner's handler.
 * Row views are recycled through a ViewHolder kept in each row's tag.
 */
package com.ls.smart.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gm.common.utils.ToastUtil;
import com.gm.lib.utils.GMImageLoaderIUtil;
import com.ls.smart.AppApplication;
import com.ls.smart.R;
import com.ls.smart.entity.mainpage.orderMeal.OrderMealMealListResps;
import com.ls.smart.entity.shoppingCart.FragmentShoppingCartBean;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.FreshGoodsDeatailssActivity;

import java.util.ArrayList;

public class ActivityFreshShopsAdapter extends BaseAdapter {
	private Context context;
	public static final float DISPLAY_WIDTH=200;
	public static final float DISPLAY_HEIGHT=200;
	private ArrayList<OrderMealMealListResps> list;
	/**
	 * Scratch stock value for whichever record's cart icon was last tapped. It is shared by every
	 * row's listener and means something only inside one click.
	 */
	private int num;
	private Handler handler;
	public ActivityFreshShopsAdapter(ArrayList<OrderMealMealListResps> list , Context context,Handler handler){
		this.list=list;
		this.context=context;
		this.handler=handler;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	private Bitmap decodeBitmap(String localPath){
		BitmapFactory.Options op = new BitmapFactory.Options();
		op.inJustDecodeBounds = true;
		Bitmap bmp = BitmapFactory.decodeFile(localPath, op); //获取尺寸信息
		//获取比例大小
		int wRatio = (int) Math.ceil(op.outWidth / DISPLAY_WIDTH);
		int hRatio = (int) Math.ceil(op.outHeight / DISPLAY_HEIGHT);
		//如果超出指定大小，则缩小相应的比例
		if (wRatio > 1 && hRatio > 1) {
			if (wRatio > hRatio) {
				op.inSampleSize = wRatio;
			} else {
				op.inSampleSize = hRatio;
			}
		}
		op.inJustDecodeBounds = false;
		bmp = BitmapFactory.decodeFile(localPath, op);
		return bmp;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A fresh row inflates the layout once and caches its views in the tag. A recycled row
		// reuses those views, so only the text, the image and the listeners change per position.
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.cell_flowers_exprees, null);
			viewHolder.tv_goods_title = (TextView)convertView.findViewById(R.id.tv_goods_title);
			viewHolder.tv_goods_price =(TextView) convertView.findViewById(R.id.tv_goods_price);
			viewHolder.tv_goods_old_price =(TextView) convertView.findViewById(R.id.tv_goods_old_price);
			viewHolder.iv_goods = (ImageView) convertView.findViewById(R.id.iv_goods);
			viewHolder.iv_shopping_cart =  (ImageView) convertView.findViewById(R.id.iv_shopping_cart);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Final so both listeners capture this position's record. The listeners are replaced on
		// every call, so a recycled row never acts on an earlier record.
		final OrderMealMealListResps resp  = list.get(position);
		viewHolder.tv_goods_title.setText(resp.goods_name);
		viewHolder.tv_goods_price.setText("￥"+resp.shop_price);
		viewHolder.tv_goods_old_price.setText("￥"+resp.market_price);
		GMImageLoaderIUtil.loadImage(resp.goods_img,viewHolder.iv_goods);
		// Adds strike-through while keeping the other paint flags.
		viewHolder.tv_goods_old_price.getPaint().setFlags(viewHolder.tv_goods_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		viewHolder.iv_goods.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FreshGoodsDeatailssActivity.launch(context,resp.goods_id,resp.shop_price,resp.market_price,resp.goods_name,resp.goods_thumb,resp.goods_number,true);
			}
		});
		viewHolder.iv_shopping_cart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// A non-integer goods_number throws NumberFormatException. Zero or less only shows
				// the out-of-stock toast.
				num = Integer.valueOf(resp.goods_number);
				if (num > 0) {
					FragmentShoppingCartBean bean = AppApplication.application.dao.find(resp.goods_id);
					if (bean != null) {
						// For an existing cart row, the stored quantity and the in-memory bean are
						// both raised by one, and the bean is written back at its current index in
						// the shared list.
						AppApplication.application.dao.update(resp.goods_id, bean.goods_num + 1);
						int position = AppApplication.application.list.indexOf(bean);
						bean.goods_num += 1;
						AppApplication.application.list.set(position, bean);
						AppApplication.application.isListChanged = true;
						ToastUtil.show("已加入购物车");
					} else {
						FragmentShoppingCartBean bean1 = new FragmentShoppingCartBean(resp.goods_id, resp
								.goods_name, 1, resp.goods_thumb, 0, Float.valueOf(resp.shop_price),
								Float.valueOf(resp.market_price));
						// Only an insert that does not return -1 is mirrored into list and cbList.
						// Both entries go at index 0, so each row keeps its checked flag at the
						// same position.
						if (AppApplication.application.dao.insert(bean1) != -1) {
							AppApplication.application.list.add(0, bean1);
							AppApplication.application.cbList.add(0, true);
							AppApplication.application.isListChanged = true;
							ToastUtil.show("已加入购物车");
						}
					}
					// Local stock drops even when the insert returned -1. For goods_number "3" the
					// record now holds "2", and a later tap when it holds "0" is refused. The
					// record is changed in place, so the list passed to the constructor sees the
					// new value.
					num = num - 1;
					resp.goods_number = "" + num;
					Message msg = Message.obtain();
					handler.sendMessage(msg);
				} else {
					ToastUtil.show("库存不足");
				}
			}
		});

		return convertView;
	}

	public static class ViewHolder {
		public TextView tv_goods_title;
		public TextView tv_goods_price;
		public TextView tv_goods_old_price;
		public ImageView iv_goods;
		public ImageView iv_shopping_cart;
	}
}
