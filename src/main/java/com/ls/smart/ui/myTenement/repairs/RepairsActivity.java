/*
 * Entry screen for property repairs: two buttons open `RepairsKindsActivity`, passing kind 0 from
 * the first button and 1 from the second. Elsewhere in these screens, kinds 0 and 1 are documented
 * as indoor and public bathroom.
 */
package com.ls.smart.ui.myTenement.repairs;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;

/**
 * Descriptions：物业报修界面
 */
public class RepairsActivity extends GMBaseActivity {
    private AbTitleBar title_bar;
    private Button bt_repairs0;        //添加室内
    private Button bt_repairs1;        //添加公共浴室

    /**
     * Starts the screen with a plain intent and no extras, since nothing is read from the intent.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, RepairsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_my_tenement_repairs;
    }

    @Override
    protected void setupViews() {
        title_bar = (AbTitleBar) v(R.id.title_bar);
        bt_repairs0 = (Button) v(R.id.bt_repairs0);
        bt_repairs1 = (Button) v(R.id.bt_repairs1);
    }

    @Override
    public void initData() {
        title_bar.setTitleText(R.string.my_tenement_repairs);
        title_bar.setLeftVisible();
        setListener();
    }

    private void setListener() {
        bt_repairs0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Kind 0 for the first button, matching the `bt_repairs0` field.
                RepairsKindsActivity.launch(mContext,0);
            }
        });
        bt_repairs1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Kind 1 for the second button, matching the `bt_repairs1` field.
                RepairsKindsActivity.launch(mContext,1);
            }
        });
    }

}
