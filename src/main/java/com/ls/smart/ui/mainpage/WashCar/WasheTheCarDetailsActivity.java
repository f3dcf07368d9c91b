/*
 * Shows a car-wash service page, lets the user pick a priced variant, and places an advance order
 * for that variant. The goods id from launch selects the web page loaded into wv_content, while a
 * separate request fetches the variant list. The picker and order buttons get their listeners only
 * when that list arrives. The picker popup writes the chosen variant's id, name and price into
 * fields that the order button then sends, and a successful order opens the advance order screen
 * with the returned order id.
 */
package com.ls.smart.ui.mainpage.WashCar;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.ls.smart.entity.washTheCar.CarWashCarWashReq;
import com.ls.smart.entity.washTheCar.CarWashCarWashResp;
import com.ls.smart.entity.washTheCar.PriceModel;
import com.ls.smart.ui.Login.UserLoginActivity;
import com.ls.smart.ui.mainpage.FamilyCenter.Housekeeping.DailyCleaningAdvanceOrderActivity;
import com.ls.smart.views.ArrayDayPopuwindo;

import java.util.ArrayList;

public class WasheTheCarDetailsActivity extends GMBaseActivity {
    private ImageView iv_title;
    private TextView tv_introduce, tv_content;
    private WebView wv_content;
    private Button btn_advance_order, btn_baojie_time;
    private AbTitleBar abTitleBar;
    /**
     * goodsId comes from the launch extras and picks the web page; goods_id, goods_name and
     * shop_pric hold the variant picked in the popup and stay null until a selection is made.
     */
    private String goodsId;
    private EditText et_baojie_time;
    private CarWashCarWashResp washCarWashResp;
    private ArrayDayPopuwindo popuWindow;
    /**
     * newData[i] is the display text for model.get(i), so one popup index addresses both in step.
     */
    private String[] newData;
    private ArrayList<PriceModel> model;
    private String goods_name, goods_id, shopr_prcie,  shop_pric;

    public static void launch(Context _context,String goodsId) {
        Bundle bundle = new Bundle();
        bundle.putString("id",goodsId);
        ActivityUtil.startActivity(_context, WasheTheCarDetailsActivity.class, bundle);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_wash_car_details;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        abTitleBar = v(R.id.title_bar);
        iv_title = v(R.id.iv_title);
        tv_introduce = v(R.id.tv_introduce);
        wv_content = v(R.id.wv_content);
        btn_advance_order = v(R.id.btn_advance_order);
        btn_baojie_time = v(R.id.btn_baojie_time);
        et_baojie_time = v(R.id.et_baojie_time);
    }

    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        // Reads the id key written by launch.
        goodsId = bundle.getString("id");
    }

    @Override
    public void initData() {
        super.initData();

        abTitleBar.setLeftVisible();
        abTitleBar.setTitleText(R.string.title_activity_washcar);
        abTitleBar.setBackgroundResource(R.drawable.top_bar);


        Log.e("fasf", goodsId);
        // The page for this goods id is loaded into the WebView; the variant list comes from the
        // separate request below.
        wv_content.loadUrl("http://203.0.113.10/wisdom/wcmobile/?url=/html/goods_detail&goods_id=" + goodsId);


        CarWashCarWashReq washCarWashReq = new CarWashCarWashReq();
        // The button listeners are set only inside this success callback, so before the list
        // arrives, or if the request fails, these buttons have no click handlers from this class.
        washCarWashReq.httpData(mContext, new GMApiHandler<CarWashCarWashResp>() {
            @Override
            public void onGMSuccess(CarWashCarWashResp data) {
                washCarWashResp = data;
                model = data.data;
                //创建数据
                newData = new String[model.size()];
                for (int i = 0; i < data.data.size(); i++) {
                    // Each entry is the name, a tab, then the price; e.g. name Basic with price 30
                    // gives Basic\t30.
                    newData[i] = model.get(i).goods_name + "\t" + model.get(i).shop_price;
                }


                // A new popup is built from newData on every tap.
                btn_baojie_time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //实例化ArrayDayPopuwindo
                        popuWindow = new ArrayDayPopuwindo(mContext, newData);
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        // The window is dimmed to half opacity while the popup shows, and
                        // onDismiss restores it to full.
                        lp.alpha = 0.5f;
                        getWindow().setAttributes(lp);
                        popuWindow.setAnimationStyle(R.style.my_popwindow_anim_style);
                        popuWindow.showAtLocation((View) findViewById(R.id.rl_root),
                                Gravity.BOTTOM, 0, 0);
                        popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                WindowManager.LayoutParams lp = getWindow().getAttributes();
                                lp.alpha = 1.0f;
                                getWindow().setAttributes(lp);
                                //popuwindow消失后窗口恢复到原来的透明度
                                Integer index = popuWindow.getSelectIndex();

                                // When getSelectIndex returns null, the earlier selection and
                                // fields stay as they were.
                                if (index != null) {
                                    et_baojie_time.setText(newData[index]);
                                    goods_id = model.get(index).goods_id;
                                    goods_name = model.get(index).goods_name;
                                    shop_pric = model.get(index).shop_price;
                                }

                            }
                        });
                    }
                });

                btn_advance_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty user name is treated as not logged in, so the user is sent to
                        // login instead of ordering.
                        if (UserInfo.userName.equals("")){
                            UserLoginActivity.launch(mContext);
                        }else {
                            //发送请求，得到预约单
                            BuyCleanerBuyReq buyReq = new BuyCleanerBuyReq();
                            buyReq.user_id = UserInfo.userName;
                            // Sends the popup's selection; if none was made these fields are still
                            // null.
                            buyReq.goods_id = goods_id;
                            buyReq.shop_name = goods_name;
                            buyReq.shop_price = shop_pric;


                            buyReq.httpData(mContext, new GMApiHandler<BuyCleanerBuyResp>() {
                                @Override
                                public void onGMSuccess(BuyCleanerBuyResp data) {
                                    DailyCleaningAdvanceOrderActivity.launch(mContext, data.order_id);
                                }

                                @Override
                                public void onGMFail(ResultModel resultModel) {
                                    ToastUtil.show("请选择商品类型");
                                }
                            });

                        }
                    }
                });
            }
        });
    }
}
