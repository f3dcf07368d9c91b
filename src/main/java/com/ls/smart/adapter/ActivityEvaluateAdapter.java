/*
 * List adapter that shows repair evaluations, one EvaContentEntity per row, in
 * cell_repairs_evaluate. Each row shows the date and content. A read-only rating bar is shown only
 * when the entry has a rank.
 */
package com.ls.smart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ls.smart.R;
import com.ls.smart.entity.myTenement.repairs.EvaContentEntity;

import java.util.ArrayList;

public class ActivityEvaluateAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<EvaContentEntity> datas;

    public ActivityEvaluateAdapter(Context context, ArrayList<EvaContentEntity> content_t) {
        this.context = context;
        this.datas = content_t;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must be non-null.
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns null, and getItemId always returns 0, so no item objects or ids are
        // exposed through the adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        EvaContentEntity data = datas.get(position);
        // The holder is built only for a new view; recycled rows reuse the one in the tag.
        if (convertView==null){
            convertView=View.inflate(context, R.layout.cell_repairs_evaluate, null);
            holder=getViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        // Without a rank the whole rating area is hidden. A later entry with a rank makes it
        // visible again, which matters for recycled rows.
        if(data.rank==null){
            holder.relative.setVisibility(View.GONE);
        }else{
            holder.relative.setVisibility(View.VISIBLE);
            // Disabling the bar makes it display-only.
            holder.rba_server.setEnabled(Boolean.FALSE);
            // The rank string is parsed as a float, so "4" sets a rating of 4.0. Non-numeric text
            // throws NumberFormatException.
            holder.rba_server.setRating(Float.parseFloat(data.rank));
        }
        holder.tv_date.setText(data.add_time);
        holder.tv_content.setText(data.content);

        return convertView;
    }

    /**
     * Looks up the row's four views once so that binding can reuse them.
     */
    private ViewHolder getViewHolder(View v){
        ViewHolder vh =new ViewHolder();
        vh.rba_server= (RatingBar) v.findViewById(R.id.rba_server);
        vh.tv_content= (TextView) v.findViewById(R.id.tv_content);
        vh.tv_date= (TextView) v.findViewById(R.id.tv_date);
        vh.relative = (RelativeLayout) v.findViewById(R.id.relative);
        return vh;
    }

    private class ViewHolder {

        TextView tv_date;
        RatingBar rba_server;
        TextView tv_content;
        RelativeLayout relative;

    }


}
