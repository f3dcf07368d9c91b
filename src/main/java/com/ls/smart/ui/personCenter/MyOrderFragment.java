/*
 * Shows one order-status page: it fetches the current user's orders for the page's type code,
 * splits each order into one row per goods item plus a closing row, and binds those rows to a
 * ListView, showing an empty-state layout when nothing comes back. getInstance puts the type into
 * the arguments, getBundleData reads it back, and setupViews creates the list and fires the first
 * request. The adapter is handed this fragment's Handler, and messages with what 1, 2, 4 or 5
 * replace type with that number and reload through refreshDatas. Unlike the first load, a reload
 * clears the old rows first and detaches the adapter when the result is empty.
 */
package com.ls.smart.ui.personCenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.gm.lib.base.GMBaseFragment;
import com.gm.lib.net.GMApiHandler;
import com.ls.smart.R;
import com.ls.smart.adapter.myOrder.MyOrdersAdapter;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.personCenter.MyOrdersReq;
import com.ls.smart.entity.personCenter.MyOrdersResp;

import java.util.ArrayList;

public class MyOrderFragment extends GMBaseFragment {

    private ListView lv;
    /**
     * Raw orders, one entry per order as returned by the server; handleList builds the displayed
     * rows from it.
     */
    private ArrayList<MyOrdersResp> list;
    /**
     * Status code sent as req.type; the pager passes "1", "2", "4" or "5", and the handler may
     * overwrite it later.
     */
    private String type;
    private LinearLayout llNull;
    private MyOrdersAdapter adapter;

    /**
     * The type is stored under the key "type", the same key getBundleData reads.
     */
    public static MyOrderFragment getInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);

        MyOrderFragment orderFragment = new MyOrderFragment();
        orderFragment.setArguments(bundle);
        return orderFragment;
    }

    /**
     * 取出页面参数
     */
    @Override
    public void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        if (bundle != null){
            type = bundle.getString("type");
        }
    }

    @Override
    protected int getRootViewId() {
        return R.layout.fragment_my_order;
    }

    @Override
    protected void setupViews(View mRootView) {
        super.setupViews(mRootView);
        llNull = v(mRootView, R.id.ll_null);
        lv = v(mRootView, R.id.lv);

        // Created before initData so the request callback has a list to append to.
        list = new ArrayList<>();

        initData();
    }

    private void initData(){
        requestDatas();
    }


    private void requestDatas() {
        MyOrdersReq req = new MyOrdersReq();
        req.user_id = UserInfo.userName;
        req.type = type;
        req.httpData(mContext, new GMApiHandler<MyOrdersResp[]>() {
            @Override
            public void onGMSuccess(MyOrdersResp[] datas) {
                // A null or zero-length result only shows the empty layout; on the first load the
                // list and adapter are left as they were.
                if (datas != null && datas.length != 0) {
                    llNull.setVisibility(View.GONE);

                    for (int i = 0; i < datas.length; i++) {
                        list.add(datas[i]);
                    }
                    // The adapter gets the flattened copy from handleList, not list itself.
                    adapter = new MyOrdersAdapter(mContext, handleList(list), handler, type);
                    lv.setAdapter(adapter);
                } else {
                    llNull.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 更新数据
     */
    private void refreshDatas() {
        MyOrdersReq req = new MyOrdersReq();
        req.user_id = UserInfo.userName;
        req.type = type;
        req.httpData(mContext, new GMApiHandler<MyOrdersResp[]>() {
            @Override
            public void onGMSuccess(MyOrdersResp[] datas) {
                if (datas != null && datas.length != 0) {
                    llNull.setVisibility(View.GONE);

                    // Clearing first makes a reload replace the rows instead of appending to them.
                    list.clear();
                    for (int i = 0; i < datas.length; i++) {
                        list.add(datas[i]);
                    }
                    adapter = new MyOrdersAdapter(mContext, handleList(list), handler, type);
                    lv.setAdapter(adapter);
                } else {
                    list.clear();
                    // Detaching the adapter removes the rows of the previous result, so they don't
                    // stay under the empty layout.
                    adapter = null;
                    lv.setAdapter(null);
                    llNull.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * msg.what becomes the type string, for example what 4 gives "4", the same code the pager uses
     * for its third tab; any other what is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    type = msg.what + "";
                    refreshDatas();
                    break;
                case 2:
                    type = msg.what + "";
                    refreshDatas();
                    break;
                case 4:
                    type = msg.what + "";
                    refreshDatas();
                    break;
                case 5:
                    type = msg.what + "";
                    refreshDatas();
                    break;
            }
        }
    };


    /**
     * 把每个订单拆成每件商品一行，再加一行订单尾
     */
    private ArrayList<MyOrdersResp> handleList(ArrayList<MyOrdersResp> list){
        // Example: order A with 2 goods and order B with 1 give 5 rows: A(type 0, position 0),
        // A(type 0, position 1), A(type 1), B(type 0, position 0), B(type 1). Each row is taken
        // from clone() of the previous one before its type and position are set. A null or empty
        // input is returned unchanged.
        if (list != null && list.size() != 0){
            ArrayList<MyOrdersResp> newlist = new ArrayList<>();

            for (int i=0; i<list.size(); i++){
                MyOrdersResp data = list.get(i);
                for (int j=0; j<list.get(i).getGoodsarr().size(); j++){
                    try {
                        data = (MyOrdersResp) data.clone();
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                    data.setType(0);
                    data.setGoodsarrPostion(j);
                    newlist.add(data);
                }
                try {
                    data = (MyOrdersResp) data.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                // The closing row for the order has type 1; an order with no goods yields only
                // this row.
                data.setType(1);
                newlist.add(data);

            }

            return newlist;
        }

        return list;
    }

    /**
     * Nothing is reloaded on resume; data is fetched only from setupViews and the handler.
     */
    @Override
    public void onResume() {
        super.onResume();
    }



}
