/*
 * Shows the points detail page in a WebView under a title bar with its back control visible.
 * setupViews binds the two views, and initData, which must run after it, sets the title and loads
 * the page.
 */
package com.ls.smart.ui.mainpage.Integral;

import android.content.Context;
import android.webkit.WebView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;

/**
 * @描述：积分详情
 */
public class IntegralDetailActivity extends GMBaseActivity {

    AbTitleBar abTitleBar;
    private WebView wv_detail;

    /**
     * 积分详情Activity启动
     */
    public static void launch(Context _context) {
        ActivityUtil.startActivity(_context, IntegralDetailActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_integral_details;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        abTitleBar = v(R.id.title_bar);
        wv_detail = v(R.id.wv_detail);
    }

    @Override
    public void initData() {
        super.initData();
        abTitleBar.setLeftVisible();
        abTitleBar.setTitleText(R.string.title_activity_intergral_details);

        // postUrl issues a POST with a null body rather than a GET, so no parameters from this
        // screen are sent with the request.
        wv_detail.postUrl("http://shop.example/newwisdom/wcmobile/?url=/credits_exchange/credits_detail",null);
        
    }
}
