/*
 * Loads the current user's payment orders and shows them in a list. initData sets the title and
 * calls httpData, which sends an OrderOrderPropertyReq with user_id taken from the static
 * UserInfo.userName. On success, an empty array reveals the text view with whatever text the
 * layout gives it; otherwise the array goes to PayRecordAdapter.
 */
package com.ls.smart.ui.myTenement.livePay;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.adapter.PayRecordAdapter;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.myTenement.livePay.OrderOrderPropertyReq;
import com.ls.smart.entity.myTenement.livePay.OrderOrderPropertyResp;

/**
 *住宅缴费  缴费记录
 */
public class PayRecordActivity extends GMBaseActivity {
    private AbTitleBar title_bar;
    private ListView lv;
    private TextView tv;

    public static void launch(Context context){
        ActivityUtil.startActivity(context,PayRecordActivity.class);
    }
    @Override
    protected int getRootViewId() {
        return R.layout.activity_pay_record;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        title_bar=v(R.id.title_bar);
        lv=v(R.id.lv);
        tv=v(R.id.tv);
    }

    @Override
    public void initData() {
        super.initData();
        title_bar.setLeftVisible();
        title_bar.setTitleText(R.string.pay_record);
        httpData();
    }

    private void httpData() {
        OrderOrderPropertyReq oop=new OrderOrderPropertyReq();
        oop.user_id= UserInfo.userName;
        // Only the success callback is overridden, so the views change only when the request
        // succeeds.
        oop.httpData(mContext,new GMApiHandler<OrderOrderPropertyResp[]>(){
            @Override
            public void onGMSuccess(OrderOrderPropertyResp[] data) {
                // In the empty case the list gets no adapter and stays blank behind the notice.
                if (data.length==0){
                    tv.setVisibility(View.VISIBLE);
                }else {
                    lv.setAdapter(new PayRecordAdapter(mContext,data));
                }
            }
        });
    }
}
