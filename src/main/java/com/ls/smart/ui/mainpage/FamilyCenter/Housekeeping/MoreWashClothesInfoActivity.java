/*
 * Shows the washing-service info page. setupViews finds the web view in the shared info layout,
 * and initData sets the title and loads a fixed server page into that web view.
 */
package com.ls.smart.ui.mainpage.FamilyCenter.Housekeeping;

import android.content.Context;
import android.webkit.WebView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;

public class MoreWashClothesInfoActivity extends GMBaseActivity {
    private AbTitleBar abTitleBar;
   private WebView wv_more_data;

    public static void launch(Context _context) {
        ActivityUtil.startActivity(_context, MoreWashClothesInfoActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_wash_clothes_info;
    }

     @Override
    protected void setupViews() {
        super.setupViews();
        abTitleBar = (AbTitleBar) v(R.id.title_bar);
        wv_more_data= (WebView) v(R.id.wv_more_data);
    }



    @Override
    public void initData() {
        super.initData();
        abTitleBar.setTitleText(R.string.title_activity_wash_clothes);
        abTitleBar.setLeftVisible();
        // The page is requested with postUrl and a null body rather than with loadUrl. The URL is
        // fixed in code, so moving the server means editing it here.
        wv_more_data.postUrl("http://203.0.113.10/wisdom/wcmobile/?url=/html/clothes_atr",null);
    }
}
