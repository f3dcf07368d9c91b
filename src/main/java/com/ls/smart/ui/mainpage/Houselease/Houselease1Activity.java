/*
 * Shows a single rental listing by loading a remote web page in a WebView instead of building
 * native views. launch stores the goods id in the extras under "goodsId", getIntentData reads it
 * back into goodsid, and initData appends it to the page URL, so getIntentData has to run before
 * initData.
 */
package com.ls.smart.ui.mainpage.Houselease;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;

/**
 * 房屋详情
 */
public class Houselease1Activity extends GMBaseActivity {
    /** 商品id */
    private String goodsid;

    private AbTitleBar abTitleBar;
    private WebView wv_content;

    /**
     * The "goodsId" key written here must match the key read in getIntentData.
     */
    public static void launch(Context _context, String goodsId) {
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodsId);
        ActivityUtil.startActivity(_context, Houselease1Activity.class ,bundle);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_house_details;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        abTitleBar = (AbTitleBar) v(R.id.title_bar);
        wv_content = (WebView) v(R.id.wv_content);
    }
    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        goodsid = bundle.getString("goodsId");
        Log.e("goodsid",goodsid);
    }

    @Override
    public void initData() {
        super.initData();
        abTitleBar.setLeftVisible();
        abTitleBar.setTitleText("房屋详情");
        // JavaScript is turned on before loadUrl so the page's scripts can run on its first load.
        wv_content.getSettings().setJavaScriptEnabled(true);
        wv_content.loadUrl("http://203.0.113.18/wisdom/wcmobile/?url=/html/fangattr&goods_id="+goodsid);
    }
}
