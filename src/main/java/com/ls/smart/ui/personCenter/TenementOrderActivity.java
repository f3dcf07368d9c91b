/*
 * Lists the current user's tenement-service orders. initData sets up the title bar and calls
 * httpData once; httpData requests the orders for UserInfo.userName and passes the returned array
 * to a TenementOrderAdapter on the ListView. The list stays empty until that single request
 * succeeds, and nothing refreshes it afterwards.
 */
package com.ls.smart.ui.personCenter;

import android.content.Context;
import android.widget.ListView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.adapter.personCenter.TenementOrderAdapter;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.personCenter.TenementOrderReq;
import com.ls.smart.entity.personCenter.TenementOrderResp;

public class TenementOrderActivity extends GMBaseActivity {

    private ListView lv;

    private AbTitleBar abTitleBar;

    public static void launch(Context _context) {
        ActivityUtil.startActivity(_context, TenementOrderActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_person_center_tenement_serve;
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        abTitleBar = (AbTitleBar) v(R.id.title_bar);

        lv = (ListView) v(R.id.lv);
    }

    @Override
    public void initData() {
        super.initData();
        abTitleBar.setLeftVisible();
        abTitleBar.setTitleText(R.string.tenement_server);
        httpData();
    }

    private void httpData() {
        TenementOrderReq req = new TenementOrderReq();
        // The request's user_id is read from the static UserInfo.userName at the moment this
        // screen loads.
        req.user_id = UserInfo.userName;
        req.httpData(mContext, new GMApiHandler<TenementOrderResp[]>() {
            @Override
            public void onGMSuccess(TenementOrderResp[] data) {
                // Each success builds a new adapter over the whole returned array.
                lv.setAdapter(new TenementOrderAdapter(mContext, data));
            }
        });
    }


}
