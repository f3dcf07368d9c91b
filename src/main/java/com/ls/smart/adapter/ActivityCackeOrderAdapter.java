/*
 * List adapter that shows an array of GoodsCakeResp goods as cell_flowers_exprees rows. Each row
 * shows an image, title, price and struck-through market price. Tapping a row's cart icon adds one
 * unit to the shared cart in AppApplication. An item already in the cart has its quantity
 * increased in the database and in the in-memory list. A new item is inserted with quantity 1 and
 * placed at the front of list and cbList. In both cases isListChanged is set. Unlike the
 * beauty-and-hair grid, this adapter does not check or lower stock.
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
import com.ls.smart.db.dao.ShoppingCartDataDao;
import com.ls.smart.entity.mainpage.flowerAndCake.GoodsCakeResp;
import com.ls.smart.entity.shoppingCart.FragmentShoppingCartBean;

public class ActivityCackeOrderAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    GoodsCakeResp[] data;
    /**
     * Opened in the constructor; the click handler writes through AppApplication.application.dao
     * instead of this one.
     */
    private ShoppingCartDataDao dao;

    public ActivityCackeOrderAdapter(Context context, GoodsCakeResp[] data) {
        this.context = context;
        // The inflater is created once and reused for every new row.
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        dao = new ShoppingCartDataDao(this.context);
    }

    @Override
    public int getCount() {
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
        // Views are looked up only for newly inflated rows; recycled rows take their holder from
        // the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated without a parent, so the layout's root parameters are not applied against
            // the list.
            convertView = inflater.inflate(R.layout.cell_flowers_exprees, null);
            viewHolder.iv_goods = (ImageView) convertView.findViewById(R.id.iv_goods);
            viewHolder.tv_goods_title = (TextView) convertView.findViewById(R.id.tv_goods_title);
            viewHolder.tv_goods_price = (TextView) convertView.findViewById(R.id.tv_goods_price);
            viewHolder.tv_goods_old_price = (TextView) convertView.findViewById(R.id.tv_goods_old_price);
            viewHolder.iv_shopping_cart = (ImageView) convertView.findViewById(R.id.iv_shopping_cart);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Kept final so the click listener below can capture this row's item.
        final GoodsCakeResp resp = data[position];
        GMImageLoaderIUtil.loadImage(resp.goods_thumb,viewHolder.iv_goods);
        viewHolder.tv_goods_title.setText(resp.goods_name);
        viewHolder.tv_goods_price.setText("￥"+resp.shop_price);
        // Adds strike-through while keeping the other paint flags. It runs on every bind because
        // rows are recycled.
        viewHolder.tv_goods_old_price.getPaint().setFlags(viewHolder.tv_goods_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The market price is shown as it comes, without the "￥" prefix used for the current
        // price.
        viewHolder.tv_goods_old_price.setText(resp.market_price);


        // The listener is replaced on each bind so that a recycled row adds its current item, not
        // the one it showed before.
        viewHolder.iv_shopping_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cart is looked up by goods_id to decide between raising the quantity and
                // inserting a new row.
                FragmentShoppingCartBean fragmentShoppingCartBean = AppApplication.application.dao.find(resp.goods_id);
                if(fragmentShoppingCartBean!=null){
                    // The database gets the old quantity plus one before the in-memory bean is
                    // incremented, so both end at the same value.
                    AppApplication.application.dao.update(resp.goods_id, fragmentShoppingCartBean.goods_num + 1);
                    // indexOf finds the in-memory entry by equals.
                    int index = AppApplication.application.list.indexOf(fragmentShoppingCartBean);
                    fragmentShoppingCartBean.goods_num++;
                    AppApplication.application.list.set(index, fragmentShoppingCartBean);
                    AppApplication.application.isListChanged = true;
                    ToastUtil.show("已加入购物车");
                }else {
                    // The new bean starts with quantity 1. The prices are parsed from strings with
                    // Float.valueOf, which throws NumberFormatException on non-numeric text.
                    FragmentShoppingCartBean bean = new FragmentShoppingCartBean(resp.goods_id, resp.goods_name, 1,
                            resp.goods_thumb, 0, Float.valueOf(resp.shop_price), Float.valueOf(resp.market_price));
                    // Memory state is touched only when insert does not return -1. The item is
                    // added at index 0 of list and cbList, checked, so the two lists stay
                    // index-aligned.
                    if(AppApplication.application.dao.insert(bean)!=-1){
                        AppApplication.application.list.add(0,bean);
                        AppApplication.application.cbList.add(0,new Boolean(true));
                        AppApplication.application.isListChanged = true;
                        ToastUtil.show("已加入购物车");
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the five row views so that a recycled row skips findViewById.
     */
    class ViewHolder {

        ImageView iv_goods;
        TextView tv_goods_title;
        TextView tv_goods_price;
        TextView tv_goods_old_price;
        ImageView iv_shopping_cart;
    }
}
