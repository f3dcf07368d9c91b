/*
 * Shows a statement page: the title bar of the agreement layout gets its label and a back button,
 * and its WebView loads one fixed web address when initData runs.
 */
package com.ls.smart.ui.personCenter;

import android.content.Context;
import android.webkit.WebView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;

public class StatementActivity extends GMBaseActivity {

    private AbTitleBar abTitleBar;
    private WebView wv_content;

    public static void launch(Context _context) {
        ActivityUtil.startActivity(_context, StatementActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        abTitleBar = v(R.id.title_bar);
        wv_content = v(R.id.wv_content);
    }

    @Override
    public void initData() {
        super.initData();
        abTitleBar.setTitleText("声明");
        abTitleBar.setLeftVisible();
        // The address is fixed, so changing the statement means changing this string, and the page
        // needs network access to appear.
        wv_content.loadUrl("http://test.portal.example/newwisdom/wcmobile/?url=/html/articlede&article_id=421");
    }
}
