/*
 * Shows one activity detail page in a WebView for an article id. launch passes the id under
 * "goodsId", and getIntentData reads it back into gooddId.
 */
package com.ls.smart.ui.mainpage.FamilyCenter.notice;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;

public class NoticeDetails extends GMBaseActivity {
    private AbTitleBar abTitleBar;
    private WebView wv_content;
    private String gooddId;
    //启动此Activity
    public static void launch(Context _context, String goodId) {
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodId);
        ActivityUtil.startActivity(_context, NoticeDetails.class, bundle);
    }
    @Override
    protected int getRootViewId() {
        return R.layout.activity_house_details;
    }
    @Override
    protected void setupViews() {
        super.setupViews();
        abTitleBar = v(R.id.title_bar);
        wv_content = v(R.id.wv_content);

    }
    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        gooddId = bundle.getString("goodsId");
    }

    /**
     * Needs setupViews and getIntentData to have run first. The id is appended as article_id to
     * the huodong page request.
     */
    @Override
    public void initData() {
        super.initData();
        abTitleBar.setLeftVisible();
        abTitleBar.setTitleText("活动详情");
        wv_content.loadUrl("http://203.0.113.18/wisdom/wcmobile/?url=/html/huodong&article_id=" + gooddId);
    }
}
