/*
 * Shows a title-only order screen with the advance-order layout. launch passes no bundle,
 * getIntentData reads nothing from it, and initData only sets up the title bar.
 */
package com.ls.smart.ui.mainpage.FamilyCenter.Housekeeping;

import android.content.Context;
import android.os.Bundle;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;

public class WashClothesOrderActivity extends GMBaseActivity {
    private AbTitleBar abTitleBar;
    public static void launch(Context _context) {
        ActivityUtil.startActivity(_context, WashClothesOrderActivity.class);
    }

    @Override
    protected int getRootViewId() {
        // This layout is the same one HourlyEmployeeOrder's title string refers to, but none of
        // its fields are bound here.
        return R.layout.activity_advance_order;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        abTitleBar = (AbTitleBar) v(R.id.title_bar);

    }


    /**
     * The override only calls the parent, so any extras passed to this screen are ignored.
     */
    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);

    }

    @Override
    public void initData() {
        super.initData();
        abTitleBar.setLeftVisible();
        abTitleBar.setTitleText(R.string.title_activity_advance_order);
        abTitleBar.setBackgroundResource(R.drawable.top_bar);

    }


}
