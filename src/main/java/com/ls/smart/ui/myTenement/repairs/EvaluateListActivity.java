/*
 * Shows a list of complaint or evaluation entries handed over by the caller, choosing the title
 * and empty-list message from an index. The bundle that `getIntentData` stores is read later by
 * `initData`, so `initData` depends on it having been set first. With index 0 or 1, a non-empty
 * list is shown through `ActivityEvaluateAdapter`. An empty list leaves the list view unfilled and
 * shows a hint text instead.
 */
package com.ls.smart.ui.myTenement.repairs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.adapter.ActivityEvaluateAdapter;
import com.ls.smart.entity.myTenement.repairs.EvaContentEntity;

import java.util.ArrayList;

/**
 * Descriptions：我的投诉和评价列表界面
 */
public class EvaluateListActivity extends GMBaseActivity {
    private ListView lv_repairs_list;
    private Bundle bundle;
    private AbTitleBar title_bar;
    private TextView tv;

    /**
     * Puts the index and the entry list into the bundle under "index" and "content_t", the same
     * keys `initData` reads back.
     */
    public static void launch(Context context, ArrayList<EvaContentEntity> content_t, int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putParcelableArrayList("content_t", content_t);
        ActivityUtil.startActivity(context, EvaluateListActivity.class, bundle);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_repairs_list;
    }

    @Override
    public void getIntentData(Bundle bundle) {
        // Keeps the whole bundle because `initData` reads both the index and the list from it.
        this.bundle = bundle;
    }

    @Override
    protected void setupViews() {
        lv_repairs_list = (ListView) v(R.id.lv_repairs_list);
        title_bar = (AbTitleBar) v(R.id.title_bar);
        tv = (TextView) v(R.id.tv);
    }

    @Override
    public void initData() {
        title_bar.setLeftVisible();
        ArrayList<EvaContentEntity> content_t = bundle.getParcelableArrayList("content_t");
        // An index other than 0 or 1 matches no case, so no title is set and neither the list nor
        // the hint is shown.
        switch (bundle.getInt("index")) {
            case 0:
                title_bar.setTitleText("我的投诉");
                // For an empty list the adapter is never attached, and the hidden text view is
                // made visible to carry the message.
                if (content_t.size() == 0) {
                    tv.setVisibility(View.VISIBLE);
                    tv.setText("您还没有投诉过");
                } else {
                    lv_repairs_list.setAdapter(new ActivityEvaluateAdapter(mContext, content_t));
                }
                break;
            case 1:
                title_bar.setTitleText("我的评价");
                if (content_t.size() == 0) {
                    tv.setVisibility(View.VISIBLE);
                    tv.setText("您还没有评价过");
                } else {
                    lv_repairs_list.setAdapter(new ActivityEvaluateAdapter(mContext, content_t));
                }
                break;
        }
    }
}
