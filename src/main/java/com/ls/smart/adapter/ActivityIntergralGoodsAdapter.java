/*
 * Backs a grid of goods records, each showing an image, a name and one price line built from the
 * record's points and cash price. It only displays data: no listeners are attached. Views are
 * recycled through a ViewHolder kept in each row's tag.
 */
package com.ls.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gm.lib.utils.GMImageLoaderIUtil;
import com.ls.smart.R;
import com.ls.smart.entity.mainpage.orderMeal.OrderMealOrderMealAdResp;

/**
 * 积分的GoodsAdapter
 */
public class ActivityIntergralGoodsAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private OrderMealOrderMealAdResp[] datas;

    public ActivityIntergralGoodsAdapter(Context context,
                                         OrderMealOrderMealAdResp[] orderMealOrderMealAdResps) {
        this.context = context;
        this.datas = orderMealOrderMealAdResps;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // A new cell is inflated once and its three views are cached in the tag. A recycled cell
        // reuses them, and only its content changes.
        if (convertView == null) {
            convertView = inflater
                    .inflate(R.layout.cell_intergral_goods, null);
            vh = getViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        OrderMealOrderMealAdResp data = datas[position];
        // Chooses the price text by which fields are non-null. Integral "30" with shop_price "12"
        // gives "30积分+12￥", shop_price alone gives "12￥", and integral alone gives "30积分". With
        // both null the text is "null积分", since Java string concatenation renders null as "null".
        String shop_price = data.shop_price != null ? data.integral != null ? data.integral + "积分+"
                + data.shop_price + "￥" : data.shop_price + "￥" : data.integral
                + "积分";
        vh.tv_flowers_price_1.setText(shop_price);
        vh.tv_flowers_name_1.setText(data.goods_name);
        GMImageLoaderIUtil.loadImage(data.goods_img, vh.iv_pic);

        return convertView;
    }

    private ViewHolder getViewHolder(View v) {
        ViewHolder vh = new ViewHolder();
        vh.iv_pic = (ImageView) v.findViewById(R.id.iv_pic);
        vh.tv_flowers_name_1 = (TextView) v.findViewById(R.id.tv_flowers_name_1);
        vh.tv_flowers_price_1 = (TextView) v.findViewById(R.id.tv_flowers_price_1);
        return vh;
    }

    private class ViewHolder {
        ImageView iv_pic;
        TextView tv_flowers_name_1;
        TextView tv_flowers_price_1;
    }
}
