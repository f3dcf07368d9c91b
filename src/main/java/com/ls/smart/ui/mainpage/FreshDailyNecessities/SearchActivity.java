package com.ls.smart.ui.mainpage.FreshDailyNecessities;

import android.content.Context;
import android.os.Bundle;

import com.gm.common.utils.ActivityUtil;

/**
 * The search screen opened from a shop's search bar: SearchResultActivity under the name its
 * callers use. Given a category, the keyword is searched inside that category's list
 * (FreshShopActivitys with the keyword); without one, all goods are searched here.
 */
public class SearchActivity extends SearchResultActivity {
    private String cat_id;

    public static void launch(Context _context, String cat_id) {
        Bundle bundle = new Bundle();
        bundle.putString("cat_id", cat_id);
        ActivityUtil.startActivity(_context, SearchActivity.class, bundle);
    }

    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        cat_id = bundle.getString("cat_id");
    }

    @Override
    protected void search(String keyword) {
        if (cat_id == null || cat_id.equals("")) {
            super.search(keyword);
        } else {
            FreshShopActivitys.launch(mContext, keyword, cat_id);
            finish();
        }
    }
}
