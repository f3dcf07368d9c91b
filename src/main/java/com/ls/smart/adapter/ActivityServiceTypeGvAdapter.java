/*
 * Grid adapter that lets CommonAdapter bind each service type's name and price, then colors the
 * cell's background by whether it is the selected one.
 */
package com.ls.smart.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.ls.smart.R;
import com.ls.smart.entity.mainpage.householdService.ServiceTypeResp;
import com.ls.smart.utils.CommonAdapter;
import com.ls.smart.utils.ViewHolder;

/**
 * Grid of cleaning service types; the cell at selectedPosition is highlighted. The screen calls
 * notifyDataSetChanged after setSelectedPosition.
 */
public class ActivityServiceTypeGvAdapter extends CommonAdapter<ServiceTypeResp> {
    /**
     * -1 matches no position, so no cell is highlighted until one is chosen.
     */
    private int selectedPosition = -1;

    public ActivityServiceTypeGvAdapter(Context context, ServiceTypeResp[] data) {
        super(context, data, R.layout.activity_service_type_gv_item);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // One of the two colors is set on every bind, so a recycled cell never keeps the highlight
        // of the position it showed before.
        view.setBackgroundColor(position == selectedPosition
                ? Color.parseColor("#FFE0CC") : Color.parseColor("#F2F2F2"));
        return view;
    }

    @Override
    public void convert(ViewHolder holder, ServiceTypeResp resp) {
        holder.setText(R.id.tv_name, resp.clean_name).setText(R.id.tv_price, "￥" + resp.price);
    }
}
