/*
 * Shows first-level supermarket categories by name in the highlighted-selection list of
 * FragmentCategoryLvAdapter, while keeping the category array so that getItem returns the whole
 * category rather than its name.
 */
package com.ls.smart.adapter.eSupermarket.eCategory;

import android.content.Context;

import com.ls.smart.adapter.FragmentCategoryLvAdapter;
import com.ls.smart.entity.mainpage.superMarket.CategoryFirstResp;

import java.util.ArrayList;
import java.util.List;

/**
 * First-level supermarket categories by name, in the highlighted-selection list of
 * FragmentCategoryLvAdapter. The caller calls notifyDataSetChanged after setSelectedPosition.
 */
public class ECategoryOneLvAdapter extends FragmentCategoryLvAdapter {
    private CategoryFirstResp[] data;

    public ECategoryOneLvAdapter(CategoryFirstResp[] data, Context context) {
        super(names(data), context);
        this.data = data;
    }

    /**
     * A null array gives an empty list and so no rows; names keep the array's order, so row i and
     * data[i] are the same category.
     */
    private static List<String> names(CategoryFirstResp[] data) {
        List<String> names = new ArrayList<>();
        if (data != null) {
            for (CategoryFirstResp category : data) names.add(category.cat_name);
        }
        return names;
    }

    @Override
    public Object getItem(int position) {
        return data[position];
    }
}
