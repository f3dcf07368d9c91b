/*
 * Shows the booking form for an hourly cleaning order and submits it to the server. initData
 * fetches a list of name/value options, then wires four buttons: an address picker whose result
 * arrives in onActivityResult, a date popup, an option popup, and the order button. The fields
 * resp, time, baojieTime and baojiePrice are written by the picker callbacks and read when the
 * order is sent, together with goodsid from the launching bundle. A successful order response goes
 * straight to SelectPayActivity.
 */
package com.ls.smart.ui.mainpage.FamilyCenter.Housekeeping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.address.GoodsFlowerResp;
import com.ls.smart.entity.buyOhterPay.BuyOtherPayResp;
import com.ls.smart.entity.mainpage.familyCenter.houseKeeping.houseKeeping.BuyCleanerBuyHourReq;
import com.ls.smart.entity.mainpage.familyCenter.houseKeeping.houseKeeping.BuyCleanerBuyReq;
import com.ls.smart.entity.mainpage.familyCenter.houseKeeping.houseKeeping.BuyCleanerBuyResp;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.SelectPayActivity;
import com.ls.smart.views.ArrayDataActivity;
import com.ls.smart.views.DatePickerPopWindow;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HourlyEmployeeOrder extends GMBaseActivity {
    private AbTitleBar abTitleBar;
    private Button btn_yuyue,btn_baojie_time,btn_address,btn_advance_order;
    private EditText et_address,et_yuyue_time,et_baojie_time;
    private DatePickerPopWindow popWindow;
    private ArrayDataActivity popuWindow;
    private String goodsid;
    private BuyCleanerBuyResp[] datainfo;
    private int index;
    private GoodsFlowerResp resp;
    private String time,baojieTime,baojiePrice;

    /**
     * The goods id is stored under the key "datainfo", and getIntentData reads it back from that
     * same key, so the two strings must stay equal.
     */
    public static void launch(Context _context,String GoodsId) {
        Bundle bundle=new Bundle();
        bundle.putString("datainfo",GoodsId);
        ActivityUtil.startActivity(_context,HourlyEmployeeOrder.class,bundle);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_hourly_employee_order;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        abTitleBar = (AbTitleBar) v(R.id.title_bar);
        btn_yuyue= (Button) v(R.id.btn_yuyue);
        btn_baojie_time= (Button) v(R.id.btn_baojie_time);
        et_address= (EditText) v(R.id.et_address);
        et_yuyue_time= (EditText) v(R.id.et_yuyue_time);
        et_baojie_time= (EditText) v(R.id.et_baojie_time);

        btn_address= (Button) v(R.id.btn_address);
        btn_advance_order= (Button) v(R.id.btn_advance_order);
    }


    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        goodsid=bundle.getString("datainfo");
    }

    /**
     * Only a result with request code 0 and RESULT_OK is handled. The "result" extra must be a
     * GoodsFlowerResp, because it is cast without a check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode==0&&resultCode==RESULT_OK){
            // resp is kept because the order button reads its name, mobile and address parts.
            // Until resp is set, the order button does nothing.
            resp  =(GoodsFlowerResp) data.getSerializableExtra("result");
             // The four address parts are joined with no separator between them.
             et_address.setText(resp.province+resp.city+resp.district+resp.address);
        }

    }

    @Override
    public void initData() {
        super.initData();
        abTitleBar.setLeftVisible();
        abTitleBar.setTitleText(R.string.title_activity_advance_order);
        abTitleBar.setBackgroundResource(R.drawable.top_bar);

        // The options request is sent once for each initData call. datainfo stays null until it
        // succeeds, and the option button ignores clicks until then.
        BuyCleanerBuyReq buyCleanerBuyReq =new BuyCleanerBuyReq();
        buyCleanerBuyReq.user_id= UserInfo.userName;
        buyCleanerBuyReq.httpData(mContext, new GMApiHandler<BuyCleanerBuyResp[]>(){
            @Override
            public void onGMSuccess(BuyCleanerBuyResp[] data) {
                datainfo=data;
            }
        });
        btn_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressInfoListActivity.launch(HourlyEmployeeOrder.this);
            }
        });

        btn_yuyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date date=new Date();
                // The picker receives the current moment as a fourteen-digit string, from the year
                // down to the second, which it can use as its starting value.
                DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
                popWindow=new DatePickerPopWindow(mContext,df.format(date));
                popWindow.setAnimationStyle(R.style.my_popwindow_anim_style);
                popWindow.showAtLocation((View) findViewById(R.id.ll_root), Gravity.BOTTOM, 0, 0);
                // The window is dimmed to half opacity while the popup shows, and the dismiss
                // listener restores it to 1.0. Both steps are needed, or the screen stays dimmed.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.5f;
                getWindow().setAttributes(lp);
                popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp=getWindow().getAttributes();
                        lp.alpha=1.0f;
                        getWindow().setAttributes(lp);
                        // Both the shown text and time are read only on dismiss. If the picker is
                        // never opened, time stays null when the order is sent.
                        et_yuyue_time.setText(popWindow.getStr());
                        // time is formed by joining the picker's year, month and day getters with
                        // +, and it is sent as appointment_time.
                        time=popWindow.getmYear()+popWindow.getmMonth()+popWindow.getmData();
                    }
                });
            }
        });

        btn_baojie_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (datainfo==null) return;
                popuWindow=new ArrayDataActivity(mContext,datainfo);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.5f;
                getWindow().setAttributes(lp);
                popuWindow.setAnimationStyle(R.style.my_popwindow_anim_style);
                popuWindow.showAtLocation((View) findViewById(R.id.ll_root),Gravity.BOTTOM,0,0);
                popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp=getWindow().getAttributes();
                        lp.alpha=1.0f;
                        getWindow().setAttributes(lp);
                        // The popup's selected index picks one entry of datainfo. That entry's
                        // name becomes the time field and its value becomes the price field of the
                        // order.
                        index=popuWindow.getSelectIndex();
                        baojieTime=datainfo[index].name;
                        baojiePrice=datainfo[index].value;
                        et_baojie_time.setText(datainfo[index].name+"\t"+datainfo[index].value);
                    }
                }
                );
            }
        });

        btn_advance_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An address is the only precondition. time, baojiePrice and baojieTime are sent
                // as they stand, null if their pickers were never used.
                if (resp==null) return;
                BuyCleanerBuyHourReq buyCleanerBuyHourReq=new BuyCleanerBuyHourReq();
                buyCleanerBuyHourReq.user_id=UserInfo.userName;
                buyCleanerBuyHourReq.goods_id=goodsid;
                buyCleanerBuyHourReq.address=resp.address;
                buyCleanerBuyHourReq.province=resp.province;
                buyCleanerBuyHourReq.district=resp.district;
                buyCleanerBuyHourReq.consignee=resp.name;
                buyCleanerBuyHourReq.city=resp.city;
                buyCleanerBuyHourReq.mobile=resp.mobile;
                buyCleanerBuyHourReq.appointment_time=time;
                buyCleanerBuyHourReq.price=baojiePrice;
                buyCleanerBuyHourReq.time=baojieTime;
                // Only success is handled here. The returned payment data is passed unchanged to
                // SelectPayActivity.
                buyCleanerBuyHourReq.httpData(mContext, new GMApiHandler<BuyOtherPayResp>() {
                    @Override
                    public void onGMSuccess(BuyOtherPayResp data) {
                        SelectPayActivity.launch(mContext,data);
                    }
                });

            }
        });



    }



}
