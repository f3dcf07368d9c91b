/*
 * Adapter with a fixed eight cells, each built from cell_family_exchange_picture with a row of
 * eight indicator dots. Each cell highlights the dot matching its own position. The dots are
 * created in code when a cell is inflated, and every bind resets them before marking one.
 */
package com.ls.smart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ls.smart.R;

public class ActivityFamilyPageAdapter extends BaseAdapter {

    Context mcontext;

    public ActivityFamilyPageAdapter(Context context) {
        this.mcontext = context;
    }

    @Override
    public int getCount() {
        // This fixed count sets both the number of cells and the number of dots built in each
        // cell.
        return 8;
    }

    @Override
    public Object getItem(int position) {
        // Always null, and getItemId always 0, so the cells carry no data object.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView==null){
            convertView = View.inflate(mcontext,R.layout.cell_family_exchange_picture,null);
            viewHolder = getViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        // All dots are reset first, because a recycled cell still shows the highlight from the
        // position it held before.
        for (ImageView dot : viewHolder.portImg) {
            dot.setImageResource(R.drawable.ic_focus);
        }
        // position runs from 0 to 7, which always fits portImg because its length is also
        // getCount().
        viewHolder.portImg[position].setImageResource(R.drawable.ic_focus_select);
        return convertView;
    }

    private  ViewHolder getViewHolder(View root){
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.iv_mainpage = (ImageView)root.findViewById(R.id.iv_mainpage);
        LinearLayout linear_port= (LinearLayout)root.findViewById(R.id.linear_port);
        // The dots are created and added to linear_port once per inflated view, never on rebind.
        // This keeps a recycled cell from gaining extra dots.
        viewHolder.portImg = new ImageView[getCount()];

        for (int i = 0; i < getCount(); i++) {
            viewHolder.portImg[i] = new ImageView(mcontext);
            viewHolder.portImg[i].setScaleType(ImageView.ScaleType.FIT_XY);
            // Sizes and margins are raw pixel values: 24×24 dots with a 5-pixel left gap.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(24, 24);
            linearParams.setMargins(5, 0, 0, 0);
            viewHolder.portImg[i].setLayoutParams(linearParams);
            // 设置默认全部为圆点
            viewHolder.portImg[i].setImageResource(R.drawable.ic_focus);
            linear_port.addView(viewHolder.portImg[i]);
        }
        return viewHolder;
    }


    class ViewHolder {

        ImageView iv_mainpage;
        ImageView[] portImg;
    }
}
