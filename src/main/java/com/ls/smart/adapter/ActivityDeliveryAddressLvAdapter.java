package com.ls.smart.adapter;

import android.content.Context;
import android.view.View;

import com.ls.smart.R;
import com.ls.smart.entity.address.GoodsFlowerResp;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.EditAddressActivity;
import com.ls.smart.utils.CommonAdapter;
import com.ls.smart.utils.ViewHolder;

/**
 * All delivery addresses of the user. Row taps are handled by the screen; the edit icon opens the
 * address editor for that row.
 */
public class ActivityDeliveryAddressLvAdapter extends CommonAdapter<GoodsFlowerResp> {

    public ActivityDeliveryAddressLvAdapter(Context context, GoodsFlowerResp[] data) {
        super(context, data, R.layout.activity_delivery_address_lv_item);
    }

    @Override
    public void convert(ViewHolder holder, final GoodsFlowerResp resp) {
        holder.setText(R.id.tv_name, resp.name).setText(R.id.tv_phone, resp.mobile)
                .setText(R.id.tv_address, resp.province + resp.city + resp.district + resp.address);
        holder.getView(R.id.iv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditAddressActivity.launch(mContext, resp);
            }
        });
    }
}
