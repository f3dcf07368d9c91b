/*
 * Shows a fixed agreement web page in a WebView under a title bar with a back control. launch
 * starts the screen, and setupViews binds the title bar and WebView. initData relies on those
 * bindings having run first; it sets the title and loads the page address into the WebView.
 */
package com.ls.smart.ui.Login;

import android.content.Context;
import android.webkit.WebView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;

public class AgreementActivity extends GMBaseActivity {

    private AbTitleBar abTitleBar;
    private WebView wv_content;

    public static void launch(Context _context) {
        ActivityUtil.startActivity(_context, AgreementActivity.class);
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
        abTitleBar.setTitleText("协议");
        abTitleBar.setLeftVisible();

        wv_content.loadUrl("http://203.0.113.18/wisdom/wcmobile/?url=/html/articlede&article_id=422");
    }
}
