package com.ls.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gm.lib.utils.GMImageLoaderIUtil;
import com.ls.smart.R;
import com.ls.smart.entity.fashing.GoodsFashingListResp;

/**
 * Parent-child service grid: picture and name of each goods item.
 */
public class ActivityParentChildAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private GoodsFashingListResp[] data;

    public ActivityParentChildAdapter(Context context, GoodsFashingListResp[] data) {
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
            convertView = inflater.inflate(R.layout.fragment_category_gv_item, null);
            viewHolder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GMImageLoaderIUtil.loadImage(data[position].original_img, viewHolder.iv_img);
        viewHolder.tv_name.setText(data[position].goods_name);
        return convertView;
    }

    class ViewHolder {
        ImageView iv_img;
        TextView tv_name;
    }
}
