/*
 * Shows search results in a RecyclerView using the cell_flowers_exprees layout, and can append
 * later pages with onDataChange. onBindViewHolder fills each row and wires two clicks. Tapping the
 * image opens the goods detail screen, and tapping the cart icon adds the item to the shared cart
 * via AppApplication.application.dao. After a successful stock check the cart click also
 * decrements the item's in-memory stock and sends an empty Message to the handler given to the
 * constructor, so the owning screen can react. Appending goes through concat, which builds a new
 * array rather than growing the old one.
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
import com.ls.smart.entity.mainpage.superMarket.SearchResultResp;
import com.ls.smart.entity.shoppingCart.FragmentShoppingCartBean;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.FreshGoodsDeatailssActivity;

import java.util.Arrays;

/**
 * 搜索的复用适配器
 */

public class ActivitySearchResultAdapter extends RecyclerView.Adapter<ActivitySearchResultAdapter.ViewHolder> {
    /**
     * Replaced, not mutated, by onDataChange; clicks also write new stock strings into its
     * elements.
     */
    private SearchResultResp[] data;
    private Context context;
    /**
     * 点击加入购物车后用于通知界面的Handler
     */
    private Handler handler;


    public ActivitySearchResultAdapter(SearchResultResp[] data, Context context, Handler handler) {
        this.data = data;
        this.context = context;
        this.handler = handler;
    }

    /**
     * 追加数据并刷新
     */
    public void onDataChange(SearchResultResp[] _data) {
        // Both arrays must be non-null. Example: 10 items plus a page of 10 gives 20, and the
        // whole set is then redrawn.
        this.data = concat(data, _data);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_flowers_exprees, parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // RecyclerView reuses holders, so this item is captured fresh on each bind and the
        // listeners below replace the earlier ones.
        final SearchResultResp resp = data[position];
        holder.tv_goods_title.setText(resp.goods_name);
        holder.tv_goods_price.setText("￥" + resp.shop_price);
        holder.tv_goods_old_price.setText("￥" + resp.market_price);
        GMImageLoaderIUtil.loadImage(resp.goods_img,holder.iv_goods);

        // Adds strike-through to the paint flags, marking the old price.
        holder.tv_goods_old_price.getPaint().setFlags(holder.tv_goods_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.iv_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The true flag and the other fields are passed as the detail screen's launch
                // arguments.
                FreshGoodsDeatailssActivity.launch(context, resp.goods_id, resp.shop_price,
                        resp.market_price, resp.goods_name,resp.goods_thumb, resp.goods_number,true);
            }
        });
        holder.iv_shopping_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The parse throws NumberFormatException for a non-integer goods_number. Example:
                // "2" allows two adds, then "0" gives the out-of-stock toast.
                ActivitySearchResultAdapter.this.num = Integer.valueOf(resp.goods_number);
                if (num > 0) {
                    FragmentShoppingCartBean bean = AppApplication.application.dao.find(resp.goods_id);
                    if (bean != null) {//有该商品信息
                        AppApplication.application.dao.update(resp.goods_id, bean.goods_num + 1);
                        // Relies on list holding a bean equal to the one found; indexOf would
                        // otherwise return -1 and set would throw.
                        int position = AppApplication.application.list.indexOf(bean);
                        bean.goods_num += 1;
                        AppApplication.application.list.set(position, bean);
                        AppApplication.application.isListChanged = true;
                        ToastUtil.show("已加入购物车");
                    } else {
                        // New entries start at quantity 1 with the thumbnail image, and both
                        // prices must parse as floats.
                        FragmentShoppingCartBean bean1 = new FragmentShoppingCartBean(resp.goods_id,
                                resp.goods_name, 1, resp.goods_thumb, 0,
                                Float.valueOf(resp.shop_price), Float.valueOf(resp.market_price));
                        long l = AppApplication.application.dao.insert(bean1);
                        // A result of -1 is taken as a failed insert, leaving the shared lists
                        // untouched.
                        if (l != -1) {
                            // list and cbList are prepended together so their indices stay
                            // matched.
                            AppApplication.application.list.add(0, bean1);
                            AppApplication.application.cbList.add(0, true);
                            AppApplication.application.isListChanged = true;
                            ToastUtil.show("已加入购物车");
                        }
                    }
                    num--;
                    // The lowered stock is stored only on this in-memory item, so a later detail
                    // launch from the image passes the reduced goods_number.
                    resp.goods_number="" + num;

                    // The message is sent after either branch, even when the insert returned -1.
                    Message msg = Message.obtain();
                    ActivitySearchResultAdapter.this.handler.sendMessage(msg);
                } else {
                    ToastUtil.show("库存不足");
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // Read from the current array, so it reflects appended pages after onDataChange.
        return this.data.length;
    }

    /**
     * 将第二个数组拼接到第一个数组之后
     */
    public static SearchResultResp[] concat(SearchResultResp[] first , SearchResultResp[] second){
        // copyOf gives a first-length prefix padded with nulls that arraycopy then fills. Example:
        // lengths 2 and 3 give a result of 5 with second at indices 2 to 4.
        SearchResultResp[] result = Arrays.copyOf(first,first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        //holder内，具体控件
        public TextView tv_goods_title;
        public TextView tv_goods_price;
        public TextView tv_goods_old_price;
        public ImageView  iv_goods;
        public ImageView iv_shopping_cart;

        public ViewHolder(View view){
            super(view);
       tv_goods_title = (TextView) view.findViewById(R.id.tv_goods_title);
        tv_goods_price = (TextView)view.findViewById(R.id.tv_goods_price);
        tv_goods_old_price = (TextView)view.findViewById(R.id.tv_goods_old_price);
         iv_goods = (ImageView) view.findViewById(R.id.iv_goods);
        iv_shopping_cart = (ImageView)view.findViewById(R.id.iv_shopping_cart);
        }
    }

    /**
     * One field shared by every row listener; each click overwrites it before reading.
     */
    private int num;
}
