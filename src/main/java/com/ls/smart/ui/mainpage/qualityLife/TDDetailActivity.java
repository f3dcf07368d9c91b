/*
 * Lists the goods of one category page by page, with a footer text that loads the next page when
 * tapped. The caller's category number and title arrive through the bundle in getIntentData.
 * initData sets the title and requests the first page, and the same httpData runs again on each
 * footer tap. items accumulates every page, and goods_id carries the last received id as the
 * cursor for the next request.
 */
package com.ls.smart.ui.mainpage.qualityLife;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.adapter.ActivityOrderRunningAdapter;
import com.ls.smart.entity.mainpage.orderMeal.OrderMealOrderMealAdResp;
import com.ls.smart.entity.ticketDiscountDetail.TDDetailReq;
import com.ls.smart.ui.mainpage.qualityLife.flower.FlowerAndCakeDeatailsActivity;
import com.ls.smart.utils.CommonAdapter;

/**
 * 特色 详情
 */
public class TDDetailActivity extends GMBaseActivity {

    private AbTitleBar titleBar;
    private GridView gv;
    private TextView tv_end;
    private int type;
    private String name;
    private CommonAdapter<OrderMealOrderMealAdResp> adapter;
    /**
     * Paging cursor: empty for the first request, then the goods_id of the last item of the latest
     * full page.
     */
    private String goods_id = "";
    /**
     * All items loaded so far, across pages.
     */
    private OrderMealOrderMealAdResp[] items = new OrderMealOrderMealAdResp[0];

    /**
     * getIntentData reads both extras back under these same keys, so the key strings must match
     * there.
     */
    public static void lanuch(Context context, int type, String name) {
        Bundle bundle = new Bundle();
        bundle.putInt("type" , type);
        bundle.putString("name" , name);
        ActivityUtil.startActivity(context, TDDetailActivity.class, bundle);
    }

    @Override
    public void getIntentData(Bundle bundle) {
        type = bundle.getInt("type");
        name = bundle.getString("name");
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_ticket_discount_detail;
    }

    @Override
    protected void setupViews() {
        titleBar = (AbTitleBar) v(R.id.title_bar);
        gv = (GridView) v(R.id.gv);
        tv_end = (TextView) v(R.id.tv_end);
    }

    @Override
    public void initData() {
        titleBar.setLeftVisible();
        titleBar.setTitleText(name);
        httpData();
        tv_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                httpData();
            }
        });
    }

    private void httpData() {
        TDDetailReq req = new TDDetailReq();
        // The int category is sent as its decimal string, so 115 becomes "115".
        req.cat_id = type + "";
        req.goods_id = goods_id;
        req.httpData(mContext, new GMApiHandler<OrderMealOrderMealAdResp[]>() {
            @Override
            public void onGMSuccess(final OrderMealOrderMealAdResp[] data) {
                // Each response is appended to the items loaded so far, and the grid's adapter is
                // rebuilt from all of them.
                final OrderMealOrderMealAdResp[] all = new OrderMealOrderMealAdResp[items.length + data.length];
                System.arraycopy(items, 0, all, 0, items.length);
                System.arraycopy(data, 0, all, items.length, data.length);
                items = all;
                // A new adapter is built over the merged array on each reply, so after a first
                // page of 10 and a second of 4 the grid shows 14 cells.
                gv.setAdapter(new ActivityOrderRunningAdapter(mContext, all));
                gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The listener captures this call's merged array, so a position always
                        // matches the cells of the adapter set just above.
                        FlowerAndCakeDeatailsActivity.launch(mContext, all[position].goods_id, all[position].shop_price, all[position].market_price, all[position].goods_name, all[position].goods_img, true);
                    }
                });
                // Page size is treated as 10. Nothing loaded at all means nothing to show. 0 to 9
                // items means the last page, and the footer stops responding to taps. 10 or more
                // means another page may exist.
                if (all.length == 0) {
                    tv_end.setClickable(false);
                    tv_end.setText("———没有内容———");
                } else if (data.length < 10) {
                    if (adapter != null) {
                        adapter.onDataChange(data);
                    }
                    tv_end.setClickable(false);
                    tv_end.setText("———已经到底了———");
                } else {
                    if (adapter != null) {
                        adapter.onDataChange(data);
                    }
                    // Example: a first page of 10 sets goods_id to the tenth item's id, and
                    // tapping the footer sends it. A reply of 4 then takes the branch above,
                    // leaving 14 items and the end message.
                    goods_id = data[data.length - 1].goods_id;
                    tv_end.setText("———点击查看更多———");
                }
                tv_end.setVisibility(View.VISIBLE);

            }
        });
    }
}
