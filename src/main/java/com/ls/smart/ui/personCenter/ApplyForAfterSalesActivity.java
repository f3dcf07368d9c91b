/*
 * Opens the after-sales refund web form for one order line. launch packs order_id and goods_id
 * into a Bundle and getIntentData reads them back. initData then builds the form address from them
 * and loads it in a JavaScript-enabled WebView that keeps link navigation inside itself.
 */
package com.ls.smart.ui.personCenter;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;

/**
 * 申请售后
 */
public class ApplyForAfterSalesActivity extends GMBaseActivity {

    private AbTitleBar titleBar;
    private WebView webview;
    private String order_id, goods_id;



    public static void launch(Context _context, String order_id, String goods_id) {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", order_id);
        bundle.putString("goods_id", goods_id);
        ActivityUtil.startActivity(_context, ApplyForAfterSalesActivity.class, bundle);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_apply_for_after_sales;
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        this.titleBar = v(R.id.title_bar);
        this.webview = v(R.id.webview);
    }

    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        // Without a bundle both ids stay null, and string concatenation puts the text "null" into
        // the URL for each.
        if (bundle != null) {
            this.order_id = bundle.getString("order_id");
            this.goods_id = bundle.getString("goods_id");
        }
    }

    @Override
    public void initData() {
        super.initData();

        titleBar.setLeftVisible();
        titleBar.setTitleText("申请退款");
        webview.getSettings().setJavaScriptEnabled(true);
        // Loading the url in the same view and returning true keeps followed links inside this
        // WebView rather than handing them to another app.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webview.loadUrl("http://test.example/newwisdom/wcmobile/?url=/html/return_good&order_id=" + order_id + "&goods_id=" + goods_id);

    }
}
