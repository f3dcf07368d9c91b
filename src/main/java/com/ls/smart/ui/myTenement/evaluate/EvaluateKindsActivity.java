/*
 * Shows the property-evaluation menu and sends each button to the next screen. showNext switches
 * on the clicked view's id. The first four buttons open EvaluateActivity with indexes 0 to 3,
 * which that screen maps to a title and a category. The fifth button opens the list of the user's
 * own evaluations.
 */
package com.ls.smart.ui.myTenement.evaluate;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;

/**
 * 物业评价 选择
 */
public class EvaluateKindsActivity extends GMBaseActivity {

    AbTitleBar title_bar;

    public static void launch(Activity context) {
        Intent intent = new Intent(context, EvaluateKindsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_my_tenement_evaluate;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        title_bar = v(R.id.title_bar);
    }

    @Override
    public void initData() {
        super.initData();
        title_bar.setLeftVisible();
        title_bar.setTitleText(getString(R.string.my_tenement_evaluate));
    }

    /**
     * An id that is not listed falls through the switch and nothing opens; each index passed here
     * must stay in step with the switch in EvaluateActivity.initData.
     */
    public void showNext(View view) {
        // b[0] 环境卫生评价 b[1] 公共设施评价 b[2] 其他服务评价 b[3] 保安评价 b[4] 我的评价列表
        switch (view.getId()) {
            // 环境卫生评价
            case R.id.bt_0:
                EvaluateActivity.launch(mContext, 0);
                break;
            //公共设施评价
            case R.id.bt_1:
                EvaluateActivity.launch(mContext, 1);
                break;
            //其他服务评价
            case R.id.bt_2:
                EvaluateActivity.launch(mContext, 2);
                break;
            //保安评价
            case R.id.bt_3:
                EvaluateActivity.launch(mContext, 3);
                break;
            //我的评价列表
            case R.id.bt_4:
                MyEvaluateListActivity.launch(mContext);
                break;
        }
    }
}
