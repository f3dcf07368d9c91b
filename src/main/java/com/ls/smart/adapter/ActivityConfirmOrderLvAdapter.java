package com.ls.smart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ls.smart.R;
import com.ls.smart.entity.shoppingCart.FragmentShoppingCartBean;
import com.ls.smart.utils.ViewHolder;

import java.util.List;

/**
 * Goods of the order being confirmed: picture, name, price (or points), market price and count.
 */
public class ActivityConfirmOrderLvAdapter extends BaseAdapter {
    private Context context;
    private List<FragmentShoppingCartBean> list;

    public ActivityConfirmOrderLvAdapter(Context context, List<FragmentShoppingCartBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FragmentShoppingCartBean bean = list.get(position);
        // Same rule as the cart: goods with points show the points instead of the price.
        return goodsRow(context, convertView, parent, bean.goods_thumb, bean.goods_name,
                bean.integral == 0 ? "￥" + bean.shop_price : bean.integral + "积分",
                bean.market_price, bean.goods_num);
    }

    /**
     * Fills a goods row of fragment_my_order_lv_item_type_one (no detail line, market price struck
     * through); the order detail list uses it too.
     */
    public static View goodsRow(Context context, View convertView, ViewGroup parent, String img, String name,
                                String price, Object marketPrice, Object num) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, R.layout.fragment_my_order_lv_item_type_one);
        holder.getView(R.id.tv_detail).setVisibility(View.GONE);
        return holder.setImagView(R.id.iv_icon, img).setText(R.id.tv_name, name).setText(R.id.tv_price, price)
                .setText(R.id.tv_first_price, "￥" + marketPrice).setThroughLine(R.id.tv_first_price)
                .setText(R.id.tv_num, "x" + num).getConvertView();
    }
}
