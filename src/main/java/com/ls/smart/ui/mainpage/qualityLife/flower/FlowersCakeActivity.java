/*
 * Acts as a menu screen with two tiles that open the flower gift screen and the cake order screen.
 * initData styles the title bar with an image title and a background, then wires each tile to its
 * target's launch method; no data is loaded here.
 */
package com.ls.smart.ui.mainpage.qualityLife.flower;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.ui.mainpage.qualityLife.FlowersGiftActivity;

/**
 * 鲜花/蛋糕
 */
public class FlowersCakeActivity extends GMBaseActivity {

    private LinearLayout liner_flowers_express,//鲜花
            linear_cake_order;//蛋糕
    private AbTitleBar titleBar;

    /**
     * 鲜花/蛋糕
     */
    public static void launch(Context _context) {
        ActivityUtil.startActivity(_context, FlowersCakeActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_flowers_cake;
    }

    @Override
    protected void setupViews() {
        // Base setup runs first, then the title bar and both tiles are bound from
        // activity_flowers_cake.
        super.setupViews();
        titleBar = v(R.id.title_bar);
        liner_flowers_express = v(R.id.liner_flowers_express);
        linear_cake_order = v(R.id.linear_cake_order);
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setLeftVisible();
        titleBar.setTitleTextBackgroundResource(R.drawable.xianhualip_title);
        titleBar.setBackgroundResource(R.drawable.top_bar);

        /**
         *    鲜花
         */
        liner_flowers_express.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // FlowersGiftActivity sits in the parent qualityLife package rather than in this
                // flower package.
                FlowersGiftActivity.launch(mContext);
            }
        });
        /**
         *    蛋糕
         */
        linear_cake_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both target screens are launched with the context alone and no extras.
                CakeOrderActivity.launch(mContext);
            }
        });
    }
}
