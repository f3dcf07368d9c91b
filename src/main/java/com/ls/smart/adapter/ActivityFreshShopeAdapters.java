/*
 * Shows goods records in a RecyclerView whose cells carry a name, a price, a struck-through market
 * price and an image. Tapping the image opens the goods detail screen. Tapping the cart icon adds
 * one unit to the shared cart in AppApplication.application: the dao row, the in-memory list with
 * its parallel cbList, and the isListChanged flag. It then posts an empty Message to the owner's
 * handler. Later pages arrive through onDataChange, which swaps in a new backing array.
 */
package com.ls.smart.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gm.common.utils.ToastUtil;
import com.gm.lib.utils.GMImageLoaderIUtil;
import com.ls.smart.AppApplication;
import com.ls.smart.R;
import com.ls.smart.entity.mainpage.orderMeal.OrderMealMealListResps;
import com.ls.smart.entity.shoppingCart.FragmentShoppingCartBean;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.FreshGoodsDeatailssActivity;

import java.util.Arrays;

public class ActivityFreshShopeAdapters extends RecyclerView.Adapter<ActivityFreshShopeAdapters.ViewHolder> {
    private OrderMealMealListResps[] data;
    private Context context;
    /**
     * Receives one empty Message per cart tap on an item with stock left, whether or not the cart
     * write succeeded.
     */
    private Handler handler;

    public ActivityFreshShopeAdapters(OrderMealMealListResps[] data,Context context,Handler handler) {
        this.data = data;
        this.context = context;
        this.handler = handler;
    }

    /**
     * Appends a page of records. With 10 rows held and 5 arriving, data becomes a 15-row array,
     * and the whole list is redrawn rather than only the 5 new positions.
     */
    public void onDataChange(OrderMealMealListResps[] _data) {
        data = concat(data, _data);
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_flowers_exprees, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the listeners below capture this row's record. The listeners are reattached on
        // every bind, so a recycled holder never acts on an earlier row's record.
        final OrderMealMealListResps resp = data[position];
        holder.tv_goods_title.setText(resp.goods_name);
        holder.tv_goods_price.setText("￥"+resp.shop_price);
        // market_price is shown as-is, without the currency prefix used for shop_price.
        holder.tv_goods_old_price.setText(resp.market_price);
        GMImageLoaderIUtil.loadImage(resp.goods_img, holder.iv_goods);
        // Adds strike-through while keeping the other paint flags.
        holder.tv_goods_old_price.getPaint().setFlags(holder.tv_goods_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.iv_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FreshGoodsDeatailssActivity.launch(context,resp.goods_id,resp.shop_price,resp.market_price,resp.goods_name,resp.goods_thumb,resp.goods_number,true);
            }
        });
        holder.iv_shopping_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // goods_number arrives as a string. A non-integer value throws
                // NumberFormatException here, and zero or less only shows the out-of-stock toast.
                if (Integer.valueOf(resp.goods_number) > 0) {
                    FragmentShoppingCartBean bean = AppApplication.application.dao.find(resp.goods_id);
                    if (bean != null) {
                        // The stored row is raised first. The same bean in the shared list is then
                        // incremented and written back at its index, so the cart view sees the new
                        // count once it reads isListChanged.
                        AppApplication.application.dao.update(resp.goods_id, bean.goods_num + 1);
                        int position = AppApplication.application.list.indexOf(bean);
                        bean.goods_num += 1;
                        AppApplication.application.list.set(position, bean);
                        AppApplication.application.isListChanged = true;
                        ToastUtil.show("已加入购物车");
                    } else {
                        // A new cart row starts at quantity 1 with 0 as the integral argument.
                        // Both prices are parsed to float, so non-numeric price strings throw
                        // before anything is stored.
                        FragmentShoppingCartBean bean1 = new FragmentShoppingCartBean(resp.goods_id, resp
                                .goods_name, 1, resp.goods_thumb, 0, Float.valueOf(resp.shop_price),
                                Float.valueOf(resp.market_price));
                        // Only an insert that returns something other than -1 is mirrored into
                        // memory. list and cbList both get their entry at index 0, so a row and
                        // its checked flag keep the same position.
                        if (AppApplication.application.dao.insert(bean1) != -1) {
                            AppApplication.application.list.add(0, bean1);
                            AppApplication.application.cbList.add(0, true);
                            AppApplication.application.isListChanged = true;
                            ToastUtil.show("已加入购物车");
                        }
                    }
                    Message msg = Message.obtain();
                    handler.sendMessage(msg);
                } else {
                    ToastUtil.show("库存不足");
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.length;
    }



    /**
     * Returns a new array of length a.length + b.length with a's elements first. For an a of 3 and
     * a b of 2, b lands in slots 3 and 4. Neither input is changed.
     */
    public static OrderMealMealListResps[] concat(OrderMealMealListResps[] a, OrderMealMealListResps[] b) {
        OrderMealMealListResps[] c = Arrays.copyOf(a, a.length + b.length);

        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }



    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_goods_title;
        public TextView tv_goods_price;
        public TextView tv_goods_old_price;
        public ImageView iv_goods;
        public ImageView iv_shopping_cart;

        public ViewHolder(View view) {
            super(view);
            tv_goods_title = (TextView) view.findViewById(R.id.tv_goods_title);
            tv_goods_price =(TextView) view.findViewById(R.id.tv_goods_price);
            tv_goods_old_price =(TextView) view.findViewById(R.id.tv_goods_old_price);
            iv_goods = (ImageView) view.findViewById(R.id.iv_goods);
            iv_shopping_cart = (ImageView) view.findViewById(R.id.iv_shopping_cart);

        }
    }
}
