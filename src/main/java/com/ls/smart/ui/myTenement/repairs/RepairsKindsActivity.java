/*
 * Shows the repair-category menu for one repair kind and sends each of its four buttons to a
 * follow-up screen. launch packs the kind into a bundle and getIntentData reads it back.
 * setupViews binds the views, and initData then sets the title from the kind and attaches the
 * listeners. initData and the listeners read fields that only setupViews fills, so the views must
 * be bound before initData runs. Kind 0 keeps the full layout; any other kind hides one section.
 */
package com.ls.smart.ui.myTenement.repairs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;

/**
 * 文件描述 ：    类别页面
 */
public class RepairsKindsActivity extends GMBaseActivity {

    private AbTitleBar title_bar;
    private RelativeLayout relative;
    private Button bt_repairs0, bt_repairs1, bt_repairs2, bt_repairs3;
    /**
     * Read from the "kinds" extra. Bundle.getInt yields 0 when the key is absent, so a missing
     * extra behaves as public repairs.
     */
    private int kinds;// 保修类型

    public static void launch(Context context, int kinds) {
        Bundle bundle = new Bundle();
        bundle.putInt("kinds", kinds);
        ActivityUtil.startActivity(context, RepairsKindsActivity.class, bundle);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_my_tenement_repairs_kinds;
    }

    @Override
    public void getIntentData(Bundle bundle) {
        kinds = bundle.getInt("kinds");
    }

    @Override
    protected void setupViews() {
        title_bar = v(R.id.title_bar);
        relative = v(R.id.relative);
        bt_repairs0 = v(R.id.bt_repairs0);
        bt_repairs1 = v(R.id.bt_repairs1);
        bt_repairs2 = v(R.id.bt_repairs2);
        bt_repairs3 = v(R.id.bt_repairs3);
    }

    @Override
    public void initData() {
        if (kinds == 0) {// 公共报修
            title_bar.setTitleText(R.string.pub_repairs);
        } else { // 家庭保修

            // Only 0 is special-cased, so kind 1 and any other value all take this branch and lose
            // the section.
            relative.setVisibility(View.GONE);
            title_bar.setTitleText(R.string.famliy_repairs);
        }
        title_bar.setLeftVisible();

        setListener();
    }

    /**
     * The three list buttons pass the same kind with list index 0, 1 and 2. RepairsListActivity
     * maps these to the complaint, evaluation and submitted lists.
     */
    private void setListener() {
        bt_repairs0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewRepairsActivity.launch(mContext, kinds);// 去新的报修页面
            }
        });
        bt_repairs1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RepairsListActivity.launch(mContext, kinds, 0);
            }
        });
        bt_repairs2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RepairsListActivity.launch(mContext, kinds, 1);
            }
        });
        bt_repairs3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RepairsListActivity.launch(mContext, kinds, 2);
            }
        });

    }


}
