package com.ls.smart.adapter.myOrder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ls.smart.adapter.ActivityConfirmOrderLvAdapter;
import com.ls.smart.entity.personCenter.OrderDetailsResp;

import java.util.ArrayList;

/**
 * Goods of one order on the order detail screen, in the same row layout as the order list.
 */
public class OrderDetailsAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<OrderDetailsResp.GoodsArr> list;

    public OrderDetailsAdapter(Context context, ArrayList<OrderDetailsResp.GoodsArr> list) {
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
        OrderDetailsResp.GoodsArr goods = list.get(position);
        // Goods bought with points show the points, others the price.
        return ActivityConfirmOrderLvAdapter.goodsRow(context, convertView, parent, goods.picture, goods.goods_name,
                toInt(goods.integral) > 0 ? goods.integral + "积分" : "￥" + goods.goods_price,
                goods.market_price, goods.goods_number);
    }

    /** The reply fields may be null or empty; both count as 0. */
    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
