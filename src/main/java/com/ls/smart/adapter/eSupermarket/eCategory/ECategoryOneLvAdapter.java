package com.ls.smart.adapter.eSupermarket.eCategory;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ls.smart.R;
import com.ls.smart.entity.mainpage.superMarket.CategoryFirstResp;

/**
 * First-level supermarket categories; the selected row is drawn highlighted. The caller calls
 * notifyDataSetChanged after setSelectedPosition.
 */
public class ECategoryOneLvAdapter extends BaseAdapter {
    private CategoryFirstResp[] data;
    private LayoutInflater inflater;
    private int selectedPosition = -1;

    public ECategoryOneLvAdapter(CategoryFirstResp[] data, Context context) {
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.length;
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
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.fragment_category_lv_item, null);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TextView tv_name = viewHolder.tv_name;
        tv_name.setText(data[position].cat_name);
        // Both states are set, since a recycled row may carry the other one.
        if (position == selectedPosition) {
            convertView.setBackgroundColor(Color.WHITE);
            tv_name.setTextColor(Color.parseColor("#FF4400"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#F5F5F5"));
            tv_name.setTextColor(Color.parseColor("#333333"));
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
    }
}
