/*
 * Shows a paged grid of goods from one fixed category and opens a detail screen when an item is
 * tapped. initData wires the listeners and sends the first request with cursor "0". Each later
 * page is fetched either by pulling up on the refresh layout or by tapping the more button. Both
 * send the goods_id of the last item received so far, which is held in goodsId. Every non-empty
 * page goes through showListView, which creates the grid adapter once and after that hands each
 * new page to it.
 */
package com.ls.smart.ui.mainpage.FreshDailyNecessities;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.model.ResultModel;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableGridView;
import com.ls.smart.R;
import com.ls.smart.entity.mainpage.orderMeal.OrderMealMealListReq;
import com.ls.smart.entity.mainpage.orderMeal.OrderMealMealListResp;
import com.ls.smart.utils.CommonAdapter;
import com.ls.smart.utils.ViewHolder;

public class FreshDailyShangPinListActivity extends GMBaseActivity {
    AbTitleBar abTitleBar;
    private TextView tv_shangpin;
    private Button btn_more;
    private PullableGridView gv_goods_list;
    private OrderMealMealListResp[] datainfo;
    private CommonAdapter<OrderMealMealListResp> adapter;
    private PullToRefreshLayout pl_refresh;
    /**
     * Paging cursor: the goods_id of the last item in the most recent non-empty page. It stays
     * null until the first request succeeds, so a load-more started before then sets goods_id to
     * null on its request.
     */
    private String goodsId;

    public static void launch(Context _context) {
        ActivityUtil.startActivity(_context, FreshDailyShangPinListActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_reseraton_list;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        abTitleBar = (AbTitleBar) v(R.id.title_bar);
        gv_goods_list =  (PullableGridView)v(R.id.gv_goods_list);
        tv_shangpin = (TextView) v(R.id.tv_shangpin);
        btn_more =  (Button)v(R.id.btn_more);
        pl_refresh = (PullToRefreshLayout) v(R.id.pl_refresh);
    }

    @Override
    public void initData() {
        super.initData();
        abTitleBar.setLeftVisible();
        abTitleBar.setTitleText(R.string.title_activity_fresh_daily);
        abTitleBar.setBackgroundResource(R.drawable.top_bar);
        tv_shangpin.setText("商品列表");

        // Only pull-up (load more) is used; onRefresh below is empty, so pull-down is switched
        // off.
        pl_refresh.setPullDownEnable(false);

        pl_refresh.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {

                OrderMealMealListReq mealMealListReq = new OrderMealMealListReq();
                mealMealListReq.cat_id = "74";
                mealMealListReq.goods_id = goodsId;
                mealMealListReq.httpData(mContext, new GMApiHandler<OrderMealMealListResp[]>() {
                    @Override
                    public void onGMSuccess(OrderMealMealListResp[] data) {
                        if (data.length == 0) {
                            pullToRefreshLayout.loadmoreFinish(1);
                        } else {
                            // The cursor moves to the last item so the next request continues
                            // after it; a page ending in goods_id "120" makes the next request
                            // send "120".
                            goodsId = data[data.length-1].goods_id;
                            showListView(data);
                            pullToRefreshLayout.loadmoreFinish(0);
                        }
                    }

                    @Override
                    public void onGMFail(ResultModel model) {
                        super.onGMFail(model);
                        pullToRefreshLayout.loadmoreFinish(1);
                    }

                    @Override
                    public void onNetFail(ResultModel model) {
                        super.onNetFail(model);
                        pullToRefreshLayout.loadmoreFinish(1);
                    }
                });
            }
        });

        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the same request as the pull-up path, driven by the button. An empty
                // result only changes the button text and leaves the cursor where it was.
                OrderMealMealListReq mealMealListReq = new OrderMealMealListReq();
                mealMealListReq.cat_id = "74";
                mealMealListReq.goods_id = goodsId;
                mealMealListReq.httpData(mContext, new GMApiHandler<OrderMealMealListResp[]>() {
                    @Override
                    public void onGMSuccess(OrderMealMealListResp[] data) {
                        if (data.length == 0) {
                            btn_more.setText("已经到底了");
                        } else {
                            goodsId = data[data.length-1].goods_id;
                            showListView(data);
                        }
                    }
                });
            }
        });

        // First page: cursor "0" starts from the beginning. Pull-up is enabled only when this page
        // has items, so an empty category never offers load-more.
        OrderMealMealListReq req = new OrderMealMealListReq();
        req.cat_id = "74";
        req.goods_id = "0";
        req.httpData(mContext, new GMApiHandler<OrderMealMealListResp[]>() {
            @Override
            public void onGMSuccess(OrderMealMealListResp[] data) {

                if (data.length == 0) {
                    pl_refresh.setPullUpEnable(false);
                } else {
                    pl_refresh.setPullUpEnable(true);
                    goodsId = data[data.length-1].goods_id;
                    showListView(data);
                }
            }
        });

        gv_goods_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the tapped item through the adapter and opens details by id with type 3,
                // the id-only launch mode, which hides the detail screen's order button.
                String mGoodsId = ((OrderMealMealListResp) adapter.getItem(position)).goods_id;
                FreshGoodsDeatailsActivity.launch(mContext,mGoodsId,true,3);
            }
        });

    }

    /**
     * Builds the adapter on the first non-empty page and binds it to the grid. Later pages go to
     * onDataChange instead, so the grid keeps a single adapter instance.
     */
    private void showListView(OrderMealMealListResp[] data) {
        if (adapter == null) {
            adapter = new CommonAdapter<OrderMealMealListResp>(mContext, data, R.layout.cell_flowers_exprees) {
                @Override
                public void convert(ViewHolder holder, OrderMealMealListResp resps) {
                    holder.setText(R.id.tv_goods_title, resps.goods_name).setText(R.id.tv_goods_price, resps
                            .shop_price).setText(R.id.tv_goods_old_price, resps.market_price);
                    holder.setImagView(R.id.iv_goods, resps.goods_img);
                    holder.setThroughLine(R.id.tv_goods_old_price);
                }
            };
            gv_goods_list.setAdapter(adapter);
        } else {
            adapter.onDataChange(data);
        }
    }
}
