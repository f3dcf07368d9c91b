/*
 * Shows community news items with title, description, keywords and time. Items are appended
 * through DataChangedSet to a list the adapter owns.
 */
package com.ls.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ls.smart.R;
import com.ls.smart.entity.news.HomeSellNewsSheQuResp;

import java.util.ArrayList;
import java.util.List;

public class MainPagerNewsAdapter extends BaseAdapter{
	
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Starts empty and only grows; nothing in this adapter removes entries.
	 */
	private List<HomeSellNewsSheQuResp> dataInfo= new ArrayList<HomeSellNewsSheQuResp>();
	public MainPagerNewsAdapter(Context context){
		this.context=context;
		inflater=LayoutInflater.from(context);
		
	}
	/**
	 * 设置或更新adapter需要的数据
	 * @param data
	 */
	public void DataChangedSet(HomeSellNewsSheQuResp[] data){
		// Appends rather than replaces, so passing the same array twice lists each item twice. It
		// does not notify the list view itself.
		for(int i=0;i<data.length;i++){
			dataInfo.add(data[i]);
		}
	}
	@Override
	public int getCount() {
		return dataInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return dataInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder viewHoder;
		if(convertView==null){
			// Inflated with a null parent, so the XML root layout params are not applied.
			convertView=inflater.inflate(R.layout.cell_news, null);
			viewHoder=new ViewHoder();
				viewHoder.tv_title=(TextView) convertView.findViewById(R.id.tv_title);
				viewHoder.tv_time=(TextView) convertView.findViewById(R.id.tv_time);
				viewHoder.tv_keywords=(TextView) convertView.findViewById(R.id.tv_keywords);
			viewHoder.tv_description=(TextView) convertView.findViewById(R.id.tv_description);
			convertView.setTag(viewHoder);
		}else{
			viewHoder=(ViewHoder) convertView.getTag();
		}
		// Reads from the accumulated list, so positions follow the order in which the arrays were
		// appended.
		HomeSellNewsSheQuResp resp = dataInfo.get(position);
	viewHoder.tv_title.setText(resp.title);
	viewHoder.tv_description.setText(resp.descriptions);
	viewHoder.tv_keywords.setText(resp.keywords);
	viewHoder.tv_time.setText(resp.time);
		return convertView;
	}

	private class ViewHoder{
		TextView tv_title,tv_time,tv_keywords;
		TextView tv_description;
	}
}
