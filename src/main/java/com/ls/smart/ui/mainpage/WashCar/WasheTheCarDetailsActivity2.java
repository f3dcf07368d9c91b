/*
 * Shows one goods detail page in a WebView, titled with the goods name passed to launch. It reuses
 * the car-wash details layout with its re section hidden, and sets no click handlers.
 */
package com.ls.smart.ui.mainpage.WashCar;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;

public class WasheTheCarDetailsActivity2 extends GMBaseActivity {

    private WebView wv_content;
    private Button btn_advance_order;
    private AbTitleBar abTitleBar;
    private String goodsId;
    private RelativeLayout re;
    private String goodsName;

    /**
     * Both extras are read back in getIntentData: id selects the page and name becomes the title.
     */
    public static void launch(Context _context, String goodsId, String _goodsName) {
        Bundle bundle = new Bundle();
        bundle.putString("id", goodsId);
        bundle.putString("name", _goodsName);
        ActivityUtil.startActivity(_context, WasheTheCarDetailsActivity2.class, bundle);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_wash_car_details;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        abTitleBar = v(R.id.title_bar);
        wv_content = v(R.id.wv_content);
        btn_advance_order = v(R.id.btn_advance_order);
        re = v(R.id.re);
    }

    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        goodsId = bundle.getString("id");
        goodsName = bundle.getString("name");
    }

    @Override
    public void initData() {
        super.initData();


        // Hides the re section of the shared layout, which this screen never fills.
        re.setVisibility(View.GONE);
        abTitleBar.setLeftVisible();
        abTitleBar.setTitleText(goodsName);
        wv_content.loadUrl("http://203.0.113.10/wisdom/wcmobile/?url=/html/goods_detail&goods_id=" + goodsId);


    }
}
