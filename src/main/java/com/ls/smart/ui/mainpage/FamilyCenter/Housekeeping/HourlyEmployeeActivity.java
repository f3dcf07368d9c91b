/*
 * Shows the detail page for one fixed hourly-worker goods item with an order-or-call button, like
 * the cleaning screen. initData loads the page into wv and starts httpData, which on success
 * overwrites mobil and goodsId. Then it wires the button so that a logged-in user either dials the
 * returned mobile or opens AdvanceOrderActivity with goodsId.
 */
package com.ls.smart.ui.mainpage.FamilyCenter.Housekeeping;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.shope.BuyGoodsBackInfoReq;
import com.ls.smart.entity.shope.BuyGoodsBackInfoResp;
import com.ls.smart.ui.Login.UserLoginActivity;
import com.ls.smart.ui.mainpage.FamilyCenter.PlaceOrder.AdvanceOrderActivity;
import com.ls.smart.utils.CallPhone;

/**
 * 小时工
 */
public class HourlyEmployeeActivity extends GMBaseActivity {
    private AbTitleBar abTitleBar;
    private Button btn_advance_order;
    private WebView wv_detail;
    private WebView wv;
    private String mobil="";
    /**
     * Starts as "119", matching the id requested in httpData and shown in the page, so ordering
     * works before the response arrives.
     */
    private String goodsId="119";

    public static void launch(Context _context){
        ActivityUtil.startActivity(_context,HourlyEmployeeActivity.class);
    }
    @Override
    protected int getRootViewId() {
        return R.layout.activity_hourly_employee;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        abTitleBar= (AbTitleBar) v(R.id.title_bar);
        btn_advance_order= (Button) v(R.id.btn_advance_order);
        wv_detail= (WebView) v(R.id.wv_content);
        wv= (WebView) v(R.id.wv);
    }

    @Override
    public void initData() {
        super.initData();
        abTitleBar.setLeftVisible();
        abTitleBar.setTitleText(R.string.title_activity_hourlyemployee);
        abTitleBar.setBackgroundResource(R.drawable.top_bar);
        // The detail page goes into wv, the view bound to R.id.wv.
        wv.loadUrl("http://203.0.113.10/wisdom/wcmobile/?url=/html/goods_detail&goods_id=119");
        // Started before the listener is attached, but its result comes back later, so early
        // clicks still see the starting mobil and goodsId.
        httpData();
        btn_advance_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty user name sends the user to login instead of calling or ordering.
                if (UserInfo.userName.equals("")){
                    UserLoginActivity.launch(mContext);
                }else{
                    // A non-empty mobile from the server means the button dials it. Otherwise the
                    // order form opens with goodsId, which the response may update.
                    if (!mobil.equals("")){
                        CallPhone.startCallPhone(mContext,mobil);
                    }else{
                        AdvanceOrderActivity.launch(mContext, goodsId,true);
                    }
                }
            }
        });
    }


    /**
     * Requests goods "119". Only on success does it replace mobil and goodsId, so a failed call
     * keeps the current values.
     */
    private void httpData() {
        BuyGoodsBackInfoReq backInfoReq = new BuyGoodsBackInfoReq();
        backInfoReq.goods_id="119";
        backInfoReq.httpData(mContext,new GMApiHandler<BuyGoodsBackInfoResp>() {
          @Override
          public void onGMSuccess(BuyGoodsBackInfoResp data) {
              mobil = data.mobile;
              goodsId = data.goods_id;
          }
      });
    }
}
