/*
 * Shows an array of evaluation records as list rows, one per array element, each filled into a
 * rating bar and three text fields. getView binds by position straight from the array and caches
 * child views in a ViewHolder stored as the row's tag, so recycled rows skip the lookups.
 */
package com.ls.smart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ls.smart.R;
import com.ls.smart.entity.myTenement.evaluate.MyAllEvaluateResp;

public class MyEvaluateAdapter extends BaseAdapter {
	Context context;
	MyAllEvaluateResp[] datas;
	public MyEvaluateAdapter(Context context,MyAllEvaluateResp[] datas){
		this.context=context;
		this.datas=datas;
	}
	@Override
	public int getCount() {
		return datas.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh=null;
		if(convertView==null){
			convertView = View.inflate(context, R.layout.cell_my_evaluate_list,
					null);
			vh = getViewHolder(convertView);
			// Disabled once when the row is created, so the stars only display the stored rank and
			// cannot be changed by touch; recycled rows keep this state.
			vh.rba_server.setEnabled(false);
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder) convertView.getTag();
		}
		
		MyAllEvaluateResp data = datas[position];
		
		// rank must be a numeric string. For example, "4" parses to 4.0 stars, while a non-numeric
		// value makes parseFloat throw NumberFormatException.
		vh.rba_server.setRating(Float.parseFloat(data.rank));
		vh.tv_type.setText(data.cat_name);
		vh.tv_time.setText(data.add_time);
		vh.tv_content.setText(data.content);
		return convertView;
	}

	private ViewHolder getViewHolder(View v) {
		ViewHolder vh = new ViewHolder();
		vh.tv_content = (TextView) v.findViewById(R.id.tv_content);
		vh.tv_time = (TextView) v.findViewById(R.id.tv_time);
		vh.tv_type = (TextView) v.findViewById(R.id.tv_type);
		vh.rba_server = (RatingBar) v.findViewById(R.id.rba_server);
		
		return vh;
	}

	// 数据优化的holder
	private class ViewHolder {
		RatingBar rba_server;
		TextView tv_type,
				tv_time,
				tv_content;
	}
}
