/*
 * Fetches the evaluations the current user has submitted and lists them. initData sets the title
 * and calls httpData, which sends a MyAllEvaluateReq keyed by the static UserInfo.userName. On
 * success, an empty array turns the text view into a "no evaluations yet" notice, and a non-empty
 * array is handed to MyEvaluateAdapter to fill the list.
 */
package com.ls.smart.ui.myTenement.evaluate;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.adapter.MyEvaluateAdapter;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.myTenement.evaluate.MyAllEvaluateReq;
import com.ls.smart.entity.myTenement.evaluate.MyAllEvaluateResp;

/**
 * 我的评价列表
 */
public class MyEvaluateListActivity extends GMBaseActivity {
    AbTitleBar title_bar;
    private ListView lv_repairs_list;
    private TextView tv;

    public static void launch(Context context) {
        ActivityUtil.startActivity(context, MyEvaluateListActivity.class);
    }

    @Override
    protected int getRootViewId() {
        // Reuses the repair-list layout, so the ids read in setupViews must exist in it.
        return R.layout.activity_repairs_list;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        title_bar = v(R.id.title_bar);
        tv = (TextView) v(R.id.tv);
        lv_repairs_list = (ListView) v(R.id.lv_repairs_list);
    }

    @Override
    public void initData() {
        super.initData();
        title_bar.setLeftVisible();
        title_bar.setTitleText("我提交的评价");
        httpData();
    }

    private void httpData() {
        MyAllEvaluateReq myAllEvaluateReq = new MyAllEvaluateReq();
        myAllEvaluateReq.user_id = UserInfo.userName;
        myAllEvaluateReq.httpData(mContext, new GMApiHandler<MyAllEvaluateResp[]>() {
            @Override
            public void onGMSuccess(MyAllEvaluateResp[] datas) {
                // With no entries the adapter is never set, so the list stays empty and only the
                // notice shows.
                if (datas.length == 0) {
                    tv.setText("您还没有评价过");
                    tv.setVisibility(View.VISIBLE);
                } else {
                    lv_repairs_list.setAdapter(new MyEvaluateAdapter(mContext, datas));
                }
            }
        });
    }
}
