/*
 * Shows a list of goods for one fixed category and opens the shared DecorateDetailsActivity for a
 * tapped row. setupViews binds the title bar and list. initData then styles the title bar, sends a
 * GoodsFashingListReq and registers the row click listener. The success callback fills the adapter
 * and stores the same array in datainfo, which the click listener later indexes by row position.
 */
package com.ls.smart.ui.mainpage.FamilyCenter.communityHealthCare;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.adapter.ActivityCommunityAdapter;
import com.ls.smart.entity.fashing.GoodsFashingListReq;
import com.ls.smart.entity.fashing.GoodsFashingListResp;
import com.ls.smart.ui.mainpage.FamilyCenter.decorate.DecorateDetailsActivity;

/**
 * [社区医疗]
 *
 */
public class CommunityHealthCareActivity extends GMBaseActivity {

    private AbTitleBar abTitleBar;

    private LinearLayout liner_clean_keeping;

    private LinearLayout linear_wash_clothes;

    private LinearLayout linear_hourly;

    private ListView lv_list;

    private GoodsFashingListResp[] datainfo;

    /**
     * Starts this screen with no extras, which is why it needs no getIntentData override.
     */
    public static void launch(Context _context) {
        ActivityUtil.startActivity(_context, CommunityHealthCareActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_community_health_care;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        abTitleBar = (AbTitleBar) v(R.id.title_bar);
        lv_list = (ListView) v(R.id.lv_list);
    }

    @Override
    public void initData() {
        super.initData();
        abTitleBar.setLeftVisible();
        abTitleBar.setTitleText(R.string.title_activity_HealthCare);
        abTitleBar.setBackgroundResource(R.drawable.top_bar);

        GoodsFashingListReq fashingListReq=new GoodsFashingListReq();
        // The category is fixed here, unlike DecorateActivity, which takes it from its launch
        // bundle.
        fashingListReq.cat_id="66";

        fashingListReq.httpData(mContext, new GMApiHandler<GoodsFashingListResp[]>() {
            @Override
            public void onGMSuccess(GoodsFashingListResp[] data) {
                // The adapter and datainfo come from the same response, so list position i always
                // refers to datainfo[i].
                lv_list.setAdapter(new ActivityCommunityAdapter(mContext,data));
                datainfo=data;
            }
        });
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Details open in DecorateDetailsActivity with the row's goods_id, not in
                // CommunityHealthCareDetailsActivity.
                DecorateDetailsActivity.launch(mContext,datainfo[position].goods_id);
            }
        });
   }
}
