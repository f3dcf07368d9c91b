/*
 * Shows the housekeeping menu: a title bar and three rows that each open a sub-screen. Tapping a
 * row launches the cleaning, hourly or washing activity with the current context. No data is
 * loaded and no state is kept beyond the view references found in setupViews.
 */
package com.ls.smart.ui.mainpage.FamilyCenter.Housekeeping;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;

public class HouseKeepingActivity extends GMBaseActivity {
    private AbTitleBar abTitleBar;
    /**
     * All three rows are looked up in setupViews. initData must run after setupViews, because it
     * attaches click listeners to these rows.
     */
    private LinearLayout liner_clean_keeping,linear_hourly,linear_wash_clothes;

    public static void launch(Context _context) {
        ActivityUtil.startActivity(_context, HouseKeepingActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_hourse_keeping;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        abTitleBar = (AbTitleBar) v(R.id.title_bar);
        liner_clean_keeping= (LinearLayout) v(R.id.liner_clean_keeping);
        linear_hourly= (LinearLayout) v(R.id.linear_hourly);
        linear_wash_clothes= (LinearLayout) v(R.id.linear_wash_clothes);
    }



    @Override
    public void initData() {
        super.initData();
        abTitleBar.setLeftVisible();
        abTitleBar.setTitleText(R.string.title_activity_housekeeping);
        abTitleBar.setBackgroundResource(R.drawable.top_bar);

        // Each row starts its screen through that screen's static launch method and passes no
        // extras.
        liner_clean_keeping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CleanKeepingActivity.launch(mContext);
            }
        });

        linear_hourly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HourlyEmployeeActivity.launch(mContext);
            }
        });

        linear_wash_clothes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WashClothesActivity.launch(mContext);
            }
        });

    }
}
