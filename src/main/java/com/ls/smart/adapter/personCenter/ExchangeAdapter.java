/*
 * A ListView adapter over MyOrdersResp rows, where each row is either an order header (type 0) or
 * one goods line (type 1). getItemViewType reads the row's own type and getViewTypeCount reports
 * two, so ListView keeps a separate recycle pool for each layout. getView inflates the matching
 * layout only when no recycled view is supplied and caches its widgets in a ViewHolder stored as
 * the view's tag. It then binds the row's fields on every call. The list is stored as given, not
 * copied.
 */
package com.ls.smart.adapter.personCenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gm.lib.utils.GMImageLoaderIUtil;
import com.ls.smart.R;
import com.ls.smart.entity.personCenter.MyOrdersResp;
import com.ls.smart.ui.personCenter.ApplyForAfterSalesActivity;
import com.ls.smart.utils.TimeUtil;

import java.util.ArrayList;

public class ExchangeAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<MyOrdersResp> list;

    public ExchangeAdapter(Context _context, ArrayList<MyOrdersResp> _list){
        context = _context;
        list = _list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 作用：判断到底使用哪种条目布局
     */
    @Override
    public int getItemViewType(int position) {
        // The value must be 0 or 1, because getViewTypeCount reports two types and getView handles
        // only those two cases.
        return list.get(position).getType();
    }

    /**
     * 作用：返回条目布局的种类数
     */
    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct type values, since ListView keeps one pool of recycled
        // views per type.
        return 2;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled convertView comes from the pool for this row's type, so it already has the
        // right layout and a holder with that layout's widgets filled in.
        if (convertView == null){
            holder = new ViewHolder();
            switch (getItemViewType(position)) {
                case 0:
                    convertView = View.inflate(context, R.layout.activity_exchange_lv_item_type_one, null);
                    holder.tvOrderSn = (TextView) convertView.findViewById(R.id.tv_order_sn);
                    holder.tvOrderTime = (TextView) convertView.findViewById(R.id.tv_order_time);
                    holder.tvOrderState = (TextView) convertView.findViewById(R.id.tv_order_state);
                    break;
                case 1:
                    convertView = View.inflate(context, R.layout.activity_exchange_lv_item_type_two, null);
                    holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
                    holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                    holder.tvNum = (TextView) convertView.findViewById(R.id.tv_num);
                    holder.btnOperate = (Button) convertView.findViewById(R.id.btn_operate);
                    break;

            }
            // Keeping the holder in the tag lets later calls with this view skip the findViewById
            // lookups.
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Binding runs for new and recycled views alike, because a recycled view still shows the
        // data of the row it last displayed.
        switch (getItemViewType(position)){
            case 0:
                holder.tvOrderSn.setText(list.get(position).order_sn);
                // add_time is converted to display text by TimeUtil.stampToDates.
                holder.tvOrderTime.setText(TimeUtil.stampToDates(list.get(position).add_time));
                // A receive_status of "0" wins. Otherwise evaluate_status "0" or "1" sets the
                // label, and any other value clears the text.
                if (list.get(position).receive_status.equals("0")){
                    holder.tvOrderState.setText("待收货");
                }else {
                    if (list.get(position).evaluate_status.equals("0")){
                        holder.tvOrderState.setText("待评价");
                    }else if (list.get(position).evaluate_status.equals("1")){
                        holder.tvOrderState.setText("已评价");
                    }else {
                        holder.tvOrderState.setText("");
                    }
                }
                break;
            case 1:
                // A type-1 row points at one entry of its goods list through getGoodsarrPostion,
                // for example index 2. That entry supplies the picture, name and quantity shown.
                final int tempP = list.get(position).getGoodsarrPostion();
                final MyOrdersResp.GoodsArr goodsArr = list.get(position).getGoodsarr().get(tempP);
                GMImageLoaderIUtil.loadImage(goodsArr.picture, holder.ivIcon);
                holder.tvName.setText(goodsArr.goods_name);
                holder.tvNum.setText("数量："+goodsArr.goods_number);
                // The listener is set again on every bind, so a recycled button acts for this row
                // rather than for the one it showed before.
                holder.btnOperate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // order_id is read from the row when the button is clicked, while goods_id
                        // comes from the entry captured at bind time.
                        ApplyForAfterSalesActivity.launch(context, list.get(position).order_id, goodsArr.goods_id);
                    }
                });
                break;
        }

        return convertView;
    }

    /**
     * The first three fields are filled only for type-0 views and the last four only for type-1
     * views.
     */
    class ViewHolder{
        private TextView tvOrderSn;
        private TextView tvOrderTime;
        private TextView tvOrderState;

        private ImageView ivIcon;
        private TextView tvName;
        private TextView tvNum;
        private Button btnOperate;
    }
}
