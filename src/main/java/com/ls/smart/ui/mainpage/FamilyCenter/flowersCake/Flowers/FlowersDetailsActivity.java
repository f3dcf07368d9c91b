/*
 * Shows a flower's detail page by loading a server web page for one goods id into a WebView, and
 * offers an order button. launch packs the id into a Bundle under "info". getIntentData reads it
 * back into goodsId. initData logs the id, loads the page for it and passes the same id to the
 * order screen. Users whose userName is empty are sent to login instead.
 */
package com.ls.smart.ui.mainpage.FamilyCenter.flowersCake.Flowers;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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
import com.ls.smart.ui.mainpage.FamilyCenter.PlaceOrder.AdvanceOrderActivity;

public class FlowersDetailsActivity extends GMBaseActivity {
    private AbTitleBar abTitleBar;
    private TextView tv_goods_name, tv_content;
    private WebView wv_content;
    private ImageView iv_title;
    private Button btn_advance_order;
    private String goodsId;

    //启动此Activity
    public static void launch(Context _context, String goodId) {
        Bundle bundle = new Bundle();
        bundle.putString("info", goodId);
        ActivityUtil.startActivity(_context, FlowersDetailsActivity.class, bundle);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_goods_details;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        abTitleBar = v(R.id.title_bar);
        tv_goods_name = v(R.id.tv_goods_name);
        wv_content = v(R.id.wv_content);
        iv_title = v(R.id.iv_title);
        btn_advance_order = v(R.id.btn_advance_order);
    }

    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        goodsId = bundle.getString("info");
    }

    @Override
    public void initData() {
        // Relies on setupViews and getIntentData having run first, because it uses abTitleBar,
        // wv_content and goodsId.
        super.initData();
        abTitleBar.setLeftVisible();
        abTitleBar.setTitleText("鲜花详情");
        abTitleBar.setBackgroundResource(R.drawable.top_bar);
        // Writes the id to the log under the "goods" tag before the page request, so the id
        // actually sent can be checked in logcat.
        Log.e("goods", goodsId);
        wv_content.loadUrl("http://203.0.113.18/wisdom/wcmobile/?url=/html/goods_detail&goods_id=" + goodsId );
        btn_advance_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty userName counts as not logged in and leads to login. Any other value
                // opens ordering for goodsId with the flag true.
                if(UserInfo.userName.equals("")){
                    UserLoginActivity.launch(mContext);
                }else{
                    AdvanceOrderActivity.launch(mContext,goodsId,true);
                }
            }
        });
    }
}
