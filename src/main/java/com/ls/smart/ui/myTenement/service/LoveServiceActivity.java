/*
 * Shows a grid of goods for one fixed category and opens a goods detail screen when an item is
 * tapped. initData sets the title and calls httpData. httpData requests category "76" and, on
 * success, binds the response array to the grid and attaches the item listener.
 */
package com.ls.smart.ui.myTenement.service;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.adapter.ActivityIntergralGoodsAdapter;
import com.ls.smart.entity.mainpage.orderMeal.OrderMealOrderMealAdReq;
import com.ls.smart.entity.mainpage.orderMeal.OrderMealOrderMealAdResp;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.FreshGoodsDeatailsActivity;

/**
 * 文件描述 ：     贴心服务 二级分类
 */
public class LoveServiceActivity extends GMBaseActivity {
    AbTitleBar title_bar;
  /**
   * Filled in setupViews; httpData reads it inside the network callback, so the views must be
   * bound before initData runs.
   */
  private   GridView gv_love;
    public static void launch(Activity context ) {

        Intent intent = new Intent(context, LoveServiceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_my_tenement_love;
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        title_bar = v(R.id.title_bar);
        gv_love = v(R.id.gv_love);
    }

    @Override
    public void initData() {
        super.initData();

        title_bar.setLeftVisible();
        title_bar.setTitleText(getString(R.string.贴心服务));

        httpData();



    }
    private void httpData(){
        OrderMealOrderMealAdReq orderMealOrderMealAdReq=new OrderMealOrderMealAdReq();
        orderMealOrderMealAdReq.cat_id="76";
        orderMealOrderMealAdReq.httpData(mContext, new GMApiHandler<OrderMealOrderMealAdResp[]>() {
            @Override
            public void onGMSuccess(final OrderMealOrderMealAdResp[] data) {
                gv_love.setAdapter(new ActivityIntergralGoodsAdapter(mContext,data));
                gv_love.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Passes the goods id of the tapped entry, with the fixed arguments true
                        // and 3.
                        FreshGoodsDeatailsActivity.launch(mContext,data[position].goods_id,true,3);
                    }
                });

            }
        });
    }
}
