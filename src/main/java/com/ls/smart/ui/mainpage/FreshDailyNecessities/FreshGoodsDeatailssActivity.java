/*
 * Shows one product's detail page and lets the user order it. The launch bundle carries the goods
 * fields, and getIntentData copies them into fields. initData then parses the stock count, shows
 * the cart total, loads a web page for the goods id, wires the listeners and requests back-info
 * for the goods. The order button is wired only after that request succeeds. Depending on the
 * login state and the returned mobile number, a click opens the login screen, dials the number, or
 * adds one unit to the cart shared through AppApplication (its dao, list, cbList and isListChanged
 * flag).
 */
package com.ls.smart.ui.mainpage.FreshDailyNecessities;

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
import com.ls.smart.utils.CallPhone;
import com.ls.smart.views.ScrollListenWebView;

public class FreshGoodsDeatailssActivity extends GMBaseActivity implements View.OnClickListener {
    private ImageView ivBack;
    private TextView tvProduct;
    private View lineProduct;
    private TextView tvDetails;
    private View lineDetails;
    private RelativeLayout rlShopcart;
    private TextView tvTotalPrice;
    private ScrollListenWebView wv_content;
    private String goods_id;
    /**
     * Units this screen may still add to the cart. It starts as the parsed goods_number and drops
     * by one per add; at 0 the button only shows the out-of-stock toast.
     */
    private int num;
    private Button btn_advance_order;
    /**
     * Phone number from the back-info response; when it is non-empty, a click on the order button
     * dials it instead of adding to the cart.
     */
    private String mobil;
    private String shop_price;
    private String market_price;
    private String goods_name;
    private String goods_thumb;
    private String goods_number;

    private boolean flag;

    /**
     * Every value travels as a string, but goods_number is parsed with Integer.valueOf in
     * initData, and both prices are parsed with Float.valueOf when a new cart row is built, so
     * they must hold numeric text.
     */
    public static void launch(Context _context,String goods_id, String shop_price,String market_price, String goods_name, String goods_thumb,String goods_number,boolean flag) {
        Bundle bundle=new Bundle();
        bundle.putString("goods_id",goods_id);
        bundle.putString("shop_price",shop_price);
        bundle.putString("market_price",market_price);
        bundle.putString("goods_name",goods_name);
        bundle.putString("goods_thumb",goods_thumb);
        bundle.putString("goods_number",goods_number);
        bundle.putBoolean("flag",flag);
        ActivityUtil.startActivity(_context, FreshGoodsDeatailssActivity.class,bundle);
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
        goods_number = bundle.getString("goods_number");

        flag = bundle.getBoolean("flag");

    }

    @Override
    public void initData() {
        super.initData();
        // Integer.valueOf throws if goods_number is null or not an integer; for example, "12"
        // gives num 12.
        num = Integer.valueOf(goods_number);

        // The figure is the sum of the whole cart as computed by the application, not the price of
        // this item alone; it is recomputed after each add.
        tvTotalPrice.setText("￥"+AppApplication.application.calculateCarMoneySum());
        wv_content.loadUrl("http://test.example/newwisdom/wcmobile/?url=/html/goods_detail&goods_id="+goods_id);
        setListener();
        httpData();
    }

    private void setListener() {
        ivBack.setOnClickListener(this);
        rlShopcart.setOnClickListener(this);
        // Highlight the "details" tab once the page has scrolled past the product header
        wv_content.setOnScrollChangedCallback(new ScrollListenWebView.OnScrollChangedCallback() {
            @Override
            public void onScroll(int dx, int dy) {
                // A dy above 25 highlights the details tab and hides the product underline; 25 or
                // less restores the product tab. For example, dy 30 selects details and dy 10
                // selects product.
                if (dy>25){
                    tvProduct.setTextColor(Color.parseColor("#A0A0A0"));
                    lineProduct.setVisibility(View.INVISIBLE);
                    tvDetails.setTextColor(Color.parseColor("#C23029"));
                    lineDetails.setVisibility(View.VISIBLE);
                }else {
                    tvProduct.setTextColor(Color.parseColor("#C23029"));
                    lineProduct.setVisibility(View.VISIBLE);
                    tvDetails.setTextColor(Color.parseColor("#A0A0A0"));
                    lineDetails.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private void httpData() {
        BuyGoodsBackInfoReq backInfoReq=new BuyGoodsBackInfoReq();
        backInfoReq.goods_id=goods_id;
        // Until this request succeeds, this class sets no click listener on the order button, so
        // ordering depends on the response arriving.
        backInfoReq.httpData(mContext, new GMApiHandler<BuyGoodsBackInfoResp>() {
            @Override
            public void onGMSuccess(final BuyGoodsBackInfoResp data) {
                mobil = data.mobile;
                btn_advance_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty UserInfo.userName sends the user to the login screen, and
                        // nothing is added.
                        if (UserInfo.userName.equals("")){
                            UserLoginActivity.launch(mContext);
                        }else {
                            // An empty mobile in the response selects the cart path; any other
                            // value dials mobil.
                            if(data.mobile.equals("")){
                                if (num > 0) {
                                    // If the goods is already in the cart, its count goes up by
                                    // one in both the dao and the shared in-memory list, so the
                                    // two stay in step. isListChanged marks the list as modified
                                    // for its readers.
                                    FragmentShoppingCartBean bean = AppApplication.application.dao.find(goods_id);
                                    if (bean != null) {
                                        AppApplication.application.dao.update(goods_id, bean.goods_num + 1);
                                        int position = AppApplication.application.list.indexOf(bean);
                                        bean.goods_num++;
                                        AppApplication.application.list.set(position, bean);
                                        AppApplication.application.isListChanged = true;
                                        ToastUtil.show("已加入购物车");
                                    } else {
                                        // A new cart row starts with quantity 1, using the prices
                                        // passed at launch. It is inserted at index 0 of both list
                                        // and cbList so that entries at the same index still
                                        // belong together, and its cbList flag starts as true.
                                        FragmentShoppingCartBean fragmentShoppingCartBean = new FragmentShoppingCartBean(goods_id, goods_name, 1, goods_thumb, 0,Float.valueOf(shop_price),Float.valueOf(market_price));
                                        long result = AppApplication.application.dao.insert(fragmentShoppingCartBean);
                                        // An insert result of -1 is treated as failure and leaves
                                        // the in-memory lists and the flag untouched.
                                        if (result != -1) {
                                            AppApplication.application.list.add(0, fragmentShoppingCartBean);
                                            AppApplication.application.cbList.add(0, true);
                                            AppApplication.application.isListChanged = true;
                                            ToastUtil.show("已加入购物车");
                                        }
                                    }
                                    // For example, a goods_number of "2" allows two adds from this
                                    // screen; the third click shows the out-of-stock toast.
                                    num--;
                                    tvTotalPrice.setText("￥"+AppApplication.application.calculateCarMoneySum());
                                } else {
                                    ToastUtil.show("库存不足");
                                }
                            }else {
                                CallPhone.startCallPhone(mContext,mobil);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Handles only the back arrow and the cart icon; the order button gets its own listener once
     * the back-info request succeeds.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_shopcart:
                ShoppingCartActivity.launch(mContext);
                break;
        }
    }
}
