/*
 * Shows a list for one fixed hair category fetched from the server, under a title bar drawn from
 * an image. The request sends cat_id "67" and builds the list adapter from the reply. Every row
 * tap opens BeautyPeopleActivity whichever row was tapped.
 */
package com.ls.smart.ui.mainpage.qualityLife.beauty;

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
import com.ls.smart.adapter.ActivityDecorateAdapter;
import com.ls.smart.entity.fashing.GoodsFashingListReq;
import com.ls.smart.entity.fashing.GoodsFashingListResp;
import com.ls.smart.ui.mainpage.qualityLife.BeautyPeopleActivity;

/**
 * 美容美发 - 美发
 */
public class HairDressingActivity extends GMBaseActivity {

    private LinearLayout linear_hourly,
            linear_wash_clothes,
            liner_clean_keeping;
    private AbTitleBar abTitleBar;
    private ListView lv_list;
    private GoodsFashingListResp[] datainfo;

    public static void launch(Context _context) {
        ActivityUtil.startActivity(_context, HairDressingActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_decorate;
    }

    @Override
    protected void setupViews() {
        // Base class setup runs first, then the title bar and list are bound from
        // activity_decorate.
        super.setupViews();
        abTitleBar = v(R.id.title_bar);
        lv_list = v(R.id.lv_list);
    }


    @Override
    public void initData() {
        super.initData();
        abTitleBar.setLeftVisible();
        abTitleBar.setTitleTextBackgroundResource(R.drawable.liren_title);
        GoodsFashingListReq _bean = new GoodsFashingListReq();
        // The category is a fixed string, so this screen always requests the same category.
        _bean.cat_id = "67";
        _bean.httpData(mContext, new GMApiHandler<GoodsFashingListResp[]>() {
            @Override
            public void onGMSuccess(GoodsFashingListResp[] _obj) {
                lv_list.setAdapter(new ActivityDecorateAdapter(mContext, _obj));
                // The reply is also kept in datainfo; the row listener below does not read it.
                datainfo = _obj;

            }
        });
        // Registered before the reply arrives; taps can only happen once the adapter has rows, and
        // the row index i is not used.
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                BeautyPeopleActivity.launch(mContext);
            }
        });
    }
}
