/*
 * A placeholder screen that shows only a title bar with a back control, the top-bar background and
 * the title "建设中" (under construction); it loads no data.
 */
package com.ls.smart.ui.mainpage.Houselease;

import android.content.Context;
import android.os.Bundle;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;

public class TestHouseleaseActivity extends GMBaseActivity {

    AbTitleBar abTitleBar;

    public static void launch(Context _context) {
        ActivityUtil.startActivity(_context, TestHouseleaseActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_test_houselease;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        abTitleBar = (AbTitleBar) v(R.id.title_bar);
        // Everything this screen shows is set up here; initData is not overridden.
        abTitleBar.setLeftVisible();
        abTitleBar.setBackgroundResource(R.drawable.top_bar);
        abTitleBar.setTitleText("建设中");
    }





    @Override
    public void getIntentData(Bundle bundle) {
        // Adds nothing beyond the base behavior, and no extras are read.
        super.getIntentData(bundle);
    }
}
