package com.ls.smart.adapter;

import android.content.Context;

import com.ls.smart.R;
import com.ls.smart.entity.fashing.GoodsFashingListResp;
import com.ls.smart.utils.CommonAdapter;
import com.ls.smart.utils.ViewHolder;

/**
 * Service goods list (decoration, housekeeping, car wash, hairdressing): picture, name and
 * keywords. Row clicks are handled by the screens.
 */
public class ActivityDecorateAdapter extends CommonAdapter<GoodsFashingListResp> {

    public ActivityDecorateAdapter(Context context, GoodsFashingListResp[] data) {
        super(context, data, R.layout.activity_decorate_lv_item);
    }

    @Override
    public void convert(ViewHolder holder, GoodsFashingListResp resp) {
        holder.setImagView(R.id.iv_img, resp.original_img).setText(R.id.tv_name, resp.goods_name)
                .setText(R.id.tv_keywords, resp.keywords);
    }
}
