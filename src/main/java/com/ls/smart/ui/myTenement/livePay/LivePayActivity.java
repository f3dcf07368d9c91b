/*
 * Shows the home-payment menu, with a payment-record button in the title bar. setupViews creates
 * that button in code rather than taking it from the layout. initData styles the button and adds
 * it to the title bar, then setListener wires it to PayRecordActivity and wires linear_5 to
 * PaymentActivity.
 */
package com.ls.smart.ui.myTenement.livePay;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;

/**
 * 住宅缴费
 */
public class LivePayActivity extends GMBaseActivity {
    private Button bt;
    private LinearLayout linear_0;
    private LinearLayout linear_1;
    private LinearLayout linear_2;
    private LinearLayout linear_3;
    private LinearLayout linear_4;
    private LinearLayout linear_5;
    private AbTitleBar titleBar;
    public static void lanuch(Context context){
        ActivityUtil.startActivity(context,LivePayActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_live_pay;
    }

    @Override
    protected void setupViews() {
        titleBar= v(R.id.title_bar);
        linear_0=v(R.id.linear_0);
        linear_1=v(R.id.linear_1);
        linear_2=v(R.id.linear_2);
        linear_3=v(R.id.linear_3);
        linear_4=v(R.id.linear_4);
        linear_5=v(R.id.linear_5);
        // The button is created here because initData and setListener both use it, so setupViews
        // must run before either of them.
        bt=new Button(mContext);
    }

    @Override
    public void initData() {
        titleBar.setLeftVisible();
        titleBar.setTitleText(R.string.live_pay);

        bt.setGravity(Gravity.BOTTOM);
        bt.setTextColor(Color.WHITE);
        bt.setText("缴费记录");
        bt.setTextSize(16);
        // The button is added as the title bar's right-hand view, and setListener later makes
        // tapping it open the payment records.
        titleBar.addRightView(bt);

        httpData();
        setListener();
    }

    private void setListener() {
        //物业费缴费
        linear_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaymentActivity.launch(mContext);
            }
        });
        //缴费记录

        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayRecordActivity.launch(mContext);
            }
        });
    }

    private void httpData() {
    }
}
