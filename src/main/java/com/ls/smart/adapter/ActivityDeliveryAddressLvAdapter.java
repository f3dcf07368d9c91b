package com.ls.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ls.smart.R;
import com.ls.smart.entity.address.GoodsFlowerResp;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.EditAddressActivity;

/**
 * All delivery addresses of the user. Row taps are handled by the screen; the edit icon opens the
 * address editor for that row.
 */
public class ActivityDeliveryAddressLvAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private GoodsFlowerResp[] data;

    public ActivityDeliveryAddressLvAdapter(Context context, GoodsFlowerResp[] data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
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
            convertView = inflater.inflate(R.layout.activity_delivery_address_lv_item, null);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
            viewHolder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            viewHolder.iv_edit = (ImageView) convertView.findViewById(R.id.iv_edit);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final GoodsFlowerResp resp = data[position];
        viewHolder.tv_name.setText(resp.name);
        viewHolder.tv_phone.setText(resp.mobile);
        viewHolder.tv_address.setText(resp.province + resp.city + resp.district + resp.address);
        viewHolder.iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditAddressActivity.launch(context, resp);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tv_name, tv_phone, tv_address;
        ImageView iv_edit;
    }
}
