/*
 * Shows the detail page for one fixed goods item and offers a button that either orders it or
 * phones about it. initData uses the views that setupViews binds, wires the order button, then
 * calls httpData to fetch the goods info. When the response arrives it overwrites mobil and
 * goods_id, and these two fields decide what the button does. Before that response, a click from a
 * logged-in user opens AdvanceOrderActivity with the starting id.
 */
package com.ls.smart.ui.mainpage.FamilyCenter.Housekeeping;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.entity.GoodsCleanerNewResp;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.shope.BuyGoodsBackInfoReq;
import com.ls.smart.entity.shope.BuyGoodsBackInfoResp;
import com.ls.smart.entity.washTheCar.PriceModel;
import com.ls.smart.ui.Login.UserLoginActivity;
import com.ls.smart.ui.mainpage.FamilyCenter.PlaceOrder.AdvanceOrderActivity;
import com.ls.smart.utils.CallPhone;
import com.ls.smart.views.ArrayDayPopuwindo;
import com.ls.smart.views.CleanKeepingGidView;

import java.util.ArrayList;

/**
 * 保洁
 */
public class CleanKeepingActivity extends GMBaseActivity {
    private AbTitleBar abTitleBar;
    private Button btn_advance_order;
    private WebView wv_detail;
    private Button     btn_baojie_time;
    private EditText et_baojie_time;

    private CleanKeepingGidView                  gidView;//每小时价格选择界面
    private GoodsCleanerNewResp                  resp;//保存后台传回来的价钱数值 和 名称
    private ArrayList<PriceModel>                arrMode;
    private ArrayDayPopuwindo                    popuWindow;
    private String[]                             mdatainfo;
    private Integer index;
    private String price; //用户填充价格
    private String goods_name = "";
    private String shop_price="";
    private String mobil="";
    /**
     * Starts as "120", the same id that httpData requests and the detail page shows, so the order
     * form gets an id even before any response.
     */
    private String goods_id = "120";

    /**
     * Takes no extras, because this screen always shows the same goods item.
     */
    public static void launch(Context _context){
        ActivityUtil.startActivity(_context,CleanKeepingActivity.class);
    }
    @Override
    protected int getRootViewId() {
        return R.layout.activity_clean_keeping;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        abTitleBar= (AbTitleBar) v(R.id.title_bar);
        btn_advance_order= (Button) v(R.id.btn_advance_order);
        wv_detail= (WebView) v(R.id.wv_detail);
        btn_baojie_time= (Button) v(R.id.btn_baojie_time);
        et_baojie_time= (EditText) v(R.id.et_baojie_time);
    }

    @Override
    public void initData() {
        super.initData();
        abTitleBar.setLeftVisible();
        abTitleBar.setTitleText(R.string.title_activity_clean_keeping);
        abTitleBar.setBackgroundResource(R.drawable.top_bar);
        wv_detail.loadUrl("http://203.0.113.10/wisdom/wcmobile/?url=/html/goods_detail&goods_id=120");
        btn_advance_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty UserInfo.userName sends the user to the login screen, and neither
                // ordering nor calling happens.
                if (UserInfo.userName.equals("")){
                    UserLoginActivity.launch(mContext);
                }else{
                    // Once the goods info response has set a non-empty mobile, the button dials
                    // that number instead of opening the order form. Until then mobil stays "" and
                    // the form opens with goods_id, which starts as the requested goods and the response may update.
                    if (!mobil.equals("")){
                        CallPhone.startCallPhone(mContext,mobil);
                    }else{
                        AdvanceOrderActivity.launch(mContext, goods_id,true);
                    }
                }
            }
        });
        // The request starts after the listener is set, and its result comes back later, so clicks
        // made before it returns use the starting values of mobil and goods_id.
        httpData();
    }

    /**
     * Asks the server for goods "120" and, on success only, replaces mobil and goods_id with the
     * returned values. No failure branch is shown here, so a failed request leaves both fields as
     * they were.
     */
    private void httpData() {
        BuyGoodsBackInfoReq backInfoReq = new BuyGoodsBackInfoReq();
        backInfoReq.goods_id="120";
        backInfoReq.httpData(mContext, new GMApiHandler<BuyGoodsBackInfoResp>() {
            @Override
            public void onGMSuccess(BuyGoodsBackInfoResp data) {
                mobil = data.mobile;
                goods_id = data.goods_id;
            }
        });
    }
}
