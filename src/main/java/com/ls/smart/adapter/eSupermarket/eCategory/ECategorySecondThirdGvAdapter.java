/*
 * Binds an array of third-level category entries to a grid, where each cell shows only the entry's
 * thumb image, and cells are recycled through a tag-held holder.
 */
package com.ls.smart.adapter.eSupermarket.eCategory;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.gm.lib.utils.GMImageLoaderIUtil;
import com.ls.smart.R;
import com.ls.smart.entity.mainpage.superMarket.CategorySecondThirdResp;

public class ECategorySecondThirdGvAdapter extends BaseAdapter {

	/** 请求结果 */
	private CategorySecondThirdResp.ThirdClass[] resp;
	private Context context;

	public ECategorySecondThirdGvAdapter(Context context, CategorySecondThirdResp.ThirdClass[] resp) {
		super();
		this.resp = resp;
		this.context = context;
	}

	@Override
	public int getCount() {
		// The array is read directly, so it must be non-null when the adapter is first asked for
		// its count.
		return resp.length;
	}

	@Override
	public Object getItem(int position) {
		return resp[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new cell is inflated only when there is no view to reuse; a reused cell gets its
		// ImageView back from the tag instead of searching for it again.
		if (convertView == null) {// 没有缓存的view

			convertView = View.inflate(context, R.layout.fragment_e_category_lv_item_gv_item, null);
			holder = new ViewHolder();

			holder.gvItemIvImg = (ImageView) convertView.findViewById(R.id.gv_item_iv_img);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The image is loaded on every bind, reused cells included, so a recycled cell shows this
		// position's thumb.
		GMImageLoaderIUtil.loadImage(resp[position].thumb, holder.gvItemIvImg);

		return convertView;
	}

	static class ViewHolder {
		/** 显示分类的图标 */
		private ImageView gvItemIvImg;
	}
}
