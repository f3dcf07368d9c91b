package com.ls.smart.adapter;

import android.content.Context;

import com.ls.smart.R;
import com.ls.smart.entity.category.CategoryResp;
import com.ls.smart.utils.CommonAdapter;
import com.ls.smart.utils.ViewHolder;

/**
 * Subcategory grid of the category page: thumb and name. Clicks are routed by the screens.
 */
public class FragmentCategoryGvAdapter extends CommonAdapter<CategoryResp> {

    public FragmentCategoryGvAdapter(Context context, CategoryResp[] data) {
        super(context, data, R.layout.fragment_category_gv_item);
    }

    @Override
    public void convert(ViewHolder holder, CategoryResp resp) {
        holder.setImagView(R.id.iv_img, resp.thumb).setText(R.id.tv_name, resp.cat_name);
    }
}
