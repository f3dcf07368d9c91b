package com.ls.smart.ui.carousel;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;

/**
 * Details page of a carousel item whose category has no screen of its own (NextPager's default
 * case): the item's goods page in a WebView.
 */
public class CarouselDetailsActivity extends GMBaseActivity {
    private AbTitleBar titleBar;
    private WebView wv_content;
    private String goods_id;

    public static void launch(Context _context, String goods_id) {
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", goods_id);
        ActivityUtil.startActivity(_context, CarouselDetailsActivity.class, bundle);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_carousel_details;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        titleBar = v(R.id.title_bar);
        wv_content = v(R.id.wv_content);
    }

    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        goods_id = bundle.getString("goods_id");
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setLeftVisible();
        titleBar.setTitleText("详情");
        // Links inside the page stay in this WebView.
        wv_content.setWebViewClient(new WebViewClient());
        wv_content.loadUrl("http://test.example/newwisdom/wcmobile/?url=/html/goods_detail&goods_id=" + goods_id);
    }
}
