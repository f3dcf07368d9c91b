/*
 * Shows one goods item by loading its detail page into a WebView keyed by the goods id, with the
 * single action button labelled by text the caller passes in. launch packs both values into a
 * Bundle. getIntentData reads the id, setupViews binds the views, and initData, which needs both
 * to have run, loads the page and wires the button.
 */
package com.ls.smart.ui.mainpage.Integral;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.ui.Login.UserLoginActivity;

/**
 * @描述：商品展示Activity
 */
public class CommodityDisplayActivity extends GMBaseActivity {

    private ImageView iv_pic;
    private WebView wv_content;
    private TextView tv_name;
    private Button btn_exchange;
    AbTitleBar abTitleBar;

    private String goodsId;

    /**
     * Both extras are read back by key: goodsId in getIntentData, and btName straight from the
     * intent in initData.
     */
    public static void launch(Context _context, String  goodsId,String bt_name) {
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodsId);
        bundle.putString("btName", bt_name);
        ActivityUtil.startActivity(_context, CommodityDisplayActivity.class, bundle);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_commdity_display;
    }

    @Override
    public void getIntentData(Bundle bundle) {
        goodsId = bundle.getString("goodsId");
    }

    @Override
    protected void setupViews() {
        abTitleBar=v(R.id.title_bar);
        iv_pic = v(R.id.iv_pic);
        wv_content = v(R.id.wv_content);
        tv_name = v(R.id.tv_name);
        btn_exchange = v(R.id.btn_exchange);
    }

    @Override
    public void initData() {
        abTitleBar.setLeftVisible();
        abTitleBar.setTitleText(R.string.title_activity_commdity_display);
        // The id is appended as it stands to the query string, so a null goodsId puts the literal
        // text null into the request.
        wv_content.loadUrl("http://203.0.113.18/wisdom/wcmobile/?url=/html/goods_detail&goods_id="+goodsId);
        btn_exchange.setText(getIntent().getExtras().getString("btName"));
        btn_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // An empty user name means no one is logged in, so the button goes to login.
                 // Otherwise the exchange screen gets the id re-read from the intent extra, which
                 // is the same value held in goodsId.
                 if (UserInfo.userName.equals("")){
                     UserLoginActivity.launch(mContext);
                 }else {
                     IntegralExchangeActivity.launch(mContext,getIntent().getStringExtra("goodsId"));
                 }
            }
        });
    }
}
