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
 * Service goods list (decoration, housekeeping, car wash, hairdressing): picture, name and
 * keywords. Row clicks are handled by the screens.
 */
public class ActivityDecorateAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private GoodsFashingListResp[] data;

    public ActivityDecorateAdapter(Context context, GoodsFashingListResp[] data) {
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
            convertView = inflater.inflate(R.layout.activity_decorate_lv_item, null);
            viewHolder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_keywords = (TextView) convertView.findViewById(R.id.tv_keywords);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GoodsFashingListResp resp = data[position];
        GMImageLoaderIUtil.loadImage(resp.original_img, viewHolder.iv_img);
        viewHolder.tv_name.setText(resp.goods_name);
        viewHolder.tv_keywords.setText(resp.keywords);
        return convertView;
    }

    class ViewHolder {
        ImageView iv_img;
        TextView tv_name, tv_keywords;
    }
}
