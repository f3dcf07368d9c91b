/*
 * Shows a goods detail page and turns its button into a login prompt, a phone call or a
 * reservation screen. launch stores the goods id under "goodsId", and getIntentData reads it back.
 * initData loads the web page for that id, then httpData requests BuyGoodsBackInfoResp. The
 * success callback sets the title to the goods name, saves the mobile number in mobil, and only
 * then attaches the button's listener, so the button is inert until that response arrives.
 */
package com.ls.smart.ui.mainpage.FamilyCenter.decorate;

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
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.shope.BuyGoodsBackInfoReq;
import com.ls.smart.entity.shope.BuyGoodsBackInfoResp;
import com.ls.smart.ui.Login.UserLoginActivity;
import com.ls.smart.ui.mainpage.WashCar.WashTheCarsReservationServiceActivity;
import com.ls.smart.ui.mainpage.householdService.ReservationServiceActivity;
import com.ls.smart.utils.CallPhone;

/**
 * [活动详情]
 * 
 *
 */
public class DecorateDetailsActivity extends GMBaseActivity {

    private AbTitleBar abTitleBar;

    private WebView wv_content;
    private String goodsId;

    private Button btn_advance_order;
    private int type;
    /**
     * Copy of the response's mobile number, dialled by the button's final branch.
     */
    private String mobil;

    public static void launch(Context _context,String goodsId){
        Bundle bundle=new Bundle();
        bundle.putString("goodsId",goodsId);
        ActivityUtil.startActivity(_context,DecorateDetailsActivity.class,bundle);
    }

    @Override
    protected int getRootViewId() {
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
        goodsId=bundle.getString("goodsId");
    }

    @Override
    public void initData() {
        super.initData();
        abTitleBar.setLeftVisible();
        // Only the title colour is set here. The title text waits for goods_name from the
        // response.
        abTitleBar.setTitleTextColor(getResources().getColor(R.color.black));
        // goodsId is appended as the goods_id query parameter of the detail page address.
        wv_content.loadUrl("http://test.shop.example/newwisdom/wcmobile/?url=/html/goods_detail&goods_id="+goodsId);
        httpData();
    }

    /**
     * Called once from initData. It builds the request from goodsId, which getIntentData must
     * already have set.
     */
    private void httpData(){
        BuyGoodsBackInfoReq buyGoodsBackInfoReq=new BuyGoodsBackInfoReq();
        buyGoodsBackInfoReq.goods_id=goodsId;
        buyGoodsBackInfoReq.httpData(mContext, new GMApiHandler<BuyGoodsBackInfoResp>() {
            @Override
            public void onGMSuccess(final BuyGoodsBackInfoResp data) {
                mobil=data.mobile;
                abTitleBar.setTitleText(data.goods_name);
                btn_advance_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Login state is read on each tap rather than when the listener is
                        // attached. An empty userName sends the user to UserLoginActivity before
                        // any booking.
                        if(UserInfo.userName.equals("")){
                            UserLoginActivity.launch(mContext);
                        }else if(data.mobile.equals("")){
                            // Each check compares goodsId with fixed ids using equals, so only an
                            // exact string match routes. For example, "2040" lands in this first
                            // group.
                            if(goodsId.equals("2386") || goodsId.equals("2387")|| goodsId.equals("2040") ||
                                    goodsId.equals("2395") || goodsId.equals("2388") || goodsId.equals("2041") ||
                                    goodsId.equals("1247") || goodsId.equals("1248") || goodsId.equals("1480") ||
                                    goodsId.equals("1481") || goodsId.equals("2391") || goodsId.equals("2392") ||
                                    goodsId.equals("2393") || goodsId.equals("2394") || goodsId.equals("2042")){ //订单预约类型  0
                                ReservationServiceActivity.launch(mContext,"0",goodsId);
                            }else if(goodsId.equals("850") || goodsId.equals("601")){ //洗车
                                WashTheCarsReservationServiceActivity.launch(mContext,goodsId);
                            }else if(goodsId.equals("121") || goodsId.equals("1023") || goodsId.equals("2382") ||
                                    goodsId.equals("1926") || goodsId.equals("2383") || goodsId.equals("1925")){//家政  1
                                ReservationServiceActivity.launch(mContext,"1",goodsId);
                            }
                        }else{
                            // Dials mobil, which holds the same value as data.mobile from this
                            // response.
                            CallPhone.startCallPhone(mContext,mobil);
                        }
                    }
                });

            }
        });
    }
}
