/*
 * Shows a title-only info screen for the hourly service. It reuses the washing-info layout but
 * sets the hourly title, and it loads nothing into that layout.
 */
package com.ls.smart.ui.mainpage.FamilyCenter.Housekeeping;

import android.content.Context;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;

public class MoreHourInfoActivity extends GMBaseActivity {
    private AbTitleBar abTitleBar;

    public static void launch(Context _context) {
        ActivityUtil.startActivity(_context, MoreHourInfoActivity.class);
    }

    @Override
    protected int getRootViewId() {
        // This layout is the same one MoreWashClothesInfoActivity uses. Changing it affects both
        // screens.
        return R.layout.activity_wash_clothes_info;
    }

     @Override
    protected void setupViews() {
        super.setupViews();
        abTitleBar = (AbTitleBar) v(R.id.title_bar);

    }



    @Override
    public void initData() {
        super.initData();
        // Unlike the other screens, this one does not set the top_bar background.
        abTitleBar.setTitleText(R.string.title_activity_hourlyemployee);
        abTitleBar.setLeftVisible();
    }
}
