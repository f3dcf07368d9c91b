package com.ls.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ls.smart.R;
import com.ls.smart.entity.infoCenter.InfoCenterResp;

/**
 * Messages of the info centre: title and publish time. getItem returns the InfoCenterResp, which
 * the screens open on click.
 */
public class FragmentInfoCenterAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private InfoCenterResp[] data;

    public FragmentInfoCenterAdapter(Context context, InfoCenterResp[] data) {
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
            convertView = inflater.inflate(R.layout.fragment_info_center_lv_item, null);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_title.setText(data[position].title);
        viewHolder.tv_time.setText(data[position].add_time);
        return convertView;
    }

    class ViewHolder {
        TextView tv_title, tv_time;
    }
}
