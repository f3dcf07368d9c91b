/*
 * Shows a list of product responses as grid cells with the name, the price, the struck-through
 * market price and an image. Tapping the image opens a detail screen. Tapping the cart icon adds
 * the product to a cart that is kept in two places: a database reached through
 * AppApplication.application.dao, and the application-wide list and cbList that the cart screen
 * reads. Each add lowers the product's goods_number in place and then posts an empty message to
 * the handler passed in, so the owner can react to the new stock.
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

import java.util.ArrayList;

/**
 * 活动专区——瓜果蔬菜
 */

public class ActivitysFreshShopeAdapter extends RecyclerView.Adapter<ActivitysFreshShopeAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; the cart click rewrites goods_number on these same objects.
     */
    private ArrayList<OrderMealMealListResps> list;
    private Context context;
    /**
     * One scratch value shared by every row; each cart click overwrites it.
     */
    private int num;
    private Handler handler;

    public ActivitysFreshShopeAdapter(ArrayList<OrderMealMealListResps> list, Context context, Handler handler) {
        this.list = list;
        this.context = context;
        this.handler = handler;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false gives the cell its layout params without attaching it yet.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_flowers_exprees, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final OrderMealMealListResps resp = list.get(position);
        holder.tv_goods_title.setText(resp.goods_name);
        // Prefixes the price with the fullwidth currency sign U+FFE5.
        holder.tv_goods_price.setText("\uffe5"+resp.shop_price);
        holder.tv_goods_old_price.setText(resp.market_price);
        GMImageLoaderIUtil.loadImage(resp.goods_img, holder.iv_goods);
        // OR-ing keeps the paint's existing flags and adds strike-through; every bind sets it, so
        // recycled cells stay consistent.
        holder.tv_goods_old_price.getPaint().setFlags(holder.tv_goods_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        holder.iv_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FreshGoodsDeatailssActivity.launch(context, resp.goods_id, resp.shop_price, resp.market_price, resp.goods_name, resp.goods_thumb, resp.goods_number,true);
            }
        });

        holder.iv_shopping_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Integer.valueOf throws NumberFormatException unless goods_number is a plain
                // integer string; with "3" the add proceeds, with "0" the else branch shows the
                // out-of-stock toast.
                num = Integer.valueOf(resp.goods_number);
                if (num > 0) {

                    // find yields the stored cart entry for this goods id, or null when the
                    // product is not in the cart yet.
                    FragmentShoppingCartBean bean = AppApplication.application.dao.find(resp.goods_id);                                                                  //看bean是否为空
                    if (bean != null) {
                        AppApplication.application.dao.update(resp.goods_id, bean.goods_num + 1);                //将购物车有相同商品的数量加1之后添加到数据库
                        // The database row and the in-memory entry are both raised by one, so the
                        // two cart copies keep the same count.
                        int position = AppApplication.application.list.indexOf(bean);                                                                                    //找到bean在集合中的索引
                        bean.goods_num++;                                                                                                                               //bean的数量加1
                        AppApplication.application.list.set(position, bean);                                                                                             //重新赋值给list集合
                        // Marks the shared cart list as changed.
                        AppApplication.application.isListChanged = true;                                                                                                //判断数据有没变
                        ToastUtil.show("已加入购物车");
                    } else {
                        // A new entry starts at quantity 1; Float.valueOf throws if shop_price or
                        // market_price is not numeric.
                        FragmentShoppingCartBean bean2 = new FragmentShoppingCartBean(resp.goods_id,resp.goods_name,
                                1,resp.goods_thumb,0,Float.valueOf(resp.shop_price), Float.valueOf(resp.market_price));
                        long insert = AppApplication.application.dao.insert(bean2);
                        // An insert result of -1 skips the in-memory lists and the toast.
                        if (insert != -1) {
                            // list and cbList are both prepended at index 0, so position i in one
                            // still matches position i in the other.
                            AppApplication.application.list.add(0,bean2);                                                                                           //将数据添加在集合中
                            AppApplication.application.cbList.add(0,true);                                                                                          //集合中的cb为true
                            AppApplication.application.isListChanged = true;                                                                                                //判断数据有没变
                            ToastUtil.show("已加入购物车");
                        }
                    }
                    // Runs after either branch: a stock of "3" becomes "2" and is stored back as a
                    // string, so the next tap reads the lowered value.
                    num--;
                    resp.goods_number = num+"";
                    Message msg = Message.obtain();
                    // The message carries no what or data; only its arrival is signalled.
                    handler.sendMessage(msg);
                }else {
                    ToastUtil.show("库存不足");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the five child views looked up once per inflated cell.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_goods_title;
        public TextView tv_goods_price;
        public TextView tv_goods_old_price;

        public ImageView iv_goods;
        public ImageView iv_shopping_cart;


        public ViewHolder(View v) {
            super(v);
            tv_goods_title = (TextView) v.findViewById(R.id.tv_goods_title);
            tv_goods_price = (TextView) v.findViewById(R.id.tv_goods_price);
            tv_goods_old_price = (TextView) v.findViewById(R.id.tv_goods_old_price);

            iv_goods = (ImageView) v.findViewById(R.id.iv_goods);
            iv_shopping_cart = (ImageView) v.findViewById(R.id.iv_shopping_cart);

        }
    }
}
