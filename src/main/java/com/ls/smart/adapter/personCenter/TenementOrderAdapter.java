package com.ls.smart.adapter.personCenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gm.lib.utils.GMImageLoaderIUtil;
import com.ls.smart.R;
import com.ls.smart.entity.personCenter.TenementOrderResp;

/**
 * Property service entries of the user: picture, title, time and content.
 */
public class TenementOrderAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private TenementOrderResp[] data;

    public TenementOrderAdapter(Context context, TenementOrderResp[] data) {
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
            convertView = inflater.inflate(R.layout.activity_person_center_tenement_serve_lv_item, null);
            viewHolder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TenementOrderResp resp = data[position];
        GMImageLoaderIUtil.loadImage(resp.pic_url, viewHolder.iv_pic);
        viewHolder.tv_title.setText(resp.title);
        viewHolder.tv_time.setText(resp.add_time);
        viewHolder.tv_content.setText(resp.content);
        return convertView;
    }

    class ViewHolder {
        ImageView iv_pic;
        TextView tv_title, tv_time, tv_content;
    }
}
