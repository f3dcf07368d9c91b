package com.ls.smart.adapter.myOrder;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gm.lib.utils.GMImageLoaderIUtil;
import com.ls.smart.R;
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.fragment_my_order_lv_item_type_one, null);
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tvFirstPrice = (TextView) convertView.findViewById(R.id.tv_first_price);
            holder.tvNum = (TextView) convertView.findViewById(R.id.tv_num);
            holder.tvFirstPrice.setPaintFlags(holder.tvFirstPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            convertView.findViewById(R.id.tv_detail).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderDetailsResp.GoodsArr goods = list.get(position);
        GMImageLoaderIUtil.loadImage(goods.picture, holder.ivIcon);
        holder.tvName.setText(goods.goods_name);
        // Goods bought with points show the points, others the price.
        if (toInt(goods.integral) > 0) {
            holder.tvPrice.setText(goods.integral + "积分");
        } else {
            holder.tvPrice.setText("￥" + goods.goods_price);
        }
        holder.tvFirstPrice.setText("￥" + goods.market_price);
        holder.tvNum.setText("x" + goods.goods_number);
        return convertView;
    }

    /** The reply fields may be null or empty; both count as 0. */
    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    class ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        TextView tvPrice;
        TextView tvFirstPrice;
        TextView tvNum;
    }
}
