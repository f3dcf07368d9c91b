/*
 * Searches goods by name on the server and shows the results in a two-column grid, with a bar that
 * shows the cart total and opens the cart. A keyword comes either from the goods_name extra, which
 * initData() searches at once, or from the search box when the button is pressed. search() is
 * protected so a subclass can redirect the keyword; each successful reply replaces the grid's
 * adapter and toggles the empty-result text. The cart total is redrawn on start, on resume and
 * whenever the adapter messages the handler.
 */
package com.ls.smart.ui.mainpage.FreshDailyNecessities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.common.utils.ToastUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.AppApplication;
import com.ls.smart.R;
import com.ls.smart.adapter.ActivitySearchResultAdapter;
import com.ls.smart.entity.mainpage.superMarket.SearchResultReq;
import com.ls.smart.entity.mainpage.superMarket.SearchResultResp;
import com.ls.smart.ui.shoppingCart.ShoppingCartActivity;

/**
 * Goods search: a search box and the goods whose name matches, two to a row. Launched with a
 * keyword (a category name) it searches for it at once. SearchActivity is the same screen opened
 * from the shops' search bars.
 */
public class SearchResultActivity extends GMBaseActivity implements View.OnClickListener {
    private AbTitleBar titleBar;
    private EditText et_search;
    private Button btn_search;
    private RecyclerView rcy_view;
    private TextView tv_empty;
    private RelativeLayout rl_shopcart;
    private TextView tv_total_price;
    /**
     * Keyword from the launch extras; null or empty means the screen opens without a search.
     */
    private String goods_name;

    /** The adapter sends a message after each add to cart: the cart total is shown again. */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any message triggers a refresh; its what and arg values are not read.
            showTotal();
        }
    };

    public static void launch(Context _context, String goods_name) {
        Bundle bundle = new Bundle();
        bundle.putString("goods_name", goods_name);
        ActivityUtil.startActivity(_context, SearchResultActivity.class, bundle);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        titleBar = v(R.id.title_bar);
        et_search = v(R.id.et_search);
        btn_search = v(R.id.btn_search);
        rcy_view = v(R.id.rcy_view);
        tv_empty = v(R.id.tv_empty);
        rl_shopcart = v(R.id.rl_shopcart);
        tv_total_price = v(R.id.tv_total_price);
    }

    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        // The bundle is checked for null here, and goods_name then stays null, so initData runs no
        // search.
        if (bundle != null) {
            goods_name = bundle.getString("goods_name");
        }
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setLeftVisible();
        titleBar.setTitleText("搜索");
        rcy_view.setLayoutManager(new GridLayoutManager(mContext, 2));
        btn_search.setOnClickListener(this);
        rl_shopcart.setOnClickListener(this);
        // Shown before any search, so the bar is filled even when there are no results.
        showTotal();
        if (goods_name != null && !goods_name.equals("")) {
            // Filling the box as well means a later press of search repeats this keyword unless it
            // is edited.
            et_search.setText(goods_name);
            // Goes through the overridable search, so a subclass's redirect also applies to the
            // launch keyword.
            search(goods_name);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart may have changed on a details page opened from a result.
        showTotal();
    }

    private void showTotal() {
        tv_total_price.setText("￥" + AppApplication.application.calculateCarMoneySum());
    }

    /** Shows the goods whose name matches the keyword, replacing the previous results. */
    protected void search(String keyword) {
        SearchResultReq req = new SearchResultReq();
        req.goods_name = keyword;
        req.httpData(mContext, new GMApiHandler<SearchResultResp[]>() {
            @Override
            public void onGMSuccess(SearchResultResp[] data) {
                // A null reply counts as no results: the empty text shows and the grid gets an
                // empty adapter instead of keeping the old results.
                if (data == null) {
                    data = new SearchResultResp[0];
                }
                tv_empty.setVisibility(data.length == 0 ? View.VISIBLE : View.GONE);
                // A new adapter per search replaces the old results; it is given the handler so
                // that its adds can refresh the total shown here.
                rcy_view.setAdapter(new ActivitySearchResultAdapter(data, mContext, handler));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                // Trimmed, so a box holding only spaces counts as empty and just shows a prompt.
                String keyword = et_search.getText().toString().trim();
                if (keyword.equals("")) {
                    ToastUtil.show("请输入商品名称");
                } else {
                    // Calls the overridable search, so a subclass's redirect applies to typed
                    // keywords too.
                    search(keyword);
                }
                break;
            case R.id.rl_shopcart:
                ShoppingCartActivity.launch(mContext);
                break;
        }
    }
}
