/*
 * Lists take-out goods in a grid and pages in further results with a load-more button. initData
 * sends a first request that fills the grid with its own adapter. Each later button press sends a
 * request that carries goodsId, which holds the goods_id of the last item of the previous
 * load-more page. showListView shows that page through a CommonAdapter that is created once and
 * then reused. goodsId is the cursor shared by the button handler and its callback, and it stays
 * null until the first non-empty load-more response.
 */
package com.ls.smart.ui.mainpage.qualityLife.takeOut;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.adapter.ActivityOrderMealMealListAdapter;
import com.ls.smart.entity.mainpage.orderMeal.OrderMealMealListReq;
import com.ls.smart.entity.mainpage.orderMeal.OrderMealMealListResp;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.FreshGoodsDeatailsActivity;
import com.ls.smart.utils.CommonAdapter;
import com.ls.smart.utils.ViewHolder;

/**
 * 外卖更多
 */
public class TakeOutMoreActivity extends GMBaseActivity {
    AbTitleBar abTitleBar;
    GridView gv_goods_list;
    private Button btn_more;
    /**
     * Created on the first non-empty load-more page and reused for every later page. Once created,
     * it takes the place of the first request's adapter on the grid.
     */
    private CommonAdapter<OrderMealMealListResp> adapter;
    /**
     * Paging cursor: the goods_id of the last item from the most recent non-empty load-more page.
     */
    private String goodsId;

    public static void launch(Context _context) {
        ActivityUtil.startActivity(_context, TakeOutMoreActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_reseraton_list;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        abTitleBar = (AbTitleBar) v(R.id.title_bar);
        gv_goods_list = (GridView) v(R.id.gv_goods_list);
        btn_more = (Button) v(R.id.btn_more);
    }

    @Override
    public void initData() {
        super.initData();
        abTitleBar.setLeftVisible();
        abTitleBar.setTitleText(R.string.title_activity_order_runing_errands);
        abTitleBar.setBackgroundResource(R.drawable.top_bar);

        OrderMealMealListReq req = new OrderMealMealListReq();
        req.cat_id = "71";
        // First page. Its click listener is attached inside the callback and captures this
        // response array, so grid positions map straight into it.
        req.httpData(mContext, new GMApiHandler<OrderMealMealListResp[]>() {
            @Override
            public void onGMSuccess(final OrderMealMealListResp[] data) {
                gv_goods_list.setAdapter(new ActivityOrderMealMealListAdapter(mContext, data));
                gv_goods_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // data is declared final so this anonymous listener can capture it.
                        FreshGoodsDeatailsActivity.launch(mContext, data[position], true, 2);
                    }
                });
            }
        });

        //加载更多
        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderMealMealListReq req = new OrderMealMealListReq();
                req.cat_id = "71";//外卖为71
                // On the first press this is still null, because only a non-empty load-more
                // response assigns it.
                req.goods_id = goodsId;//商品ID
                req.httpData(mContext, new GMApiHandler<OrderMealMealListResp[]>() {
                    @Override
                    public void onGMSuccess(OrderMealMealListResp[] data) {
                        // An empty page ends the paging. Only the button text changes, and goodsId
                        // is kept, so another press repeats the same query.
                        if (data.length == 0) {
                            btn_more.setText("已经到底了");
                        } else {
                            // If a page of three items ends with goods_id "X", the next press
                            // sends "X" as goods_id.
                            goodsId = data[data.length - 1].goods_id;
                            showListView(data);
                        }
                    }
                });
            }
        });


    }

    private void showListView(OrderMealMealListResp[] data) {
        // The first load-more page creates the adapter and attaches it to the grid. Later pages
        // reuse it through onDataChange.
        if (adapter == null) {
            adapter = new CommonAdapter<OrderMealMealListResp>(mContext, data, R.layout.cell_flowers_exprees) {
                @Override
                public void convert(ViewHolder holder, OrderMealMealListResp resps) {
                    // Binds name, shop price and market price to the cell views. The market price
                    // is then struck through as the old price.
                    holder.setText(R.id.tv_goods_title, resps.goods_name)
                            .setText(R.id.tv_goods_price, resps.shop_price)
                            .setText(R.id.tv_goods_old_price, resps.market_price);
                    holder.setImagView(R.id.iv_goods, resps.goods_img);
                    holder.setThroughLine(R.id.tv_goods_old_price);
                }
            };
            gv_goods_list.setAdapter(adapter);
        }else {
            // Hands the new page to the existing adapter instead of creating a new one.
            adapter.onDataChange(data);
        }
        // Registered again after every page. It reads the item through adapter.getItem, so it
        // follows the adapter's current data rather than a captured array.
        gv_goods_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FreshGoodsDeatailsActivity.launch(mContext, adapter.getItem(position), true, 2);
            }
        });
    }
}
