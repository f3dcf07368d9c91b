/*
 * Shows the about-us page: binds a title bar and a WebView from the layout, then titles the bar,
 * shows its left control and loads a fixed remote page into the WebView.
 */
package com.ls.smart.ui.personCenter;

import android.content.Context;
import android.webkit.WebView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;

/**
 * 关于我们
 */
public class AboutUsActivity extends GMBaseActivity {


    private AbTitleBar abTitleBar;
    private WebView wv_details;

    public static void launch(Context _context) {
        ActivityUtil.startActivity(_context, AboutUsActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_about_us;
    }


    @Override
    protected void setupViews() {
        super.setupViews();

        this.abTitleBar = v(R.id.title_bar);
        this.wv_details = v(R.id.wv_detail);
    }

    @Override
    public void initData() {
        super.initData();

        abTitleBar.setTitleText("关于我们");
        abTitleBar.setLeftVisible();
        // Requests the page by POST with no body bytes given; unlike the after-sales screen,
        // JavaScript is not enabled and no WebViewClient is set.
        wv_details.postUrl("http://test.example/newwisdom/wcmobile/?url=/html/about_us", null);




    }
}
