/*
 * Loads and shows one repair list, chosen by a list index and a repair kind passed in the launch
 * bundle. onStart picks the title and the endpoint path from the index. httpData then builds a
 * request carrying the logged-in user name, that path and a category id picked by the kind, and
 * fills the ListView from the response. Because the load sits in onStart, the list is fetched
 * again each time the screen comes back into view.
 */
package com.ls.smart.ui.myTenement.repairs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.adapter.RepairsListAdapter;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.myTenement.repairs.RepairesListReq;
import com.ls.smart.entity.myTenement.repairs.RepairesListResp;

/**
 * 文件描述 ：   报修列表
 */
public class RepairsListActivity extends GMBaseActivity {
    private AbTitleBar title_bar;
    private ListView lv_repairs_list;
    private TextView tv;
    private int kinds;// 区分 公共还是家庭 0是公共 1 是家庭
    /**
     * Besides the title, the index selects the endpoint path in onStart and is handed to the
     * adapter together with the kind.
     */
    private int index;// 投诉 0，评价 1。提交 2。

    public static void launch(Context context, int kinds, int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("kinds", kinds);
        bundle.putInt("index", index);
        ActivityUtil.startActivity(context, RepairsListActivity.class, bundle);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_repairs_list;
    }

    @Override
    public void getIntentData(Bundle bundle) {
        kinds = bundle.getInt("kinds");
        index = bundle.getInt("index");
    }

    @Override
    protected void setupViews() {
        title_bar = v(R.id.title_bar);
        lv_repairs_list = v(R.id.lv_repairs_list);
        tv = v(R.id.tv);
    }

    @Override
    protected void onStart() {
        super.onStart();

        title_bar.setLeftVisible();
        // Any index other than 0, 1 or 2 matches no case, so the title stays unset and no request
        // is sent.
        switch (index) {
            case 0:
                title_bar.setTitleText("投诉我的报修");
                httpData("/property/repaires_list_t", "21", "20");
                break;
            case 1:
                title_bar.setTitleText("评价我的报修");
                httpData("/property/repaires_list_p", "21", "20");
                break;
            case 2:
                title_bar.setTitleText("我提交的报修");
                httpData("/property/repaires_list", "21", "20");
                break;
        }
    }

    /**
     * cat_id0 applies to kind 0 and cat_id1 to kind 1; for any other kind, cat_id is never
     * assigned on the new request. Every call site passes "21" and "20", so kind 0 sends "21" and
     * kind 1 sends "20".
     */
    private void httpData(String url, final String cat_id0, final String cat_id1) {
        RepairesListReq repairesListReq = new RepairesListReq();
        repairesListReq.user_id = UserInfo.userName;
        repairesListReq.url = url;
        if (kinds == 0) {
            repairesListReq.cat_id = cat_id0;
        } else if (kinds == 1) {
            repairesListReq.cat_id = cat_id1;
        }

        repairesListReq.httpData(mContext, new GMApiHandler<RepairesListResp[]>() {
            @Override
            public void onGMSuccess(RepairesListResp[] data) {
                // An empty result clears the list and shows the "no repairs yet" text.
                if (data.length == 0) {
                    lv_repairs_list.setAdapter(null);
                    tv.setText("您还没有报修过");
                    tv.setVisibility(View.VISIBLE);
                } else {
                    lv_repairs_list.setAdapter(new RepairsListAdapter(mContext, data, kinds, RepairsListActivity.this.index));
                }

            }
        });
    }
}
