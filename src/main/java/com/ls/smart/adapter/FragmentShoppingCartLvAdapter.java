/*
 * Shows the application-wide cart list, AppApplication.application.list, using two row types. Type
 * 0 rows have a checkbox, a price in money or in points, and plus and minus quantity buttons. Type
 * 1 rows show only an image and a name. Checkbox changes are written both to the item's cb field
 * and to the parallel cbList at the same position, and the handler gets what 0, 1 or 2. Quantity
 * taps update the item and the dao row. The delete flag swaps which of two panels a type-0 row
 * shows.
 */
package com.ls.smart.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gm.common.utils.ToastUtil;
import com.gm.lib.utils.GMImageLoaderIUtil;
import com.ls.smart.AppApplication;
import com.ls.smart.R;
import com.ls.smart.entity.shoppingCart.FragmentShoppingCartBean;

public class FragmentShoppingCartLvAdapter extends BaseAdapter {
    private Context context;
    /**
     * When true, each type-0 row hides panel one and shows panel two on its next bind.
     */
    private boolean delete = false;//默认是不显示删除的布局的
    private Handler handler;

    public FragmentShoppingCartLvAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;

    }

    /**
     * Only stores the flag; rows change when the list is redrawn.
     */
    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    @Override
    public int getCount() {
        // The adapter keeps no copy of its own, so every count and lookup reads the shared
        // application list live.
        return AppApplication.application.list.size();
    }

    @Override
    public Object getItem(int i) {
        return AppApplication.application.list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // getType must return 0 or 1, because getViewTypeCount reports 2 and ListView requires
        // types below that count.
        return AppApplication.application.list.get(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // Only the fields for this row's type are filled; the other type's holder fields stay
            // null.
            switch (getItemViewType(position)) {
                case 0:
                    view = View.inflate(context, R.layout.shopping_cart_lv_item, null);
                    holder.check = (CheckBox) view.findViewById(R.id.check);
                    holder.iv = (ImageView) view.findViewById(R.id.iv);
                    holder.one = (LinearLayout) view.findViewById(R.id.one);
                    holder.tvName = (TextView) view.findViewById(R.id.tv_name);
                    holder.tvType = (TextView) view.findViewById(R.id.tv_type);
                    holder.tvPrice = (TextView) view.findViewById(R.id.tv_price);
                    holder.tvNum = (TextView) view.findViewById(R.id.tv_num);
                    holder.two = (LinearLayout) view.findViewById(R.id.two);
                    holder.reduce = (ImageView) view.findViewById(R.id.reduce);
                    holder.shoppingNum = (TextView) view.findViewById(R.id.shopping_num);
                    holder.add = (ImageView) view.findViewById(R.id.add);
                    holder.tvTypes = (TextView) view.findViewById(R.id.tv_types);
                    break;
                case 1:
                    view = View.inflate(context, R.layout.shopping_cart_lv_item_lose, null);
                    holder.ivLose = (ImageView) view.findViewById(R.id.iv_lose);
                    holder.tvNameLose = (TextView) view.findViewById(R.id.tv_name_lose);
                    break;
            }
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        switch (getItemViewType(position)) {
            case 0:
                if (delete) {
                    holder.one.setVisibility(View.GONE);
                    holder.two.setVisibility(View.VISIBLE);
                } else {
                    holder.one.setVisibility(View.VISIBLE);
                    holder.two.setVisibility(View.GONE);
                }
                final FragmentShoppingCartBean bean = AppApplication.application.list.get(position);
                GMImageLoaderIUtil.loadImage(bean.goods_thumb, holder.iv);
                holder.tvName.setText(bean.goods_name);
                // An integral of 0 shows the money price; otherwise points are shown, so 200
                // displays as "200积分".
                if (bean.integral == 0) {
                    holder.tvPrice.setText("\uffe5" + bean.shop_price);
                } else {
                    holder.tvPrice.setText(bean.integral + "积分");
                }
                holder.tvNum.setText("x" + bean.goods_num);
                holder.shoppingNum.setText(bean.goods_num + "");

                // The listener is attached before setChecked, so binding a recycled row whose
                // state differs fires this listener for the current position and sends a message.
                holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        Message msg = Message.obtain();
                        if (isChecked) {
                            AppApplication.application.list.get(position).cb = isChecked;
                            AppApplication.application.cbList.set(position, isChecked);

                            // The sublist drops the last loseEfficacyList.size() flags, so only
                            // the leading entries are checked. Example: 5 flags and 2 expired
                            // entries checks the first 3; all true sends what 0, any false sends
                            // what 1.
                            if (!AppApplication.application.cbList.subList(0,AppApplication.application.cbList.size()- AppApplication.application.loseEfficacyList.size()).contains(false)) {
                                msg.what = 0;
                                handler.sendMessage(msg);
                            } else {
                                msg.what = 1;
                                handler.sendMessage(msg);
                            }
                        } else {
                            AppApplication.application.list.get(position).cb = isChecked;
                            AppApplication.application.cbList.set(position, isChecked);
                            // Unchecking always sends what 2.
                            msg.what = 2;
                            handler.sendMessage(msg);
                        }
                    }
                });
                holder.check.setChecked(bean.cb);
                holder.add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The new count comes from the label, not the item: "2" becomes 3 and is
                        // written to the item, the label and the dao.
                        int num = Integer.valueOf(holder.shoppingNum.getText().toString()) + 1;
                        AppApplication.application.list.get(position).setGoods_num(num);
                        holder.shoppingNum.setText(num + "");
                        AppApplication.application.dao.update(AppApplication.application.list.get(position).goods_id, num);
                    }
                });
                holder.reduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the label text equals "1" a toast is shown; otherwise the count
                        // drops by one, for example 3 to 2, and is saved the same way as the add.
                        if (holder.shoppingNum.getText().equals("1")) {
                            ToastUtil.show("不能再减少了！");
                        } else {
                            int num = Integer.valueOf(holder.shoppingNum.getText().toString()) - 1;
                            AppApplication.application.list.get(position).setGoods_num(num);
                            holder.shoppingNum.setText(num + "");
                            AppApplication.application.dao.update(AppApplication.application.list.get(position).goods_id, num);
                        }
                    }
                });
                break;
            case 1:
                // Type 1 rows get no checkbox or quantity listeners.
                final FragmentShoppingCartBean bean2 = AppApplication.application.list.get(position);
                GMImageLoaderIUtil.loadImage(bean2.goods_thumb, holder.ivLose);
                holder.tvNameLose.setText(bean2.goods_name);
                break;
        }
        return view;
    }

    /**
     * One holder class serves both row types; each instance holds only the fields of the layout it
     * was made for.
     */
    public static class ViewHolder {
        public CheckBox check;
        public ImageView iv;
        public TextView tvName;
        public TextView tvType;
        public TextView tvPrice;
        public TextView tvNum;
        public LinearLayout one;
        public LinearLayout two;
        public ImageView reduce;
        public TextView shoppingNum;
        public ImageView add;
        public TextView tvTypes;
        private ImageView ivLose;
        private TextView tvNameLose;
    }
}
