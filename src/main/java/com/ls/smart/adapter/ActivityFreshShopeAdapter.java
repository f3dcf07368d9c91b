/*
 * RecyclerView adapter for fresh-goods items, shown with the cell_flowers_exprees layout.
 * onDataChange appends a new page of items to the existing array and rebinds everything. Tapping
 * an item's image opens FreshGoodsDeatailsActivity for that goods id.
 */
package com.ls.smart.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gm.lib.utils.GMImageLoaderIUtil;
import com.ls.smart.R;
import com.ls.smart.entity.mainpage.orderMeal.OrderMealMealListResp;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.FreshGoodsDeatailsActivity;

import java.util.Arrays;

public class ActivityFreshShopeAdapter extends RecyclerView.Adapter<ActivityFreshShopeAdapter.ViewHolder> {

    private OrderMealMealListResp[] data;

    private Context context;

    public ActivityFreshShopeAdapter(OrderMealMealListResp[] data,Context context) {
        this.data = data;
        this.context = context;
    }

    /**
     * Appends rather than replaces: with 10 items held and 10 passed in, the adapter then shows
     * 20. notifyDataSetChanged rebinds every visible row.
     */
    public void onDataChange(OrderMealMealListResp[] _data) {
        this.data = concat(data, _data);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_flowers_exprees, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final OrderMealMealListResp resp = data[position];
        holder.tv_goods_title.setText(resp.goods_name);
        holder.tv_goods_price.setText("￥"+resp.shop_price);
        // The market price is shown without the "￥" prefix.
        holder.tv_goods_old_price.setText(resp.market_price);
        GMImageLoaderIUtil.loadImage(resp.goods_img, holder.iv_goods);
        // Adds strike-through while keeping the other paint flags.
        holder.tv_goods_old_price.getPaint().setFlags(holder.tv_goods_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Only the image responds to taps; the listener is set on every bind so that it opens the
        // item now shown.
        holder.iv_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FreshGoodsDeatailsActivity.launch(context, resp.goods_id, true, 3);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The array held here must be non-null.
        return data.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_goods_title;
        public TextView tv_goods_price;
        public TextView tv_goods_old_price;
        public ImageView iv_goods;

        public ViewHolder(View view) {
            super(view);
            tv_goods_title = (TextView) view.findViewById(R.id.tv_goods_title);
            tv_goods_price = (TextView) view.findViewById(R.id.tv_goods_price);
            tv_goods_old_price = (TextView) view.findViewById(R.id.tv_goods_old_price);
            iv_goods = (ImageView) view.findViewById(R.id.iv_goods);
        }
    }

    /**
     * copyOf returns an array of the combined length with first at the start and nulls after it,
     * and arraycopy then fills that tail with second. For example, lengths 2 and 3 give a
     * 5-element array with second at indexes 2 to 4. A null argument throws NullPointerException.
     */
    public static OrderMealMealListResp[] concat(OrderMealMealListResp[] first, OrderMealMealListResp[] second) {
        OrderMealMealListResp[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

}
