/*
 * Binds each property service entry to one row: the superclass supplies the ViewHolder, and
 * convert fills its picture and text views.
 */
package com.ls.smart.adapter.personCenter;

import android.content.Context;

import com.ls.smart.R;
import com.ls.smart.entity.personCenter.TenementOrderResp;
import com.ls.smart.utils.CommonAdapter;
import com.ls.smart.utils.ViewHolder;

/**
 * Property service entries of the user: picture, title, time and content.
 */
public class TenementOrderAdapter extends CommonAdapter<TenementOrderResp> {

    public TenementOrderAdapter(Context context, TenementOrderResp[] data) {
        super(context, data, R.layout.activity_person_center_tenement_serve_lv_item);
    }

    @Override
    public void convert(ViewHolder holder, TenementOrderResp resp) {
        // Each setter returns the holder, so one chained statement sets the picture from pic_url
        // and the title, time and content texts.
        holder.setImagView(R.id.iv_pic, resp.pic_url).setText(R.id.tv_title, resp.title)
                .setText(R.id.tv_time, resp.add_time).setText(R.id.tv_content, resp.content);
    }
}
