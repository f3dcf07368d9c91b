/*
 * Backs a grid of goods redeemed with points, showing each item's points cost, name,
 * struck-through market price and image. The cart icon runs a chain of checks before adding one
 * unit to the shared cart in AppApplication.application. The user must be logged in, must have
 * enough points for this item, the item must have stock, and the points must cover this item plus
 * every points item already in the cart. On success it updates or inserts the dao row, mirrors it
 * into the shared list and cbList, sets isListChanged and lowers the record's goods_number.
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
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.mainpage.integral.IntegralForResp;
import com.ls.smart.entity.shoppingCart.FragmentShoppingCartBean;
import com.ls.smart.ui.Login.UserLoginActivity;

/**
 * 积分兑换
 */
public class ActivityIntergralForGvAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private IntegralForResp[] datas;
    /**
     * Scratch stock value for the record whose cart icon was last tapped. It is shared by all
     * rows.
     */
    private int number;
    private Context context;

    public ActivityIntergralForGvAdapter(Context context,
                                         IntegralForResp[] datas) {
        this.context = context;
        this.datas = datas;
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

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_integral_for_gv_item, null);
            vh = getViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Final so the listener captures this position's record. The listener is replaced on each
        // call, so a recycled cell acts on its current record.
        final IntegralForResp data = datas[position];
        vh.tvIntegral.setText(data.integral);
        vh.tvName.setText(data.goods_name);
        vh.tvPrice.setText("￥" + data.market_price);
        vh.tvPrice.getPaint().setFlags(vh.tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        GMImageLoaderIUtil.loadImage(data.goods_img, vh.ivIcon);

        vh.ivShoppingCart.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty userName sends the user to the login screen and nothing else
                        // happens.
                        if (UserInfo.userName.equals("")) {
                            UserLoginActivity.launch(context);
                        } else {
                            // UserInfo.jifen and data.integral are parsed as integers, so
                            // non-numeric strings throw NumberFormatException here.
                            if (Integer.valueOf(UserInfo.jifen) >= Integer.valueOf(data.integral)) {

                                number = Integer.valueOf(data.goods_number);
                                if (number > 0) {
                                    // Adds each cart row's integral multiplied by its goods_num.
                                    int sumInteger = 0;
                                    for (int i = 0; i < AppApplication.application.list.size(); i++) {
                                        FragmentShoppingCartBean bean = AppApplication.application.list.get(i);
                                        sumInteger += bean.integral * bean.goods_num;
                                    }
                                    // Accepts when the item's integral plus the cart total is at
                                    // most the balance. With a balance of 100 and 60 already in
                                    // the cart, an item of 40 is added and one of 41 is refused.
                                    if(Integer.valueOf(data.integral)+sumInteger == Integer.valueOf(UserInfo.jifen)||Integer.valueOf(data.integral)+sumInteger < Integer.valueOf(UserInfo.jifen)){
                                        FragmentShoppingCartBean bean = AppApplication.application.dao.find(data.goods_id);
                                        if (bean != null) {
                                            // For an existing row, the quantity rises by one in
                                            // storage and on the shared bean, which is then
                                            // written back at its own index.
                                            AppApplication.application.dao.update(data.goods_id, bean.goods_num + 1);
                                            int position = AppApplication.application.list.indexOf(bean);
                                            bean.goods_num += 1;
                                            AppApplication.application.list.set(position, bean);
                                            AppApplication.application.isListChanged= true;
                                            ToastUtil.show("已加入购物车");
                                        } else {
                                            // A new row stores quantity 1, the item's integral, 0
                                            // as the shop price and the parsed market price. A
                                            // non-numeric market_price therefore throws before the
                                            // insert.
                                            FragmentShoppingCartBean bean1 = new FragmentShoppingCartBean(data.goods_id, data
                                                    .goods_name, 1, data.goods_thumb, Integer.valueOf(data.integral), 0, Float
                                                    .valueOf(data.market_price));
                                            // Only a successful insert is mirrored into list and
                                            // cbList, both at index 0, which keeps each row
                                            // aligned with its checked flag.
                                            if (AppApplication.application.dao.insert(bean1) != -1L) {
                                                AppApplication.application.list.add(0, bean1);
                                                AppApplication.application.cbList.add(0, true);
                                                AppApplication.application.isListChanged = true;
                                                ToastUtil.show("已加入购物车");
                                            }
                                        }
                                        // Stock drops whenever the points check passes, even if
                                        // the insert returned -1, so "2" becomes "1". No handler
                                        // is notified from this adapter.
                                        number = number - 1;
                                        data.goods_number = "" + number;
                                    }else{
                                        ToastUtil.show("加入失败，您加购物车的积分商品总额大于您的积分余额");
                                    }

                                } else {
                                    ToastUtil.show("库存不足");
                                }
                            } else {
                                ToastUtil.show("您的当前积分不足!无法加入购物车");
                            }
                        }
                    }
                });
        return convertView;
    }

    private ViewHolder getViewHolder(View v) {
        ViewHolder vh = new ViewHolder();
        vh.ivIcon = (ImageView) v.findViewById(R.id.iv_icon);
        vh.tvName = (TextView) v.findViewById(R.id.tv_name);
        vh.tvIntegral = (TextView) v.findViewById(R.id.tv_integral);
        vh.tvPrice = (TextView) v.findViewById(R.id.tv_price);
        vh.ivShoppingCart = (ImageView) v.findViewById(R.id.iv_shopping_cart);
        return vh;
    }

    private class ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        TextView tvIntegral;
        TextView tvPrice;
        ImageView ivShoppingCart;
    }
}
