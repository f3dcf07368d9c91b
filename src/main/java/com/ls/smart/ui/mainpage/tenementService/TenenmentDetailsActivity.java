/*
 * Shows the charges and service-standards page in a WebView under a title bar with a back button;
 * the mail, recycle and move forms open it from their details link.
 */
package com.ls.smart.ui.mainpage.tenementService;

import android.content.Context;
import android.webkit.WebView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;

public class TenenmentDetailsActivity extends GMBaseActivity {
    private AbTitleBar titleBar;
    private WebView webview;

    public static void launch(Context _context) {
        ActivityUtil.startActivity(_context, TenenmentDetailsActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_tenenment_details;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // Unlike the other screens, it binds views with findViewById directly, assigning the
        // result without a cast.
        titleBar = findViewById(R.id.title_bar);
        webview = findViewById(R.id.webview);
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setLeftVisible();
        titleBar.setTitleText("收费及服务标准详情");
        // 加载需要显示的网页
        webview.loadUrl("http://test.portal.example/newwisdom/wcmobile/?url=/html/articlede&article_id=11791");
    }
}
