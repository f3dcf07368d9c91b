package com.ls.smart.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ls.smart.R;
import com.ls.smart.entity.mainpage.householdService.ServiceTypeResp;

/**
 * Grid of cleaning service types; the cell at selectedPosition is highlighted. The screen calls
 * notifyDataSetChanged after setSelectedPosition.
 */
public class ActivityServiceTypeGvAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ServiceTypeResp[] data;
    private int selectedPosition = -1;

    public ActivityServiceTypeGvAdapter(Context context, ServiceTypeResp[] data) {
        this.inflater = LayoutInflater.from(context);
        this.data = data;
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
            convertView = inflater.inflate(R.layout.activity_service_type_gv_item, null);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_name.setText(data[position].clean_name);
        viewHolder.tv_price.setText("￥" + data[position].price);
        convertView.setBackgroundColor(position == selectedPosition
                ? Color.parseColor("#FFE0CC") : Color.parseColor("#F2F2F2"));
        return convertView;
    }

    class ViewHolder {
        TextView tv_name, tv_price;
    }
}
