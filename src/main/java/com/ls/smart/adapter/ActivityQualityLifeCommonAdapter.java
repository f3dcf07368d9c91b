/*
 * Shows an array of goods as ListView rows of the cell_flowers_exprees layout. Prices above 10000
 * are shown in units of 万, and each row's cart icon adds its item to the shopping cart. getView
 * recycles rows via a static ViewHolder stored in the view tag, formats both prices, strikes
 * through the old one and binds a click listener to the item. The listener checks stock, updates
 * or inserts the cart entry through AppApplication.application.dao, keeps the shared list and
 * cbList in step, marks isListChanged and lowers the item's in-memory stock.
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
import com.ls.smart.entity.mainpage.qualityLife.QualityLifeCommonResp;
import com.ls.smart.entity.shoppingCart.FragmentShoppingCartBean;

public class ActivityQualityLifeCommonAdapter extends BaseAdapter {
    /**
     * Elements are changed by clicks, since each add writes a reduced goods_number back into them.
     */
    private QualityLifeCommonResp[] data;
    private LayoutInflater inflater;


    /**
     * 普通广告适配器
     */
    public ActivityQualityLifeCommonAdapter(Context  context,
                                            QualityLifeCommonResp[] data) {
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null array would throw here; an empty one yields an empty list.
        return data.length;
    }

    @Override
    public Object getItem(int position) {
        return data[position];
    }

    @Override
    public long getItemId(int position) {
        // Position serves as id, which is stable only while the array is not replaced or
        // reordered.
        return position;
    }

    /**
     * @param convertView   复用View
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        //当第一次加载的时候，convertView为null,才能执行if
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.cell_flowers_exprees, null);
            viewHolder.ivGoods = (ImageView) convertView.findViewById(R.id.iv_goods);
            viewHolder.tvGoodsTitle = (TextView) convertView.findViewById(R.id.tv_goods_title);
            viewHolder.tvGoodsPrice = (TextView) convertView.findViewById(R.id.tv_goods_price);
            viewHolder.tvGoodsOldPrice = (TextView) convertView.findViewById(R.id.tv_goods_old_price);
            //购物车--商品加入购物车
            viewHolder.ivShoppingCart = (ImageView) convertView.findViewById(R.id.iv_shopping_cart);

            //tag缓存
            //建立容器
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
    //final方便使用
        final QualityLifeCommonResp resp = data[position];
        //加载商品图片
        GMImageLoaderIUtil.loadImage(resp.goods_thumb, viewHolder.ivGoods);
        viewHolder.tvGoodsTitle.setText(resp.goods_name);
        // shop_price must parse as a float. Example: "25000" is over 10000, so it shows as
        // "￥2.5万", while "10000" itself is not over and shows as "￥10000".
        if (Float.valueOf(resp.shop_price) > 10000) {
            viewHolder.tvGoodsPrice.setText("￥" + Float.valueOf(resp.shop_price) / 10000  + "万");
        } else {
            viewHolder.tvGoodsPrice.setText("￥" + resp.shop_price);
        }
        // market_price is formatted the same way as shop_price, so a market price of "18000" shows
        // as "￥1.8万".
        if (Float.valueOf(resp.market_price) > 10000) {
            viewHolder.tvGoodsOldPrice.setText("￥" + Float.valueOf(resp.market_price) / 10000  + "万");
        } else {
            viewHolder.tvGoodsOldPrice.setText("￥" + resp.market_price);
        }
        // Adds strike-through to the paint flags, marking the old price.
        viewHolder.tvGoodsOldPrice.setPaintFlags(viewHolder.tvGoodsOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        //商品加入购物车 ，点击事件
        viewHolder.ivShoppingCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断商品库存
               ActivityQualityLifeCommonAdapter.this.num = Integer.valueOf(resp.goods_number);
                // Example: goods_number "1" allows one add and then becomes "0", so the next click
                // shows the out-of-stock toast.
                if (num > 0) {
                    //添加商品到购物车：1.更新界面数据  2.更新数据库中的商品数量
                    FragmentShoppingCartBean bean = AppApplication.application.dao.find(resp.goods_id);
                    if (bean != null) {
                        AppApplication.application.dao.update(
                                resp.goods_id, bean.goods_num + 1);//加一
                        // Needs list to contain a bean equal to the one from find; otherwise
                        // indexOf returns -1 and set throws.
                        int position = AppApplication.application.list.indexOf(bean);
                        bean.goods_num += 1;
                        AppApplication.application.list.set(position, bean);
                        AppApplication.application.isListChanged = true;
                        ToastUtil.show("已加入购物车");
                    } else {//数据库中不存在该商品，将该商品插入数据库
                        // The cart entry takes goods_thumb as its image and a quantity of 1, and
                        // both prices must parse as floats.
                        FragmentShoppingCartBean bean1 = new FragmentShoppingCartBean(resp.goods_id,
                                resp.goods_name, 1, resp.goods_thumb, 0,
                                Float.valueOf(resp.shop_price), Float.valueOf(resp.market_price));
                        long l = AppApplication.application.dao.insert(bean1);
                        // -1 is treated as failure, so the shared lists stay unchanged and no
                        // toast appears.
                        if (l != -1) {
                            // Both lists are prepended together so a cart row and its check flag
                            // share an index.
                            AppApplication.application.list.add(0, bean1);
                            AppApplication.application.cbList.add(0, true);
                            AppApplication.application.isListChanged = true;
                            ToastUtil.show("已加入购物车");
                        }
                    }
                    num--;
                    resp.goods_number="" + num;// 没有写这段代码的后果是可以一直添加购物车，但是没有进行限制
                } else {
                    ToastUtil.show("库存不足");
                }
            }
        });

        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    static class ViewHolder {
        public ImageView ivGoods;
        public TextView tvGoodsTitle;
        public TextView tvGoodsPrice;
        public TextView tvGoodsOldPrice;
        public ImageView ivShoppingCart;
    }

    /**
     * Shared by all row listeners and reset from the item's stock on every click.
     */
    private int num;
}
