package com.ls.smart.adapter;

import android.content.Context;

import com.ls.smart.R;
import com.ls.smart.entity.infoCenter.InfoCenterResp;
import com.ls.smart.utils.CommonAdapter;
import com.ls.smart.utils.ViewHolder;

/**
 * Messages of the info centre: title and publish time. getItem returns the InfoCenterResp, which
 * the screens open on click.
 */
public class FragmentInfoCenterAdapter extends CommonAdapter<InfoCenterResp> {

    public FragmentInfoCenterAdapter(Context context, InfoCenterResp[] data) {
        super(context, data, R.layout.fragment_info_center_lv_item);
    }

    @Override
    public void convert(ViewHolder holder, InfoCenterResp resp) {
        holder.setText(R.id.tv_title, resp.title).setText(R.id.tv_time, resp.add_time);
    }
}
