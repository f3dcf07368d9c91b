/*
 * Shows a product list for one category, optionally filtered by a search term, in a two-column
 * grid with load-more paging, three sort options and a running cart total. The launch extras fill
 * cat_id and goods_name; initData shows the cart total, fetches the first page, configures the
 * list and then wires the listeners. Every request carries the current goods_desc, load-more also
 * sends a cursor taken from the last loaded item, and cbData replaces the list when the sort
 * changes. The adapter is handed the handler, and any message to it refreshes the total from the
 * application's cart.
 */
package com.ls.smart.ui.mainpage.FreshDailyNecessities;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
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
import com.ls.smart.AppApplication;
import com.ls.smart.R;
import com.ls.smart.adapter.ActivitysFreshShopeAdapter;
import com.ls.smart.entity.mainpage.orderMeal.OrderMealMealListReqs;
import com.ls.smart.entity.mainpage.orderMeal.OrderMealMealListResps;
import com.ls.smart.ui.shoppingCart.ShoppingCartActivity;

import java.util.ArrayList;

/**
 * Implements OnClickListener so the single onClick serves the back, category, search, cart and
 * go-top views registered in setListener.
 */
public class FreshShopActivitys extends GMBaseActivity implements View.OnClickListener {

    private XRecyclerView rcy_view;
    private ImageView tvBack;
    private ActivitysFreshShopeAdapter adapter;
    /**
     * Passed to the adapter when it is created; setFristData and onLoadMore append to it, cbData
     * clears and refills it, and each then calls notifyDataSetChanged.
     */
    private ArrayList<OrderMealMealListResps> list;
    private String cat_id;          //分类id
    private TextView tvSearch;      //搜索栏
    private RelativeLayout shopcart;    //进入购物车
    private TextView tvTotalPrice;      //总金额
    private TextView category;          //商品分类
    private CheckBox cbComposite;
    private CheckBox cbSales;
    private CheckBox cbPrice;
    private Button btnGoTop;

