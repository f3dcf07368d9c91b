/*
 * Shows a goods detail page in a WebView and wires a booking button from the same goods' server
 * data. launch stores the goods id under the "id" key and getIntentData reads it back. initData
 * then relies on both that id and the views found in setupViews. initData starts the page load and
 * a GoodsFashingReq together. The button only gets its click handler inside the success callback,
 * so until a response arrives a tap on it does nothing.
 */
package com.ls.smart.ui.mainpage.FamilyCenter.parentChild;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.entity.fashing.GoodsFashingReq;
import com.ls.smart.entity.fashing.GoodsFashingResp;
import com.ls.smart.ui.mainpage.FamilyCenter.PlaceOrder.AdvanceOrderActivity;
import com.ls.smart.utils.CallPhone;

public class ParentChildDetailsActivity extends GMBaseActivity {
    private String goodsId;
    private AbTitleBar abTitleBar;
    private Button btn_advance_order;
    private WebView wv_content;

    /**
     * 详情页带参跳转	跟理发特权一样，多加个商品id
     *
     * @param _context
     * @param goodsId  商品id
     */
    public static void launch(Context _context, String goodsId) {

        // The key "id" must match the one read in getIntentData; changing only one side leaves
        // goodsId null in the opened page.
        Bundle bundle = new Bundle();
        bundle.putString("id", goodsId);
        ActivityUtil.startActivity(_context, ParentChildDetailsActivity.class, bundle);
    }

    @Override
    protected int getRootViewId() {
        // The layout must provide title_bar, wv_content and btn_advance_order, since setupViews
        // looks up exactly these ids.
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
        abTitleBar.setTitleText(R.string.title_activity_parent_child);
        abTitleBar.setBackgroundResource(R.drawable.top_bar);
        // goodsId is appended as the goods_id query parameter by plain concatenation, so a null id
        // would appear in the address as the text null.
        wv_content.loadUrl("http://203.0.113.18/wisdom/wcmobile/?url=/html/goods_detail&goods_id=" + goodsId);
        GoodsFashingReq goodsFashingReq = new GoodsFashingReq();
        goodsFashingReq.goods_id = goodsId;//商品id
        goodsFashingReq.httpData(mContext, new GMApiHandler<GoodsFashingResp>() {
            @Override
            public void onGMSuccess(final GoodsFashingResp data) {
                //预约下单
                btn_advance_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //如果mobile不为空，拨打电话，为空,跳转到预约订单页面
                        if (!data.mobile.equals("")) {
                            CallPhone.startCallPhone(mContext, data.mobile);
                        } else {
                            // The order page gets goods_id from the response, not the goodsId
                            // field of this activity, together with the flag true.
                            AdvanceOrderActivity.launch(mContext, data.goods_id, true);
                        }
                    }
                });
            }
        });
    }
}
