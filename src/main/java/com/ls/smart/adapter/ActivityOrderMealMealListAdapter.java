/*
 * Shows an array of meal items as ListView rows built from the cell_flowers_exprees layout, and
 * lets each row's cart icon add its item to the shopping cart. getView reuses rows through a
 * ViewHolder kept in the view tag, fills in the image, title, price and struck-through market
 * price, then attaches a click listener. The listener checks the item's stock, then either raises
 * the count of an existing cart entry or inserts a new one through AppApplication.application.dao,
 * and lowers the stock kept on the item. The cart list, cbList and isListChanged it changes live
 * on the shared application object, not in this adapter.
 */
package com.ls.smart.adapter;

import android.content.Context;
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
import com.ls.smart.entity.mainpage.orderMeal.OrderMealMealListResp;
import com.ls.smart.entity.shoppingCart.FragmentShoppingCartBean;

/**
 * 订餐列表展示
 */

public class ActivityOrderMealMealListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The adapter keeps this array itself, so row count and order follow it, and stock changes
     * from clicks are written back into its elements.
     */
    private OrderMealMealListResp[] data;
    private LayoutInflater inflater;

    public ActivityOrderMealMealListAdapter(Context context, OrderMealMealListResp[] data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getCount() {
        // data must be non-null; an empty array simply gives no rows.
        return data.length;
    }

    @Override
    public Object getItem(int position) {
        return data[position];
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids stay tied to items only while the array is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a fresh row pays for inflating and the findViewById lookups; a recycled row gets
        // its cached holder back from the tag.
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
        // The item is captured by the listener below, so a click acts on the item bound at that
        // moment and not on a position.
        final OrderMealMealListResp resp = data[position];
        GMImageLoaderIUtil.loadImage(resp.goods_img, viewHolder.iv_goods);
        viewHolder.tv_goods_title.setText(resp.goods_name);
        viewHolder.tv_goods_price.setText("￥" + resp.shop_price);
        viewHolder.tv_goood_old_price.setPaintFlags(viewHolder.tv_goood_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.tv_goood_old_price.setText(resp.market_price);

        // Each bind replaces the listener on a recycled view, so an old listener never acts on an
        // item the row no longer shows.
        viewHolder.iv_shopping_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // goods_number must parse as an integer or Integer.valueOf throws
                // NumberFormatException. The parsed value goes into the shared num field, which is
                // overwritten on every click.
                ActivityOrderMealMealListAdapter.this.num = Integer.valueOf(resp.goods_number);
                // Example: goods_number "2" allows two adds, leaving "1" and then "0". A third
                // click shows the out-of-stock toast.
                if (num > 0) {
                    FragmentShoppingCartBean bean = AppApplication.application.dao.find(resp.goods_id);
                    if (bean != null) {//有该商品信息
                        // The database count is raised first, then the same bean in memory, so
                        // both hold the new quantity. This needs list to contain an element equal
                        // to the bean; otherwise indexOf gives -1 and set throws.
                        AppApplication.application.dao.update(resp.goods_id, bean.goods_num + 1);
                        int position = AppApplication.application.list.indexOf(bean);
                        bean.goods_num += 1;
                        AppApplication.application.list.set(position, bean);
                        AppApplication.application.isListChanged = true;
                        ToastUtil.show("已加入购物车");
                    } else {
                        // A new cart entry starts with quantity 1. Float.valueOf throws
                        // NumberFormatException if either price string is not a number.
                        FragmentShoppingCartBean bean1 = new FragmentShoppingCartBean(resp.goods_id,
                                resp.goods_name, 1, resp.goods_img, 0,
                                Float.valueOf(resp.shop_price), Float.valueOf(resp.market_price));
                        long l = AppApplication.application.dao.insert(bean1);
                        // A return of -1 is taken as a failed insert; then the list, cbList and
                        // flag are left alone and no toast shows.
                        if (l != -1) {
                            // New entries go to index 0 of both list and cbList, so the two lists
                            // stay aligned index by index; the true value is this entry's cbList
                            // flag.
                            AppApplication.application.list.add(0, bean1);
                            AppApplication.application.cbList.add(0, true);
                            AppApplication.application.isListChanged = true;
                            ToastUtil.show("已加入购物车");
                        }
                    }
                    num--;
                    // Stock is lowered only in this in-memory item, so the next click's parse sees
                    // the reduced count.
                    resp.goods_number="" + num;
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

    /**
     * This one field is shared by the listeners of every row; it holds the count from the most
     * recent click.
     */
    private int num;
}
