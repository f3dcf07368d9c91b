/*
 * Binds an array of item records to ListView rows of the cell_flowers_exprees layout, and each
 * row's cart icon adds its item to the shopping cart. getView recycles rows through a ViewHolder
 * in the view tag, fills in image, title, current price and struck-through old price (both
 * prefixed with ￥), and sets a click listener. On click it parses the stock, then either bumps an
 * existing cart entry or inserts a new one via AppApplication.application.dao, updating the shared
 * list, cbList and isListChanged, and finally lowers the item's stock by one.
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
import com.ls.smart.entity.mainpage.orderMeal.OrderMealOrderMealAdResp;
import com.ls.smart.entity.shoppingCart.FragmentShoppingCartBean;

public class ActivityOrderRunningAdapter extends BaseAdapter {
    private Context context;
    /**
     * Clicks write the lowered stock back into these elements, so the array also acts as
     * per-session stock state.
     */
    private OrderMealOrderMealAdResp[] data;
    private LayoutInflater inflater;

    public ActivityOrderRunningAdapter(Context context, OrderMealOrderMealAdResp[] data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getCount() {
        // data must not be null; an empty array shows nothing.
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
        ViewHolder viewHolder;
        // A null convertView means a fresh row, so the layout is inflated and its views cached;
        // otherwise the holder is read back from the tag.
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
        // Final so that the click listener can capture this exact item.
        final OrderMealOrderMealAdResp resp = data[position];
        GMImageLoaderIUtil.loadImage(resp.goods_img, viewHolder.iv_goods);
        viewHolder.tv_goods_title.setText(resp.goods_name);
        viewHolder.tv_goods_price.setText("￥" + resp.shop_price);
        // OR-ing keeps any flags already set; it is reapplied on every bind because rows are
        // recycled.
        viewHolder.tv_goood_old_price.setPaintFlags(viewHolder.tv_goood_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.tv_goood_old_price.setText("￥" + resp.market_price);
        // A new listener per bind replaces the one left on a recycled row.
        viewHolder.iv_shopping_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NumberFormatException is thrown if goods_number is not an integer string.
                // Example: "1" allows one add, after which it becomes "0".
                ActivityOrderRunningAdapter.this.num = Integer.valueOf(resp.goods_number);
                if (num > 0) {
                    FragmentShoppingCartBean bean = AppApplication.application.dao.find(resp.goods_id);
                    if (bean != null) {//有该商品信息
                        // Database first, then the in-memory bean, so both show the same count.
                        // indexOf relies on the list holding an equal bean; a -1 result would make
                        // set throw.
                        AppApplication.application.dao.update(resp.goods_id, bean.goods_num + 1);
                        int position = AppApplication.application.list.indexOf(bean);
                        bean.goods_num += 1;
                        AppApplication.application.list.set(position, bean);
                        AppApplication.application.isListChanged = true;
                        ToastUtil.show("已加入购物车");
                    } else {
                        // The new entry's quantity is 1, and both prices must parse as floats.
                        FragmentShoppingCartBean bean1 = new FragmentShoppingCartBean(resp.goods_id,
                                resp.goods_name, 1, resp.goods_img, 0,
                                Float.valueOf(resp.shop_price), Float.valueOf(resp.market_price));
                        long l = AppApplication.application.dao.insert(bean1);
                        // -1 from insert counts as failure, and the in-memory lists are then not
                        // touched.
                        if (l != -1) {
                            // Inserting at 0 in both list and cbList keeps their indices matched.
                            AppApplication.application.list.add(0, bean1);
                            AppApplication.application.cbList.add(0, true);
                            AppApplication.application.isListChanged = true;
                            ToastUtil.show("已加入购物车");
                        }
                    }
                    // This runs after both branches.
                    num--;
                    // The new stock is kept only on this item as a string, ready for the next
                    // parse.
                    resp.goods_number="" + num;
                } else {
                    ToastUtil.show("库存不足");
                }
            }
        });
        return convertView;
    }

    /**
     * One field shared by every row's listener; each click overwrites it before use.
     */
    private int num;
    class ViewHolder {
        ImageView iv_goods;
        TextView tv_goods_title;
        TextView tv_goods_price;
        TextView tv_goood_old_price;
        ImageView iv_shopping_cart;
    }
}
