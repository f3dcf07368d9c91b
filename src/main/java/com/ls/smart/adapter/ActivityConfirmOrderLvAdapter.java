package com.ls.smart.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gm.lib.utils.GMImageLoaderIUtil;
import com.ls.smart.R;
import com.ls.smart.entity.shoppingCart.FragmentShoppingCartBean;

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
        FragmentShoppingCartBean bean = list.get(position);
        GMImageLoaderIUtil.loadImage(bean.goods_thumb, holder.ivIcon);
        holder.tvName.setText(bean.goods_name);
        // Same rule as the cart: goods with points show the points instead of the price.
        if (bean.integral == 0) {
            holder.tvPrice.setText("￥" + bean.shop_price);
        } else {
            holder.tvPrice.setText(bean.integral + "积分");
        }
        holder.tvFirstPrice.setText("￥" + bean.market_price);
        holder.tvNum.setText("x" + bean.goods_num);
        return convertView;
    }

    class ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        TextView tvPrice;
        TextView tvFirstPrice;
        TextView tvNum;
    }
}
