/*
 * Shows details for one financial product, identified by the id passed in through launch. initData
 * loads a web page for that id into the WebView and requests the product's back info. The success
 * callback replaces the title with the product name and enables the order button. That button
 * either opens an advance order or dials the returned mobile number.
 */
package com.ls.smart.ui.mainpage.financial;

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
import com.ls.smart.entity.fashing.GoodsFashingResp;
import com.ls.smart.entity.shope.BuyGoodsBackInfoReq;
import com.ls.smart.entity.shope.BuyGoodsBackInfoResp;
import com.ls.smart.ui.mainpage.FamilyCenter.PlaceOrder.AdvanceOrderActivity;
import com.ls.smart.utils.CallPhone;

public class FinanciaDetailActivity extends GMBaseActivity {

    private AbTitleBar abTitleBar;
    private String goodsId;
    private TextView tv_introduce, tv_content;
    private WebView wv_content;
    private ImageView iv_title;
    private Button btn_advance_order;
    private int type;
    private GoodsFashingResp datainfo;
    /**
     * Mobile number from the last successful response, read when the order button is tapped.
     */
    String mobil;

    public static void launch(Context _context, String goodsId) {
        Bundle bundle = new Bundle();
        // The "id" key must match the one read in getIntentData, or goodsId stays null.
        bundle.putString("id", goodsId);
        ActivityUtil.startActivity(_context, FinanciaDetailActivity.class, bundle);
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
        abTitleBar.setBackgroundResource(R.drawable.top_bar);
        // Temporary title that is replaced by the product name once the request succeeds.
        abTitleBar.setTitleText("理财详情");
        wv_content.loadUrl("http://203.0.113.18/wisdom/wcmobile/?url=/html/goods_detail&goods_id=" + goodsId);
        httpData();

    }

    private void httpData() {
        BuyGoodsBackInfoReq backInfoReq=new BuyGoodsBackInfoReq();
        backInfoReq.goods_id=goodsId;
        backInfoReq.httpData(mContext, new GMApiHandler<BuyGoodsBackInfoResp>() {
            @Override
            public void onGMSuccess(final BuyGoodsBackInfoResp data) {
                mobil=data.mobile;
                abTitleBar.setTitleText(data.goods_name);

                // The button gets its listener only inside the success callback, so taps before a
                // response, or after a failed request, do nothing.
                btn_advance_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty mobile string means there is no contact number, so
                        // AdvanceOrderActivity opens with the goods id and true. Otherwise the app
                        // dials mobil, which holds this same value.
                        if (data.mobile.equals("")) {
                            AdvanceOrderActivity.launch(mContext, data.goods_id,true);
                        }else {
                            CallPhone.startCallPhone(mContext, mobil);
                        }
                    }
                });
            }
        });

    }
}