    private String goods_desc = "4";//排序方式：默认综合(4)，销量(3)，价格(选中为1，取消为2)
    private String goods_name;  //搜索栏内容

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The message content is ignored; every message triggers a recompute of the whole cart
            // sum. The handler is bound to the looper of the thread that constructs the activity,
            // so the TextView update runs there.
            tvTotalPrice.setText("￥" + AppApplication.application.calculateCarMoneySum());
        }
    };

    //创建无搜索栏值跳转
    public static void launch(Context _context, String cat_id) {
        // Without the search extra, getIntentData leaves goods_name null, and initData then keeps
        // the search bar's layout text.
        Bundle bundle = new Bundle();
        bundle.putString("cat_id", cat_id);
        ActivityUtil.startActivity(_context, FreshShopActivitys.class, bundle);
    }

    //创建有搜索栏值的跳转
    static public void launch(Context _context, String search, String cat_id) {
        Bundle bundle = new Bundle();
        bundle.putString("search", search);
        bundle.putString("cat_id", cat_id);
        ActivityUtil.startActivity(_context, FreshShopActivitys.class, bundle);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_fresh_shop;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        rcy_view = v(R.id.rcy_view);
        tvBack = v(R.id.tv_back);
        tvSearch = v(R.id.tv_search);
        shopcart = v(R.id.shopcart);
        tvTotalPrice = v(R.id.tv_total_price);
        category = v(R.id.category);
        cbComposite = v(R.id.cb_composite);
        cbSales = v(R.id.cb_sales);
        cbPrice = v(R.id.cb_price);
        btnGoTop = v(R.id.btn_go_top);

    }

    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        // Either extra may be missing; the first launch overload never puts search, so goods_name
        // is null in that case.
        cat_id = bundle.getString("cat_id");
        goods_name = bundle.getString("search");

    }

    @Override
    public void initData() {
        super.initData();
        tvTotalPrice.setText("￥" + AppApplication.application.calculateCarMoneySum());
        list = new ArrayList<>();
        if (goods_name != null && !goods_name.equals("")) {
            tvSearch.setText(goods_name);
        }
        // Loads the first page with the default sort 4; this callback creates the adapter unless
        // cbData has already done so.
        setFristData();

        //两列的网格布局
        GridLayoutManager layoutManager = new GridLayoutManager(FreshShopActivitys.this, 2);
        rcy_view.setLayoutManager(layoutManager);

       //设置下拉刷新样式
       rcy_view.setRefreshProgressStyle(22);
       //设置上拉加载样式
       rcy_view.setLoadingMoreEnabled(true);
       rcy_view.setLoadingMoreProgressStyle(7);
        //设置显示箭头的样式
        rcy_view.setArrowImageView(R.drawable.iconfont_downgrey);

        rcy_view.addItemDecoration(new SpaceItemDecoration(GMDipHelper.dip2px(mContext, 4)));
        // Pull-to-refresh is switched off, which is why onRefresh below is empty; only load-more
        // is active.
        rcy_view.setPullRefreshEnabled(false);

        rcy_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                OrderMealMealListReqs req = new OrderMealMealListReqs();
                req.goods_desc = goods_desc;
                req.cat_id = cat_id;
                req.goods_name = goods_name;
                // Paging uses a cursor rather than a page number: the last loaded item supplies
                // the field that matches the active sort. For example, with sort 3 the last item's
                // goods_number is sent, while sorts 1 and 2 both send shop_price.
                if (goods_desc.equals("4")) {
                    req.goods_id = list.get(list.size() - 1).goods_id;
                } else if (goods_desc.equals("1") || goods_desc.equals("2")) {
                    req.shop_price = list.get(list.size() - 1).shop_price;
                } else if (goods_desc.equals("3")) {
                    req.goods_number = list.get(list.size() - 1).goods_number;
                }
                req.httpData(mContext, new GMApiHandler<OrderMealMealListResps[]>() {
                    @Override
                    public void onGMSuccess(OrderMealMealListResps[] data) {
                        // An empty page ends loading so the footer stops requesting; otherwise the
                        // new items are appended after the existing ones.
                        if (data.length == 0) {
                            rcy_view.noMoreLoading();
                        } else {
                            for (int i = 0; i < data.length; i++) {
                                list.add(data[i]);
                            }
                            adapter.notifyDataSetChanged();
                            rcy_view.loadMoreComplete();
                        }
                    }
                });
            }
        });
        setListener();
    }

    private void setListener() {
        cbComposite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the checked transition acts here. Unchecking cbPrice fires its listener
                // with false, which sets goods_desc to 2 and calls cbData; this listener then
                // overwrites goods_desc with 4 and calls cbData again, so two requests run.
                if (isChecked) {
                    cbSales.setChecked(false);
                    cbPrice.setChecked(false);
                    goods_desc = "4";
                    cbData();
                }
            }
        });
        cbSales.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbComposite.setChecked(false);
                    cbPrice.setChecked(false);
                    goods_desc = "3";
                    cbData();
                }
            }
        });
        cbPrice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unlike the other two boxes, unchecking this one is acted on: it switches the
                // sort to 2 and reloads, so toggling the price box alternates between modes 1 and
                // 2.
                if (isChecked) {
                    cbComposite.setChecked(false);
                    cbSales.setChecked(false);
                    goods_desc = "1";
                    cbData();
                } else {
                    goods_desc = "2";
                    cbData();
                }
            }
        });
        tvBack.setOnClickListener(this);
        category.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        shopcart.setOnClickListener(this);
        btnGoTop.setOnClickListener(this);
    }

    /**
     * Appends without clearing; initData calls it right after creating the empty list. An empty
     * response leaves adapter null.
     */
    private void setFristData() {
        OrderMealMealListReqs req = new OrderMealMealListReqs();
        req.goods_desc = goods_desc;
        System.out.println(goods_desc+"---setFristData");
        req.cat_id = cat_id;
        req.goods_name = goods_name;

        req.httpData(mContext, new GMApiHandler<OrderMealMealListResps[]>() {
            @Override
            public void onGMSuccess(OrderMealMealListResps[] data) {

                if (data.length != 0) {
                    for (int i = 0; i < data.length; i++) {
                        list.add(data[i]);
                    }

                    if (adapter == null) {
                        // Created on the first non-empty page and given the handler whose messages
                        // refresh the total.
                        adapter = new ActivitysFreshShopeAdapter(list, mContext, handler);
                        rcy_view.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void cbData() {
        OrderMealMealListReqs req = new OrderMealMealListReqs();
        // The sort mode at request time is kept so the callback can discard a stale reply. In the
        // cbComposite case above, the reply for mode 2 may arrive after goods_desc has become 4;
        // mode then no longer matches, and that reply is dropped.
        final String mode = goods_desc;
        req.goods_desc = mode;
        System.out.println(goods_desc+"---cbData");
        req.cat_id = cat_id;
        req.goods_name = goods_name;
        req.httpData(mContext, new GMApiHandler<OrderMealMealListResps[]>() {
            @Override
            public void onGMSuccess(OrderMealMealListResps[] data) {

                // An empty result keeps the previous list on screen; only a non-empty one replaces
                // it. The adapter is created here if setFristData has not created it yet.
                if (data.length != 0 && mode.equals(goods_desc)) {
                    // Clearing before refilling restarts paging, since the next load-more cursor
                    // comes from the new last item.
                    list.clear();
                    for (int i = 0; i < data.length; i++) {
                        list.add(data[i]);
                    }
                    if (adapter == null) {
                        adapter = new ActivitysFreshShopeAdapter(list, mContext, handler);
                        rcy_view.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                // Passes only the category, not the current search text.
                SearchActivity.launch(mContext, cat_id);
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.shopcart:
                ShoppingCartActivity.launch(mContext);
                break;
            case R.id.category:
                CategoryActivity.launch(mContext);
                break;
            case R.id.btn_go_top:
                rcy_view.smoothScrollToPosition(0);
                break;
            default:
                break;
        }
    }

    //创建一个内部类继承RecyclerView.ItemDecoration
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Gap in pixels, used for both the top and right offsets.
         */
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        //Rect:头尾左右的空白区域，view：当前的itemView,parent e.t.c.
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            //除第一个item外都设置顶部的空白区域
            if (parent.getChildPosition(view) != 0)
                outRect.top = space;
            // Every item, position 0 included, gets the right gap, and only the top gap skips
            // position 0. So in the two-column grid, the item at position 1 beside it is still
            // pushed down by space.
            outRect.right = space;

        }
    }
}
