/*
 * Shows a hairdressing service page in a WebView and wires its single button from server data.
 * launch stores the id under "id", and getIntentData reads it into goodsId. initData loads the
 * detail page for that id and sends a GoodsFashingReq for the same id. Only when that request
 * succeeds does the button get a click listener. The listener either dials the returned mobile
 * number or opens the order screen.
 */
package com.ls.smart.ui.mainpage.FamilyCenter.hairdressing;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.entity.fashing.GoodsFashingReq;
import com.ls.smart.entity.fashing.GoodsFashingResp;
import com.ls.smart.ui.mainpage.FamilyCenter.PlaceOrder.AdvanceOrderActivity;
import com.ls.smart.utils.CallPhone;

/**
 *  这个界面有 加载web页面,和预约,还有打电话
 */
public class HairDressingDetailsActivity extends GMBaseActivity {

    private AbTitleBar abTitleBar;
    private WebView wv_content;
    private ImageView iv_title;
    private Button btn_advance_order;
    private TextView tv_introduce;
    private String goodsId;

    //启动此Activity
    public static void launch(Context _context, String goodsId) {
        Bundle bundle = new Bundle();
        bundle.putString("id", goodsId);
        ActivityUtil.startActivity(_context, HairDressingDetailsActivity.class, bundle);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_hair_dressing;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        abTitleBar = v(R.id.title_bar);
        wv_content = v(R.id.wv_content);
        btn_advance_order = v(R.id.btn_advance_order);
    }

    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        goodsId = bundle.getString("id");
    }

    @Override
    public void initData() {
        super.initData();
        abTitleBar.setLeftVisible();
        abTitleBar.setTitleText(R.string.title_activity_hairdressing);
        abTitleBar.setBackgroundResource(R.drawable.top_bar);
        wv_content.loadUrl("http://203.0.113.18/wisdom/wcmobile/?url=/html/goods_detail&goods_id=" + goodsId);
        GoodsFashingReq goodsFashingReq = new GoodsFashingReq();
        goodsFashingReq.goods_id = goodsId;
        // The listener is attached inside the success callback. Until a response arrives, or if
        // the request never succeeds, tapping the button runs no handler set by this class.
        goodsFashingReq.httpData(mContext, new GMApiHandler<GoodsFashingResp>() {
            @Override
            public void onGMSuccess(final GoodsFashingResp data) {
                btn_advance_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A non-empty mobile takes priority and is dialled. If mobile is "",
                        // ordering opens with the goods_id taken from the response, not the id
                        // this screen was launched with.
                        if(!data.mobile.equals("")){
                            CallPhone.startCallPhone(mContext,data.mobile);
                        }else{
                            AdvanceOrderActivity.launch(mContext,data.goods_id,true);
                        }
                    }
                });
            }
        });

    }
}
