/*
 * Lists repair records whose rows carry buttons that open either an entry screen or a list of past
 * entries. The constructor's index picks one row style for the whole list: complaint labels,
 * evaluation labels, or no buttons. That index is passed to both launched screens, and kinds goes
 * to the entry screen. Rows are inflated from the repairs cell layout, with views cached in a
 * ViewHolder tag.
 */
package com.ls.smart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gm.lib.utils.GMImageLoaderIUtil;
import com.ls.smart.R;
import com.ls.smart.entity.myTenement.repairs.RepairesListResp;
import com.ls.smart.ui.myTenement.repairs.EvaluateListActivity;
import com.ls.smart.ui.myTenement.repairs.RepairsEvaluateActivity;

public class RepairsListAdapter extends BaseAdapter {
	private Context context;
	private RepairesListResp[] datas;
	private int kinds;
	private int index;
	public RepairsListAdapter(Context context, RepairesListResp[] data, int kinds,int index) {
		this.context = context;
		this.datas = data;
		this.kinds = kinds;
		this.index=index;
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
	public int getItemViewType(int position) {
		// Every row reports the same type, the index given at construction, so recycled views
		// always carry the button labels or visibility chosen for that index.
		return index;
	}

	@Override
	public int getViewTypeCount() {
		// Declares three row types, so index must be 0, 1 or 2 for the list's view recycling to
		// accept it.
		return 3;// 有3个
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.cell_repairs_list,
					null);
			vh = getViewHolder(convertView);
			convertView.setTag(vh);
			// Button text and visibility are set only when a row is inflated. That is enough
			// because a row's type never changes.
			switch (getItemViewType(position)) {
			case 0:
				vh.bt_eva.setText("我的投诉");
				vh.bt.setText("投诉");
				break;
			case 1:
				vh.bt_eva.setText("我的评价");
				vh.bt.setText("评价");
				break;
			case 2:
				vh.bt_eva.setVisibility(View.GONE);
				vh.bt.setVisibility(View.GONE);
				break;
			}
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		final RepairesListResp data = datas[position];
		vh.tv_content.setText(data.content);
		vh.tv_date.setText(data.add_time);
		vh.tv_address.setText(data.address);
		// repairs_pic must be non-null. An empty string shows the default image instead of loading
		// a remote one.
		if(data.repairs_pic.equals("")){
			vh.iv_header.setImageResource(R.drawable.default_3x);
		}else{
			GMImageLoaderIUtil.loadImage(data.repairs_pic,vh.iv_header);
		}
		// Listeners are replaced on every bind, so a recycled row's buttons act on the record now
		// shown, captured here as the final data.
		vh.bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				RepairsEvaluateActivity.launch(context, kinds,index,
						data.article_id);
			}
		});

		vh.bt_eva.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				EvaluateListActivity.launch(context, data.content_t,index);
			}
		});

		return convertView;
	}

	private ViewHolder getViewHolder(View v) {
		ViewHolder vh = new ViewHolder();
		vh.tv_address = (TextView) v.findViewById(R.id.tv_address);
		vh.tv_date = (TextView) v.findViewById(R.id.tv_date);
		vh.tv_content = (TextView) v.findViewById(R.id.tv_content);
		vh.iv_header=(ImageView)v.findViewById(R.id.iv_header);
		vh.bt=(Button)v.findViewById(R.id.bt);
		vh.bt_eva=(Button)v.findViewById(R.id.bt_eva);
		return vh;
	}

	// 数据优化的holder
	private class ViewHolder {
		TextView tv_address, tv_date, tv_content;
		ImageView iv_header;
		Button bt,bt_eva;
	}
}
