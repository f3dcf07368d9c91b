/*
 * Shows one goods item from the values its caller passes as extras, loads its description page in
 * a WebView and lets the user add it to the locally stored cart. getIntentData() copies the extras
 * into fields, and initData() fills the prices and cart total and asks the server for extra info.
 * The reply is kept in info, and when it carries a mobile number the add button becomes a phone
 * booking. addToCart() updates three shared structures on AppApplication (the dao store, list and
 * cbList) and counts down a local stock figure, num.
 */
package com.ls.smart.ui.mainpage.FreshDailyNecessities;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.common.utils.ToastUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.AppApplication;
import com.ls.smart.R;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.shope.BuyGoodsBackInfoReq;
import com.ls.smart.entity.shope.BuyGoodsBackInfoResp;
import com.ls.smart.entity.shoppingCart.FragmentShoppingCartBean;
import com.ls.smart.ui.Login.UserLoginActivity;
import com.ls.smart.ui.shoppingCart.ShoppingCartActivity;
import com.ls.smart.utils.CallPhone;

/**
 * Details of a goods item from the home lists: its goods page, prices and points, and a button
 * that adds it to the cart (or dials the seller when the server gives a mobile number for it).
 * Category "75" is the points mall: such an item costs its integral instead of a price, as in
 * HomeListAdapter.
 */
public class ProductDetailsActivity extends GMBaseActivity implements View.OnClickListener {
    private AbTitleBar titleBar;
    private WebView wv_content;
    private TextView tv_price;
    private TextView tv_old_price;
    private TextView tv_integral;
    private RelativeLayout rl_shopcart;
    private TextView tv_total_price;
    private Button btn_add_cart;
    private String cat_id;
    private String goods_id;
    private String shop_price;
    private String market_price;
    private String goods_name;
    private String goods_thumb;
    private String integral;
    /**
     * Stock as this screen sees it: it starts at the goods_number extra and drops by one per add,
     * so repeated taps stop once it reaches 0.
     */
    private int num;
    private BuyGoodsBackInfoResp info;

    public static void launch(Context _context, String cat_id, String goods_id, String shop_price, String market_price,
                              String goods_name, String goods_thumb, String goods_number, String integral, boolean flag) {
        Bundle bundle = new Bundle();
        bundle.putString("cat_id", cat_id);
        bundle.putString("goods_id", goods_id);
        bundle.putString("shop_price", shop_price);
        bundle.putString("market_price", market_price);
        bundle.putString("goods_name", goods_name);
        bundle.putString("goods_thumb", goods_thumb);
        bundle.putString("goods_number", goods_number);
        bundle.putString("integral", integral);
        bundle.putBoolean("flag", flag);
        ActivityUtil.startActivity(_context, ProductDetailsActivity.class, bundle);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_product_details;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        titleBar = v(R.id.title_bar);
        wv_content = v(R.id.wv_content);
        tv_price = v(R.id.tv_price);
        tv_old_price = v(R.id.tv_old_price);
        tv_integral = v(R.id.tv_integral);
        rl_shopcart = v(R.id.rl_shopcart);
        tv_total_price = v(R.id.tv_total_price);
        btn_add_cart = v(R.id.btn_add_cart);
    }

    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        cat_id = bundle.getString("cat_id");
        goods_id = bundle.getString("goods_id");
        shop_price = bundle.getString("shop_price");
        market_price = bundle.getString("market_price");
        goods_name = bundle.getString("goods_name");
        goods_thumb = bundle.getString("goods_thumb");
        integral = bundle.getString("integral");
        // The float is cut to an int, so "12.0" gives 12, and a missing or non-numeric extra gives
        // 0, which makes every add report no stock.
        num = (int) toNumber(bundle.getString("goods_number"));
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setLeftVisible();
        titleBar.setTitleText(goods_name);
        // Points goods show only their integral as the price; other goods show the shop price,
        // plus a points-given line when the integral parses above 0.
        if (isPointsGoods()) {
            tv_price.setText(integral + "积分");
        } else {
            tv_price.setText("￥" + shop_price);
            if (toNumber(integral) > 0) {
                tv_integral.setText("赠送" + integral + "积分");
            }
        }
        tv_old_price.setText("￥" + market_price);
        // Ors the strike-through flag into the existing paint flags, so flags already set stay
        // set.
        tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // This is the total of the whole cart, not this item's price; addToCart refreshes it after
        // each add.
        tv_total_price.setText("￥" + AppApplication.application.calculateCarMoneySum());
        // A plain WebViewClient keeps links that are followed inside this WebView rather than
        // handing them to another app.
        wv_content.setWebViewClient(new WebViewClient());
        wv_content.loadUrl("http://test.example/newwisdom/wcmobile/?url=/html/goods_detail&goods_id=" + goods_id);
        rl_shopcart.setOnClickListener(this);
        btn_add_cart.setOnClickListener(this);

