/*
 * Shows one goods item as a web page, plus a button whose action depends on the item's server
 * data. launch stores the goods id under key "id", getIntentData reads it back, and initData loads
 * the page and requests GoodsFashingResp for the same id. The button gets its click listener only
 * inside the success callback, so until a response arrives tapping it does nothing.
 */
package com.ls.smart.ui.mainpage.FamilyCenter.communityHealthCare;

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

/**
 * [活动详情]
 * 
 *
 */
public class CommunityHealthCareDetailsActivity extends GMBaseActivity {

    private AbTitleBar abTitleBar;

    private WebView wv_content;
    private String goodsId;

    private Button btn_advance_order;

    /**
     * The bundle key "id" must match the key read in getIntentData, or goodsId stays unset.
     */
    public static void launch(Context _context,String goodsId){
        Bundle bundle=new Bundle();
        bundle.putString("id",goodsId);
        ActivityUtil.startActivity(_context, CommunityHealthCareDetailsActivity.class,bundle);
    }

    @Override
    protected int getRootViewId() {
        // Shares its layout with DecorateDetailsActivity, so that layout must provide title_bar,
        // wv_content and btn_advance_order.
        return R.layout.activity_hair_dressing;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        abTitleBar = (AbTitleBar) v(R.id.title_bar);
        wv_content = (WebView) v(R.id.wv_content);
        btn_advance_order = (Button) v(R.id.btn_advance_order);
    }

    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        goodsId=bundle.getString("id");
    }

    @Override
    public void initData() {
        super.initData();
        abTitleBar.setLeftVisible();
        abTitleBar.setTitleText(R.string.title_activity_HealthCare);
        abTitleBar.setBackgroundResource(R.drawable.top_bar);

        // goodsId is concatenated directly as the goods_id query parameter of the detail page
        // address.
        wv_content.loadUrl("http://203.0.113.18/wisdom/wcmobile/?url=/html/goods_detail&goods_id="+goodsId);

        GoodsFashingReq fashingReq=new GoodsFashingReq();
        fashingReq.goods_id=goodsId;
        fashingReq.httpData(mContext, new GMApiHandler<GoodsFashingResp>() {
            @Override
            public void onGMSuccess(final GoodsFashingResp data) {
                btn_advance_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A non-empty mobile turns the tap into a phone call. An empty string
                        // opens AdvanceOrderActivity with the response's goods_id and the flag
                        // true.
                        if (!data.mobile.equals("")){
                            CallPhone.startCallPhone(mContext,data.mobile);
                        }else{
                            AdvanceOrderActivity.launch(mContext, data.goods_id,true);
                        }
                    }
                });
            }
        });
    }
}
