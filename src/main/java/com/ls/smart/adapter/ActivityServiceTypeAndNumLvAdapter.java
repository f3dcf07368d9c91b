/*
 * List adapter that binds each service type into a row with picture, name, price and quantity
 * buttons. It caches the row's views in a holder tag, so lookups happen only when a row is first
 * inflated. Quantities live in the public number array rather than in the rows, so they survive
 * scrolling and rebinding, and each button changes the entry for its row and redraws that row's
 * count.
 */
package com.ls.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gm.lib.utils.GMImageLoaderIUtil;
import com.ls.smart.R;
import com.ls.smart.entity.mainpage.householdService.ServiceTypesResp;

import java.util.ArrayList;

/**
 * Service types with a quantity stepper per row. number[i] is the quantity chosen for types[i];
 * the screen reads it on confirm.
 */
public class ActivityServiceTypeAndNumLvAdapter extends BaseAdapter {
    public int[] number;
    private LayoutInflater inflater;
    private ArrayList<ServiceTypesResp.Type> types;

    public ActivityServiceTypeAndNumLvAdapter(Context context, ArrayList<ServiceTypesResp.Type> types) {
        this.inflater = LayoutInflater.from(context);
        this.types = types;
        // The array is sized once from the list at construction, and only after types is set,
        // because getCount reads it. A null list gives an empty array, and every entry starts at
        // 0.
        this.number = new int[getCount()];
    }

    @Override
    public int getCount() {
        return types == null ? 0 : types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Only a brand-new row is inflated and searched for its views; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.activity_service_type_and_num_lv_item, null);
            viewHolder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.btn_reduce = (Button) convertView.findViewById(R.id.btn_reduce);
            viewHolder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            viewHolder.btn_add = (Button) convertView.findViewById(R.id.btn_add);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ServiceTypesResp.Type type = types.get(position);
        GMImageLoaderIUtil.loadImage(type.goods_image, viewHolder.iv_img);
        viewHolder.tv_name.setText(type.specification);
        viewHolder.tv_price.setText("￥" + type.unit_price);
        // The count is drawn from number on every bind, so a recycled row shows the quantity of
        // its new position.
        viewHolder.tv_num.setText("" + number[position]);
        // Listeners are replaced on every bind so a recycled row changes its current position.
        viewHolder.btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                number[position]++;
                viewHolder.tv_num.setText("" + number[position]);
            }
        });
        viewHolder.btn_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count never goes below zero: starting from 1, three taps on reduce give 0,
                // 0, 0.
                if (number[position] > 0) {
                    number[position]--;
                    viewHolder.tv_num.setText("" + number[position]);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView iv_img;
        TextView tv_name, tv_price, tv_num;
        Button btn_reduce, btn_add;
    }
}
