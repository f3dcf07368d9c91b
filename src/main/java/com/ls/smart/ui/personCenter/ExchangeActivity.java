/*
 * Lists the user's orders for after-sales requests. initData requests them once with the user id.
 * On success the orders are appended to list, and the screen either shows an empty-state layout or
 * creates an ExchangeAdapter from handleList. handleList flattens each order into a header row
 * followed by one row per item.
 */
package com.ls.smart.ui.personCenter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.adapter.personCenter.ExchangeAdapter;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.personCenter.ExchangeReq;
import com.ls.smart.entity.personCenter.MyOrdersResp;

import java.util.ArrayList;

/**
 * 售后申请
 */
public class ExchangeActivity extends GMBaseActivity {
    private LinearLayout llNull;
    private ListView lv;
    private ExchangeAdapter adapter;
    private ArrayList<MyOrdersResp> list;
    private AbTitleBar titleBar;

    public static void launch(Context _context) {
        ActivityUtil.startActivity(_context, ExchangeActivity.class);
    }
    @Override
    protected int getRootViewId() {
        return R.layout.activity_exchange;
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        titleBar = v(R.id.title_bar);
        llNull = v(R.id.ll_null);
        lv = v(R.id.lv);
        list = new ArrayList<>();
    }

    @Override
    public void initData() {
        super.initData();

        titleBar.setLeftVisible();
        titleBar.setTitleText("售后申请");

        requestData();
    }

    private void requestData() {
        ExchangeReq req = new ExchangeReq();
        req.user_id = UserInfo.userName;
        req.httpData(mContext, new GMApiHandler<MyOrdersResp[]>() {
            @Override
            public void onGMSuccess(MyOrdersResp[] data) {

                // A null or empty response only shows the empty-state view; list is left
                // untouched.
                if (data == null || data.length == 0) {
                    llNull.setVisibility(View.VISIBLE);
                } else {
                    llNull.setVisibility(View.GONE);
                    for (int i = 0; i < data.length; i++) {
                        list.add(data[i]);
                    }
                    // The adapter is built once, and it receives the flattened copy from
                    // handleList, not list itself.
                    if (adapter == null) {
                        adapter = new ExchangeAdapter(mContext, handleList(list));
                        lv.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    // 每个订单一行表头，其下每件商品各一行
    private ArrayList<MyOrdersResp> handleList(ArrayList<MyOrdersResp> list) {
        if (list == null || list.size() == 0) {
            return list;
        }
        MyOrdersResp bean;
        ArrayList<MyOrdersResp> temp = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            bean = list.get(i);
            // Type 0 marks the order header row, and the original order object itself is reused
            // for it.
            bean.setType(0);
            temp.add(bean);
            // The item count comes from the original order, so getGoodsarr() must not return null.
            for (int j = 0; j < list.get(i).getGoodsarr().size(); j++) {
                try {
                    // Each item row is a clone of the previous row, set to type 1 and item index
                    // j; e.g. an order with 2 items yields header, item 0 and item 1, which is 3
                    // rows.
                    bean = (MyOrdersResp) bean.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                bean.setType(1);
                bean.setGoodsarrPostion(j);
                temp.add(bean);
            }
        }

        return temp;
    }
}
