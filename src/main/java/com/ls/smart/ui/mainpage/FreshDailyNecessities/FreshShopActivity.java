/*
 * Lists the goods of one category in a two-column grid with cursor-based paging. initData first
 * requests a page with goods_id "0" and the category id. Each load-more request then sends the
 * goods_id of the last item received as its cursor, so goodsId is the state shared by the first
 * load and the paging. showListView creates the adapter on the first non-empty page and hands
 * later pages to onDataChange. Three checkboxes act as mutually exclusive toggles, and the header
 * links lead back or to the category screen.
 */
package com.ls.smart.ui.mainpage.FreshDailyNecessities;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.utils.GMDipHelper;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ls.smart.R;
import com.ls.smart.adapter.ActivityFreshShopeAdapter;
import com.ls.smart.entity.mainpage.orderMeal.OrderMealMealListReq;
import com.ls.smart.entity.mainpage.orderMeal.OrderMealMealListResp;

public class FreshShopActivity extends GMBaseActivity implements View.OnClickListener {
    private ImageView tvBack;
    private TextView tvSearch;
    private RelativeLayout shopcart;
    private TextView category;
    private CheckBox cbComposite;
    private CheckBox cbSales;
    private CheckBox cbPrice;
    private XRecyclerView rcy_view;
    private ActivityFreshShopeAdapter adapter;
    /**
     * Paging cursor: it holds the goods_id of the last item received and stays null until a
     * non-empty page arrives.
     */
    private String goodsId;
    private String cat_id;
    private TextView tv_shangpin;

    public static void launch(Context _context,String cat_id) {
      Bundle bundle=new Bundle();
        bundle.putString("cat_id",cat_id);
        ActivityUtil.startActivity(_context, FreshShopActivity.class,bundle);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_fresh_shop;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        tv_shangpin = v(R.id.tv_shangpin);
        rcy_view = v(R.id.rcy_view);
        tvBack = v(R.id.tv_back);
        tvSearch = v(R.id.tv_search);
        shopcart = v(R.id.shopcart);
        category = v(R.id.category);
        cbComposite = v(R.id.cb_composite);
        cbSales = v(R.id.cb_sales);
        cbPrice = v(R.id.cb_price);
    }

    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        cat_id = bundle.getString("cat_id");

    }

    @Override
    public void initData() {
        super.initData();
        setFristData();
        // Span count 2 lays the goods out in two columns.
        GridLayoutManager layoutManager=new GridLayoutManager(FreshShopActivity.this,2);
        rcy_view.setLayoutManager(layoutManager);

        rcy_view.setRefreshProgressStyle(22);
        rcy_view.setLoadingMoreProgressStyle(7);
        rcy_view.setArrowImageView(R.drawable.iconfont_downgrey);
        // Converts 4 dp to pixels for the gap between items.
        rcy_view.addItemDecoration(new SpaceItemDecoration(GMDipHelper.dip2px(mContext,4)));

        // With pull-to-refresh disabled, only load-more drives requests after the first page, so
        // onRefresh has nothing to do.
        rcy_view.setPullRefreshEnabled(false);

        rcy_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The id of the last loaded item is the cursor for the next page
                OrderMealMealListReq req=new OrderMealMealListReq();
                req.goods_id=goodsId;
                req.cat_id=cat_id;
                req.httpData(mContext, new GMApiHandler<OrderMealMealListResp[]>() {
                    @Override
                    public void onGMSuccess(OrderMealMealListResp[] data) {
                        // An empty page tells the list there is no more data. Otherwise the cursor
                        // moves on; for example, a page ending with goods_id "57" makes the next
                        // request send "57".
                        if(data.length==0){
                            rcy_view.noMoreLoading();
                        }else {
                            goodsId=data[data.length-1].goods_id;
                            showListView(data);
                            rcy_view.loadMoreComplete();
                        }

                    }
                });
            }
        });
        setListener();
    }

    private void setListener() {
        // Checking one box unchecks the other two, while unchecking does nothing, so zero or one
        // box is ever checked. The setChecked(false) calls fire the other listeners with isChecked
        // false, which return at once, so the calls do not loop.
        cbComposite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    cbSales.setChecked(false);
                    cbPrice.setChecked(false);
                }
            }
        });
        cbSales.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    cbComposite.setChecked(false);
                    cbPrice.setChecked(false);
                }
            }
        });
        cbPrice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    cbComposite.setChecked(false);
                    cbSales.setChecked(false);
                }
            }
        });
        tvBack.setOnClickListener(this);
        category.setOnClickListener(this);
    }
    /**
     * "0" is the cursor for the first page. If that page is empty, the adapter stays null and
     * goodsId stays null for any later load-more.
     */
    private void setFristData() {
        OrderMealMealListReq req=new OrderMealMealListReq();
        req.goods_id="0";
        req.cat_id=cat_id;
        req.httpData(mContext, new GMApiHandler<OrderMealMealListResp[]>() {
            @Override
            public void onGMSuccess(OrderMealMealListResp[] data) {
                if(data.length!=0){
                    goodsId=data[data.length-1].goods_id;
                    showListView(data);
                }
            }
        });
    }
    /**
     * The first data creates the adapter and attaches it; every later page goes through
     * onDataChange on the same adapter.
     */
    private void showListView(OrderMealMealListResp[] data) {
        if (adapter==null){
            adapter = new ActivityFreshShopeAdapter(data, mContext);
            rcy_view.setAdapter(adapter);

        }else {
            adapter.onDataChange(data);

        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_back:
                finish();
                break;
            case R.id.category:
                CategoryActivity.launch(mContext);
                break;
        }
    }
    /**
     * Adds a top gap to every item except the one at position 0, and a right gap to every item. In
     * the two-column grid, the second item of the first row therefore still gets a top gap. At a
     * density of 2, for example, the 4 dp space is about 8 px.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildPosition(view) != 0)
                outRect.top = space;
            outRect.right = space;
        }
    }
}
