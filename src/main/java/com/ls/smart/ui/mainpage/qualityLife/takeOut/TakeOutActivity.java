/*
 * Shows a grid of take-out items loaded from the server and routes taps on the screen. Back closes
 * it, the more button opens TakeOutMoreActivity, and a grid tap opens the goods-detail screen for
 * that item. One response array feeds both the grid adapter and datainfo, so a grid position can
 * be used as an index into datainfo.
 */
package com.ls.smart.ui.mainpage.qualityLife.takeOut;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.ls.smart.R;
import com.ls.smart.adapter.ActivityOrderRunningAdapter;
import com.ls.smart.entity.mainpage.orderMeal.OrderMealOrderMealAdReq;
import com.ls.smart.entity.mainpage.orderMeal.OrderMealOrderMealAdResp;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.FreshGoodsDeatailsActivity;

/**
 * 外卖
 */
public class TakeOutActivity extends GMBaseActivity {
    private GridView gv_flowers;
    Button btn_more;
    private ImageView ivBack;
    /**
     * Response array behind the grid, set in the success callback together with the adapter. Grid
     * position i is element i here, and the field stays null until a request succeeds.
     */
    private OrderMealOrderMealAdResp[] datainfo;

    public static void launch(Context _context) {
        ActivityUtil.startActivity(_context, TakeOutActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_take_out;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        ivBack = (ImageView) v(R.id.iv_back);
        gv_flowers = (GridView) v(R.id.gv_flowers);
        btn_more = (Button) v(R.id.btn_more);
    }

    @Override
    public void initData() {
        super.initData();
        OrderMealOrderMealAdReq req = new OrderMealOrderMealAdReq();
        req.cat_id = "71";//外卖为71
        // The request is asynchronous, so the click listeners below are registered before any data
        // has arrived.
        req.httpData(mContext,new GMApiHandler<OrderMealOrderMealAdResp[]>(){
            @Override
            public void onGMSuccess(OrderMealOrderMealAdResp[] data) {
                // The adapter is built from the same array that is stored in datainfo on the next
                // line.
                gv_flowers.setAdapter(new ActivityOrderRunningAdapter(mContext, data));
                datainfo = data;
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakeOutMoreActivity.launch(mContext);
            }
        });

        gv_flowers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes datainfo directly because the grid adapter was built from
                // this same array.
                FreshGoodsDeatailsActivity.launch(mContext,datainfo[position],true,1);
            }
        });
    }
}
