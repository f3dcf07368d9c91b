/*
 * Lists cleaner service items from an array, showing each name and price on a button. The button
 * is drawn selected only in the row whose position equals currIndex, which a caller changes
 * through setCurrIndex.
 */
package com.ls.smart.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ls.smart.R;
import com.ls.smart.entity.mainpage.familyCenter.houseKeeping.houseKeeping.GoodsCleanerResp;

public class CleanKeepingAdapter extends BaseAdapter {
	private Context mContext;
	private GoodsCleanerResp[] data;
	
    /**
     * Starts at 0, so the first item is shown selected before any call.
     */
    private int currIndex = 0;// 当前选中项的索引    
    /**
     * Only stores the index; the highlight moves when the rows are bound again.
     */
    public void setCurrIndex(int currIndex){    
        this.currIndex = currIndex;    
    }    
    
	public CleanKeepingAdapter(Context mContext, GoodsCleanerResp[] data) {
		this.mContext = mContext;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.length;
	}

	@Override
	public Object getItem(int position) {
		return data[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// Inflated with a null parent; the log line fires only when a new cell is created, not
			// on reuse.
			convertView = View.inflate(mContext, R.layout.cell_clean_keeping, null);
			viewHolder = getViewHolder(convertView);
			convertView.setTag(viewHolder);
            Log.d("convert", position+"");
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Both branches set the state, so a recycled button never keeps the previous row's
		// selection.
		if (position == currIndex) {
			viewHolder.bt_bg.setSelected(true);
		}else {
			viewHolder.bt_bg.setSelected(false);
		}
		GoodsCleanerResp resp = data[position];
		viewHolder.tv_goods_name.setText(resp.goods_name);
		// Prefixes the price with the fullwidth currency sign U+FFE5.
		viewHolder.tv_money.setText("\uffe5"+resp.shop_price);
		return convertView;
	}

	class ViewHolder {
		Button bt_bg;
		TextView tv_money, tv_goods_name;
	}

	/**
	 * Looks up the three child views once per inflated cell so that reuse skips findViewById.
	 */
	private ViewHolder getViewHolder(View view){
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.bt_bg = (Button) view.findViewById(R.id.bt_bg);
		viewHolder.tv_money = (TextView) view.findViewById(R.id.tv_money);
		viewHolder.tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
		return viewHolder;
	}

}
