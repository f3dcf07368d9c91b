/*
 * Shows the property-fee notice and lets the user buy a fee period. initData requests the costs
 * for UserInfo.userName and shows the Base64-decoded HTML in a WebView. It keeps the response and
 * enables the commit button only when type is "1". Commit opens an ArrayDataPopuwindo built from
 * that response over a dimmed window. When the popup is dismissed, the chosen price and index
 * decide the goods id, and wuYeOrid posts the order and passes the result to SelectPayActivity.
 * price and wuyeId are fields so that the dismiss listener can hand them to wuYeOrid.
 */
package com.ls.smart.ui.myTenement.livePay;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.PopupWindow;

import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.entity.PropertyPropertyCostsReq;
import com.ls.smart.entity.PropertyPropertyCostsResp;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.buyOhterPay.BuyOtherPayResp;
import com.ls.smart.entity.wuyepay.BuyWuyeBuyReq;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.SelectPayActivity;
import com.ls.smart.utils.Json;
import com.ls.smart.views.ArrayDataPopuwindo;

/**
 * 物业缴费
 */
public class PaymentActivity extends GMBaseActivity {
    AbTitleBar title_bar;
    private WebView wv_detail;
    private Button bt_commit;
    /**
     * Set only when the costs response has type "1"; the popup and the goods ids are both read
     * from it.
     */
    private PropertyPropertyCostsResp datainfo;
    private ArrayDataPopuwindo popuWindow;
    private String price;
    private String wuyeId;

    public static void launch(Context context) {
        Intent intent = new Intent(context, PaymentActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_payment;
    }

    @Override
    protected void setupViews() {

        super.setupViews();
        title_bar = v(R.id.title_bar);
        wv_detail = v(R.id.wv_detail);
        bt_commit = v(R.id.bt_commit);
    }

    @Override
    public void initData() {
        super.initData();
        title_bar.setLeftVisible();
        title_bar.setTitleText(R.string.property_fee);
        PropertyPropertyCostsReq costsReq = new PropertyPropertyCostsReq();
        costsReq.user_id = UserInfo.userName;
        costsReq.httpData(mContext, new GMApiHandler<PropertyPropertyCostsResp>() {
            @Override
            public void onGMSuccess(PropertyPropertyCostsResp data) {
                // Both branches decode and render the same content; the type only decides whether
                // the response is kept and whether the button can be pressed.
                if (data.type.equals("1")) {
                    datainfo = data;
                    bt_commit.setEnabled(true);
                    String strRecord = Json.getFromBase64(data.content);
                    // A null base URL gives the page no base against which relative URLs could
                    // resolve.
                    wv_detail.loadDataWithBaseURL(null, strRecord, "text/html", "utf-8", null);
                } else {
                    bt_commit.setEnabled(false);
                    String strRecord = Json.getFromBase64(data.content);
                    wv_detail.loadDataWithBaseURL(null, strRecord, "text/html", "utf-8", null);
                }
            }
        });

        bt_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出缴费选择窗口
                popuWindow = new ArrayDataPopuwindo(mContext, datainfo);

                //设置背景变暗
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                //0.0-1.0
                lp.alpha = 0.5f;
                // Lowering the window alpha to 0.5 dims the activity behind the popup; the dismiss
                // listener sets it back to 1.
                getWindow().setAttributes(lp);
                popuWindow.setAnimationStyle(R.style.my_popwindow_anim_style);
                // The popup is anchored at the bottom of ll_root; the dismiss listener set next
                // runs when the popup closes, after the user has chosen.
                popuWindow.showAtLocation((View) findViewById(R.id.ll_root), Gravity.BOTTOM, 0, 0);

                popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        //设置恢复屏幕
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        //0.0-1.0
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                        //获取选择的价格和条目索引
                        price = popuWindow.getPrice();
                        int selectIndex = popuWindow.getSelectIndex();
                        // A price of "0" skips the order. Otherwise index 0, 1 or 2 selects
                        // goods_id3, goods_id6 or goods_id12; for example, index 1 orders
                        // goods_id6 at the chosen price.
                        if (!price.equals("0")) {
                            switch (selectIndex) {
                                case 0:
                                    wuyeId = datainfo.goods_id3;
                                    break;
                                case 1:
                                    wuyeId = datainfo.goods_id6;
                                    break;
                                case 2:
                                    wuyeId = datainfo.goods_id12;
                                    break;
                            }

                            wuYeOrid();
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends the order with the price and goods id that the dismiss listener left in the fields, so
     * it must run after they are set; on success goods_name is overwritten with a fixed label
     * before the response goes to SelectPayActivity.
     */
    private void wuYeOrid() {
        BuyWuyeBuyReq buyWuyeBuyReq = new BuyWuyeBuyReq();
        buyWuyeBuyReq.shop_price = price;
        buyWuyeBuyReq.user_id = UserInfo.userName;
        buyWuyeBuyReq.goods_id = wuyeId;
        buyWuyeBuyReq.httpData(mContext, new GMApiHandler<BuyOtherPayResp>() {
            @Override
            public void onGMSuccess(BuyOtherPayResp data) {
                data.goods_name="物业";
                SelectPayActivity.launch(mContext, data);
            }
        });
    }
}
