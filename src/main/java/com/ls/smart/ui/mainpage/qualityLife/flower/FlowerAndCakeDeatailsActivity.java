/*
 * Shows one good's detail page in a web view, with a cart total and an order button that adds the
 * good to the shared shopping cart. The launcher passes id, prices, name and image as string
 * extras, which getIntentData reads back. initData then shows the current cart total, loads the
 * page for goods_id, fetches the seller's phone number and wires the listeners. Ordering writes
 * the cart both to the dao and to the in-memory list and cbList held by AppApplication, and sets
 * isListChanged.
 */
package com.ls.smart.ui.mainpage.qualityLife.flower;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.common.utils.ToastUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.ls.smart.AppApplication;
import com.ls.smart.R;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.shope.BuyGoodsBackInfoReq;
import com.ls.smart.entity.shope.BuyGoodsBackInfoResp;
import com.ls.smart.entity.shoppingCart.FragmentShoppingCartBean;
import com.ls.smart.ui.Login.UserLoginActivity;
import com.ls.smart.ui.shoppingCart.ShoppingCartActivity;
import com.ls.smart.views.ScrollListenWebView;

/**
 * 鲜花/蛋糕 -商品详情
 */
public class FlowerAndCakeDeatailsActivity extends GMBaseActivity implements View.OnClickListener {

    /**
     * 商品ID
     */
    private String goods_id;

    /**
     * Filled asynchronously from the BuyGoodsBackInfo reply, and null until that reply arrives.
     */
    private String mobil;//商家号码
    private String shop_price;//商品价格
    private String market_price;//市场价格
    private String goods_name;//商品名称
    private String goods_thumb;//商品图片
    private boolean flag;
    private ImageView ivBack;
    private TextView tvProduct, tvDetails, tvTotalPrice;
    private View lineProduct, lineDetails;
    private ScrollListenWebView wv_content;
    private RelativeLayout rlShopcart;
    private Button btn_advance_order;

    /**
     * Every extra is a string except flag; shop_price and market_price must parse as floats,
     * because advanceOrder turns them into Float values.
     */
    public static void launch(Context _context, String goods_id, String shop_price, String market_price,
                              String goods_name, String goods_thumb, boolean flag) {
        Bundle _bundle = new Bundle();
        _bundle.putString("goods_id", goods_id);
        _bundle.putString("shop_price", shop_price);
        _bundle.putString("market_price", market_price);
        _bundle.putString("goods_name", goods_name);
        _bundle.putString("goods_thumb", goods_thumb);
        _bundle.putBoolean("flag", flag);
        ActivityUtil.startActivity(_context, FlowerAndCakeDeatailsActivity.class, _bundle);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_goods_details;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        ivBack = v(R.id.iv_back);
        tvProduct = v(R.id.tv_product);
        lineProduct = v(R.id.line_product);
        tvDetails = v(R.id.tv_details);
        lineDetails = v(R.id.line_details);
        rlShopcart = v(R.id.rl_shopcart);
        tvTotalPrice = v(R.id.tv_total_price);
        wv_content = v(R.id.wv_content);
        btn_advance_order = v(R.id.btn_advance_order);
    }

    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        goods_id = bundle.getString("goods_id");
        shop_price = bundle.getString("shop_price");
        market_price = bundle.getString("market_price");
        goods_name = bundle.getString("goods_name");
        goods_thumb = bundle.getString("goods_thumb");
        flag = bundle.getBoolean("flag");
    }

    @Override
    public void initData() {
        super.initData();

        // The total comes from the shared cart, not from this good, so it is the sum of everything
        // already in the cart.
        tvTotalPrice.setText("￥" + AppApplication.application.calculateCarMoneySum());

        wv_content.loadUrl("http://shop.example/newwisdom/wcmobile/?url=/html/goods_detail&goods_id=" + goods_id);
        httpData();
        setListener();

    }

    private void setListener() {

        ivBack.setOnClickListener(this);
        rlShopcart.setOnClickListener(this);
        btn_advance_order.setOnClickListener(this);
        wv_content.setOnScrollChangedCallback(new ScrollListenWebView.OnScrollChangedCallback() {
            @Override
            public void onScroll(int l, int t) {
                // t is the vertical scroll offset: beyond 25 the details tab gets the highlight
                // color and its underline, otherwise the product tab does. So t = 30 highlights
                // details, while t = 25 still highlights product.
                if (t > 25) {
                    tvProduct.setTextColor(Color.parseColor("#A0A0A0"));
                    lineProduct.setVisibility(View.INVISIBLE);
                    tvDetails.setTextColor(Color.parseColor("#C23029"));
                    lineDetails.setVisibility(View.VISIBLE);
                } else {
                    tvProduct.setTextColor(Color.parseColor("#C23029"));
                    lineProduct.setVisibility(View.VISIBLE);
                    tvDetails.setTextColor(Color.parseColor("#A0A0A0"));
                    lineDetails.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private void httpData() {
        BuyGoodsBackInfoReq backInfoReq = new BuyGoodsBackInfoReq();
        backInfoReq.goods_id = goods_id;
        backInfoReq.httpData(mContext, new GMApiHandler<BuyGoodsBackInfoResp>() {
            @Override
            public void onGMSuccess(BuyGoodsBackInfoResp obj) {
                mobil = obj.mobile;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the three views given setOnClickListener(this) reach this method, and each is
        // matched by id.
        switch (v.getId()) {
            case R.id.btn_advance_order:
                advanceOrder();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_shopcart:
                ShoppingCartActivity.launch(mContext);
                break;
        }
    }

    private void advanceOrder() {
        // An empty userName means no one is logged in, so the login screen opens and the cart is
        // left untouched.
        if (UserInfo.userName.equals("")) {
            UserLoginActivity.launch(mContext);
        } else {
            // Cart entries are matched by goods_id, so ordering the same good twice raises its
            // count instead of adding a row.
            FragmentShoppingCartBean bean = AppApplication.application.dao.find(goods_id);
            if (bean != null) {
                AppApplication.application.dao.update(goods_id, bean.goods_num + 1);
                // The in-memory entry is found by indexOf and replaced after its count is raised,
                // keeping the list in step with the dao update above; a count of 2 becomes 3 in
                // both.
                int position = AppApplication.application.list.indexOf(bean);
                bean.goods_num += 1;
                AppApplication.application.list.set(position, bean);
                AppApplication.application.isListChanged = true;
                ToastUtil.show("已加入购物车");
            } else {
                FragmentShoppingCartBean insertBean = new FragmentShoppingCartBean(
                        goods_id, goods_name, 1, goods_thumb, 0, Float.valueOf(shop_price), Float.valueOf(market_price));
                long insert = AppApplication.application.dao.insert(insertBean);
                // Only an insert result other than -1 updates the lists and shows the toast; on -1
                // nothing is added in memory.
                if (insert != -1) {
                    // list and cbList both get the new entry at index 0, so the two lists stay
                    // aligned by position, with the new row marked true.
                    AppApplication.application.list.add(0, insertBean);
                    AppApplication.application.cbList.add(0, true);
                    AppApplication.application.isListChanged = true;
                    ToastUtil.show("已加入购物车");
                }
            }
            // Recomputed after either branch changes the cart, so the total includes this order.
            tvTotalPrice.setText("￥" + AppApplication.application.calculateCarMoneySum());
        }
    }
}