        // A non-empty mobile means the item is ordered by phone, not through the cart.
        BuyGoodsBackInfoReq req = new BuyGoodsBackInfoReq();
        req.goods_id = goods_id;
        // Only success is handled; until the reply arrives info is null, and addToCart treats the
        // item as a cart item.
        req.httpData(mContext, new GMApiHandler<BuyGoodsBackInfoResp>() {
            @Override
            public void onGMSuccess(BuyGoodsBackInfoResp data) {
                info = data;
                if (!"".equals(data.mobile)) {
                    btn_add_cart.setText("电话预约");
                }
            }
        });
    }

    private boolean isPointsGoods() {
        return "75".equals(cat_id);
    }

    /** The strings come from the server; anything that is not a number counts as 0. */
    private static float toNumber(String s) {
        try {
            // Float.valueOf throws NullPointerException on null and NumberFormatException on other
            // text, and both are caught, so "abc", "" and null all give 0.
            return Float.valueOf(s);
        } catch (Exception e) {
            return 0;
        }
    }

    private void addToCart() {
        // The checks run in order: login first, then phone booking, then stock, so a user who is
        // not logged in is sent to login even for a phone-booked item.
        if (UserInfo.userName.equals("")) {
            UserLoginActivity.launch(mContext);
            return;
        }
        if (info != null && !"".equals(info.mobile)) {
            CallPhone.startCallPhone(mContext, info.mobile);
            return;
        }
        if (num <= 0) {
            ToastUtil.show("库存不足");
            return;
        }
        // A stored row for this goods id means the item is already in the cart, so only its count
        // is raised.
        FragmentShoppingCartBean bean = AppApplication.application.dao.find(goods_id);
        if (bean != null) {
            // Stored count first, then the same bean in the shared list, as the other detail pages do.
            AppApplication.application.dao.update(goods_id, bean.goods_num + 1);
            int position = AppApplication.application.list.indexOf(bean);
            // dao.update has already been given the old count plus one, so after this both sides
            // agree, e.g. 2 becomes 3 in the store and in the list.
            bean.goods_num++;
            AppApplication.application.list.set(position, bean);
            // Marks the shared list as changed for code that reads it later.
            AppApplication.application.isListChanged = true;
            ToastUtil.show("已加入购物车");
        } else {
            // Points goods store their integral with a price of 0, and other goods store 0
            // integral with their shop price; both keep the market price and start with a count of
            // 1.
            FragmentShoppingCartBean newBean = isPointsGoods()
                    ? new FragmentShoppingCartBean(goods_id, goods_name, 1, goods_thumb, (int) toNumber(integral), 0, toNumber(market_price))
                    : new FragmentShoppingCartBean(goods_id, goods_name, 1, goods_thumb, 0, toNumber(shop_price), toNumber(market_price));
            // list and cbList get the new entry at index 0 together so they stay aligned.
            if (AppApplication.application.dao.insert(newBean) != -1) {
                // Reached only when dao.insert did not return -1; on -1 neither list changes and
                // no toast is shown.
                AppApplication.application.list.add(0, newBean);
                AppApplication.application.cbList.add(0, true);
                AppApplication.application.isListChanged = true;
                ToastUtil.show("已加入购物车");
            }
        }
        // Runs after either branch, so each tap that gets past the checks uses up one unit of the
        // local stock.
        num--;
        tv_total_price.setText("￥" + AppApplication.application.calculateCarMoneySum());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_shopcart:
                ShoppingCartActivity.launch(mContext);
                break;
            case R.id.btn_add_cart:
                addToCart();
                break;
        }
    }
}
