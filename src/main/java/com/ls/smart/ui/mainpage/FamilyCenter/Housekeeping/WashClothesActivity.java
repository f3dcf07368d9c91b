/*
 * Shows the washing-service product screen and creates an order from it. initData loads a fixed
 * product page into a web view and requests the goods list. When the list arrives, the code builds
 * display strings and only then attaches the goods picker and the real order handler. The picker's
 * dismiss callback copies the chosen goods' id, name and price into fields, which the order
 * request sends. The response's order id then opens DailyCleaningAdvanceOrderActivity.
 */
package com.ls.smart.ui.mainpage.FamilyCenter.Housekeeping;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.gm.common.utils.ActivityUtil;
import com.gm.common.utils.ToastUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.model.ResultModel;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.mainpage.familyCenter.houseKeeping.BuyCleanerBuyReq;
import com.ls.smart.entity.mainpage.familyCenter.houseKeeping.BuyCleanerBuyResp;
import com.ls.smart.entity.washClothesYouhui.CarWashYouhuiReq;
import com.ls.smart.entity.washClothesYouhui.CarWashYouhuiResp;
import com.ls.smart.ui.Login.UserLoginActivity;
import com.ls.smart.views.ArrayDayPopuwindo;
import com.ls.smart.views.MyListView;

public class WashClothesActivity extends GMBaseActivity {
    private AbTitleBar abTitleBar;
    private Button btn_advance_order,btn_watch_all_clothes_info,btn_baojie_time;
    private ArrayDayPopuwindo popuWindow;
    /**
     * shopeArr runs parallel to resp: entry i of each describes the same goods. The picker index
     * is used for both arrays.
     */
    private String[] shopeArr;
    private CarWashYouhuiResp[] resp;
    private MyListView lv_clothes_details;
    private WebView wv_detail;
   /**
    * These three values are set only by the picker's dismiss callback and are read by the order
    * request.
    */
   private String  mobil,goods_name,shop_pric,goods_id;
    private EditText et_baojie_time;


    public static void launch(Context _context) {
        ActivityUtil.startActivity(_context, WashClothesActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_wash_clothes;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        abTitleBar = (AbTitleBar) v(R.id.title_bar);
        btn_advance_order= (Button) v(R.id.btn_advance_order);
        wv_detail= (WebView) v(R.id.wv_content);
         btn_baojie_time= (Button) v(R.id.btn_baojie_time);
        et_baojie_time= (EditText) v(R.id.et_baojie_time);
    }



    @Override
    public void initData() {

        super.initData();
        abTitleBar.setLeftVisible();
        abTitleBar.setTitleText(R.string.title_activity_wash_clothes);
        abTitleBar.setBackgroundResource(R.drawable.top_bar);
        // The detail page asks for goods id 121, fixed in the URL, whatever the goods list
        // contains.
        wv_detail.loadUrl("http://203.0.113.10/wisdom/wcmobile/?url=/html/goods_detail&goods_id=121");
        // The picker and order listeners are attached only inside this request's success callback.
        httpShopeData();

        // Replaced by createOrderId() once the goods list has loaded
        btn_advance_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // In this first handler, a user who is logged in gets no response to a click; only
                // an empty userName leads to the login screen.
                if (UserInfo.userName.equals("")){
                    UserLoginActivity.launch(mContext);
                }
            }
        });

    }

    private void httpShopeData() {
        CarWashYouhuiReq req=new CarWashYouhuiReq();
        req.httpData(mContext, new GMApiHandler<CarWashYouhuiResp[]>() {
            @Override
            public void onGMSuccess(CarWashYouhuiResp[] data) {
                resp=data;
                // The array has one entry per goods. With two goods, shopeArr has length 2, and
                // entry 0 is the first goods_name, two tabs, a price label, its shop_price and a
                // currency unit.
                shopeArr = new String[data.length];
                for (int i = 0; i < data.length; i++) {
                    shopeArr[i] = data[i].goods_name +"\t\t"+"价格"+ data[i].shop_price+"元";
                }
                if (shopeArr.length > 0) {
                    Log.e("fasdf", shopeArr[0].toString());
                }
                // If the request fails, these calls never run. btn_baojie_time then has no
                // listener, and the order button keeps its login-only handler.
                selecteShope();
                createOrderId();
            }

        });

    }

    /**
     * Replaces the order button's listener. A second successful load would replace it again with
     * an identical one.
     */
    private void createOrderId() {

        btn_advance_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty userName counts as not logged in, and the click opens the login screen
                // instead of ordering.
                if (UserInfo.userName.equals("")){
                    UserLoginActivity.launch(mContext);
                }else {
                    // goods_id, goods_name and shop_pric stay null until an entry is picked; the
                    // failure toast asks the user to pick a goods type when none is picked.
                    BuyCleanerBuyReq buyReq=new BuyCleanerBuyReq();
                    buyReq.user_id=UserInfo.userName;
                    buyReq.goods_id=goods_id;
                    buyReq.shop_name=goods_name;
                    buyReq.shop_price=shop_pric;
                    buyReq.httpData(mContext, new GMApiHandler<BuyCleanerBuyResp>() {
                        @Override
                        public void onGMSuccess(BuyCleanerBuyResp data) {
                            DailyCleaningAdvanceOrderActivity.launch(mContext,data.order_id);
                        }


                        @Override
                        public void onGMFail(ResultModel resultModel) {
                            // goods_id being null means no goods was picked. In that case the user
                            // sees a prompt instead of the default failure handling.
                            if (goods_id == null) {
                                ToastUtil.show("请选择商品类型");
                            } else {
                                super.onGMFail(resultModel);
                            }
                        }
                    });
                }
            }
        });

    }

    private void selecteShope() {

        btn_baojie_time.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new popup is built on every click from the current shopeArr, so it always
                // lists the latest loaded goods.
                popuWindow=new ArrayDayPopuwindo(mContext,shopeArr);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.5f;
                getWindow().setAttributes(lp);
                popuWindow.setAnimationStyle(R.style.my_popwindow_anim_style);
                popuWindow.showAtLocation((View) findViewById(R.id.rl_root),Gravity.BOTTOM,0,0);
                popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp=getWindow().getAttributes();
                        lp.alpha=1.0f;
                        getWindow().setAttributes(lp);
                        // getSelectIndex returns an Integer. Null means the popup closed without a
                        // pick, which leaves the earlier selection and its fields unchanged.
                        Integer index=popuWindow.getSelectIndex();
                        if (index!=null) {
                            et_baojie_time.setText(shopeArr[index]);
                            // The same index is applied to resp because it matches shopeArr
                            // position by position.
                            goods_id=resp[index].goods_id;
                            goods_name=resp[index].goods_name;
                            shop_pric=resp[index].shop_price;
                            Log.e("goods", goods_id+goods_name+shop_pric);
                        }
                    }
                }
                );
            }
        });
    }


}
