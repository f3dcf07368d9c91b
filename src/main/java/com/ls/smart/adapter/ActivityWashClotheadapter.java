/*
 * Shows laundry pricing in a ListView, one row per GoodsWashClothesResp, using the
 * cell_wash_clothes_item layout. getView reuses rows through a ViewHolder kept in the view tag.
 * Each row shows attr_name, attr_price with 元 appended, and attr_value with 天 appended.
 */
package com.ls.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ls.smart.R;
import com.ls.smart.entity.mainpage.familyCenter.houseKeeping.houseKeeping.GoodsWashClothesResp;

/**
 * 洗衣价格展示的适配器
 *
 */
public class ActivityWashClotheadapter extends BaseAdapter {
    /**
     * Must be non-null; its length is the row count, and positions index straight into it.
     */
    private GoodsWashClothesResp[] datainfo;
    private LayoutInflater inflater;
    private Context context;

    public ActivityWashClotheadapter(Context context, GoodsWashClothesResp[] data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.datainfo = data;
    }

    @Override
    public int getCount() {
        return datainfo.length;
    }

    @Override
    public Object getItem(int position) {
        return datainfo[position];
    }

    @Override
    public long getItemId(int position) {
        // Position is the id, so ids match items only while this array is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        //当第一次加载的时候，convertView为null,才能执行if
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.cell_wash_clothes_item, null);

            //洗衣价格列表控件
            viewHolder.tv_clthes_name = (TextView)convertView.findViewById(R.id.tv_clthes_name);
            viewHolder.tv_clothes_price = (TextView)convertView.findViewById(R.id.tv_clothes_price);
            viewHolder.tv_wash_clothes_time = (TextView)convertView.findViewById(R.id.tv_wash_clothes_time);

            //tag缓存
            //建立容器
            convertView.setTag(viewHolder);
        } else {
            // The tag always holds the holder set in the branch above, because every row this
            // adapter creates is tagged there.
            viewHolder = (ViewHolder) convertView.getTag();
        }
       //final方便使用
        final GoodsWashClothesResp resp = datainfo[position];
        viewHolder.tv_clthes_name.setText(resp.attr_name);
        // Plain string concatenation, so an attr_price of "15" shows as "15元" and a null shows as
        // "null元".
        viewHolder.tv_clothes_price.setText(resp.attr_price + "元" );
        // attr_value is shown as a number of days, so "3" shows as "3天".
        viewHolder.tv_wash_clothes_time.setText(resp.attr_value + "天" );



        return convertView;
    }

    class ViewHolder {
        //属性 控件
        TextView tv_clthes_name;
        TextView tv_clothes_price;
        TextView tv_wash_clothes_time;
    }
}
