/*
 * Binds each goods entry into the grid-cell layout also used by the category grid, filling the
 * picture from original_img and the name from goods_name through ViewHolder's chained setters.
 */
package com.ls.smart.adapter;

import android.content.Context;

import com.ls.smart.R;
import com.ls.smart.entity.fashing.GoodsFashingListResp;
import com.ls.smart.utils.CommonAdapter;
import com.ls.smart.utils.ViewHolder;

/**
 * Parent-child service grid: picture and name of each goods item.
 */
public class ActivityParentChildAdapter extends CommonAdapter<GoodsFashingListResp> {

    public ActivityParentChildAdapter(Context context, GoodsFashingListResp[] data) {
        super(context, data, R.layout.fragment_category_gv_item);
    }

    @Override
    public void convert(ViewHolder holder, GoodsFashingListResp resp) {
        holder.setImagView(R.id.iv_img, resp.original_img).setText(R.id.tv_name, resp.goods_name);
    }
}
