/*
 * Shows one product's detail page in a web view, with a tab highlight that follows scrolling, and
 * an order button that either adds the product to the app-wide shopping cart or dials a phone
 * number. Each launch overload stores a type code in the bundle, and getIntentData uses that code
 * to recover the product object and goods_id. initData then loads the page, wires the listeners
 * and calls httpData. The success handler of httpData is what installs the order button's click
 * logic, so the button has no handler until that request succeeds. Cart changes write to the
 * shared AppApplication dao, list and cbList together.
 */
package com.ls.smart.ui.mainpage.FreshDailyNecessities;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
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
import com.ls.smart.entity.homePager.HomeCarouselResp;
import com.ls.smart.entity.mainpage.orderMeal.OrderMealMealListResp;
import com.ls.smart.entity.mainpage.orderMeal.OrderMealOrderMealAdResp;
import com.ls.smart.entity.shope.BuyGoodsBackInfoReq;
import com.ls.smart.entity.shope.BuyGoodsBackInfoResp;
import com.ls.smart.entity.shoppingCart.FragmentShoppingCartBean;
import com.ls.smart.ui.Login.UserLoginActivity;
import com.ls.smart.ui.shoppingCart.ShoppingCartActivity;
import com.ls.smart.utils.CallPhone;
import com.ls.smart.views.ScrollListenWebView;

public class FreshGoodsDeatailsActivity extends GMBaseActivity implements View.OnClickListener {
    /**
     * Launch mode. Modes 1, 2 and 4 carry a serialized product object under "goods", and mode 3
     * carries only a goods_id string. The mode selects which product field getIntentData, initData
     * and the order handler read.
     */
    private int type;
    private boolean flag;
    private String goods_id;
    private WindowManager wm;
    /**
     * Display height in pixels, read once in setupViews. The scroll handler compares scroll
     * offsets against a third of it.
     */
    private int height;
    private ImageView ivBack;
    private TextView tvProduct;
    private View lineProduct;
    private TextView tvDetails;
    private View lineDetails;
    private RelativeLayout rlShopcart;
    private TextView tvTotalPrice;
    private ScrollListenWebView wv_content;
    private Button btn_advance_order;
    /**
     * Phone number from the back-info response. The order button dials it when the response's
     * mobile is non-empty.
     */
    private String mobil;
    /**
     * Working copy of the product's stock count during one order-button click. It is parsed from
     * goods_number and written back after decrementing.
     */
    private int num;
    private OrderMealOrderMealAdResp orderMealOrderMealAdResp;
    private OrderMealMealListResp orderMealMealListResp;
    private HomeCarouselResp homeCarouselResp;


    /**
     * getIntentData casts "goods" according to type, so the type passed must match the object. Use
     * 1 for this overload, 2 for the list response, 4 for the carousel response and 3 for the
     * id-only overload.
     */
    public static void launch(Context _context, OrderMealOrderMealAdResp resp, boolean flag, int type) {
        Bundle b = new Bundle();
        b.putSerializable("goods", resp);
        b.putBoolean("flag", flag);
        b.putInt("type", type);
        ActivityUtil.startActivity(_context, FreshGoodsDeatailsActivity.class, b);
    }

    public static void launch(Context _context, OrderMealMealListResp resp, boolean flag, int type) {
        Bundle b = new Bundle();
        b.putSerializable("goods", resp);
        b.putBoolean("flag", flag);
        b.putInt("type", type);
        ActivityUtil.startActivity(_context, FreshGoodsDeatailsActivity.class, b);
    }

    /**
     * No flag is stored here, so getBoolean later returns false for this launch.
     */
    public static void launch(Context _context, HomeCarouselResp resp, int type) {
        Bundle b = new Bundle();
        b.putSerializable("goods", resp);
        b.putInt("type", type);
        ActivityUtil.startActivity(_context, FreshGoodsDeatailsActivity.class, b);
    }

    /**
     * Only goods_id is stored, so this overload works only with type 3, the one case that reads
     * the "goods_id" key.
     */
    public static void launch(Context _context, String goods_id, boolean flag, int type) {
        Bundle b = new Bundle();
        b.putString("goods_id", goods_id);
        b.putBoolean("flag", flag);
        b.putInt("type", type);
        ActivityUtil.startActivity(_context, FreshGoodsDeatailsActivity.class, b);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_goods_details;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        ivBack = (ImageView) v(R.id.iv_back);

        tvProduct = (TextView) v(R.id.tv_product);
        lineProduct = v(R.id.line_product);

        tvDetails = (TextView) v(R.id.tv_details);
        lineDetails = v(R.id.line_details);

        rlShopcart = (RelativeLayout) v(R.id.rl_shopcart);

        tvTotalPrice = (TextView) v(R.id.tv_total_price);

        wv_content = (ScrollListenWebView) v(R.id.wv_content);

        btn_advance_order = (Button) v(R.id.btn_advance_order);

        wm = getWindowManager();
        height = wm.getDefaultDisplay().getHeight();
    }

    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        if (bundle != null) {
            type = bundle.getInt("type");
            flag = bundle.getBoolean("flag");
        }
        // A type outside 1 to 4 matches no case here, so goods_id stays null.
        switch (type) {
            case 1:
                orderMealOrderMealAdResp = (OrderMealOrderMealAdResp) bundle.getSerializable("goods");
                goods_id = orderMealOrderMealAdResp.goods_id;
                break;
            case 2:
                orderMealMealListResp = (OrderMealMealListResp) bundle.getSerializable("goods");
                goods_id = orderMealMealListResp.goods_id;
                break;
            case 3:
                goods_id = bundle.getString("goods_id");
                break;
            case 4:
                homeCarouselResp = (HomeCarouselResp) bundle.getSerializable("goods");
                goods_id = homeCarouselResp.goods_id;
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Shows the cart total on entry. The order handler recomputes it after each add.
        tvTotalPrice.setText("￥" + AppApplication.application.calculateCarMoneySum());
        // Loads the detail page for the product id. Case 3 also hides the order button, which is
        // why the add-to-cart switch below has no case 3.
        switch (type) {
            case 1:
                wv_content.loadUrl("http://test.shop.example/newwisdom/wcmobile/?url=/html/goods_detail&goods_id=" + orderMealOrderMealAdResp.goods_id);
                break;
            case 2:
                wv_content.loadUrl("http://test.shop.example/newwisdom/wcmobile/?url=/html/goods_detail&goods_id=" + orderMealMealListResp.goods_id);
                break;
            case 3:
                wv_content.loadUrl("http://test.shop.example/newwisdom/wcmobile/?url=/html/goods_detail&goods_id=" + goods_id);
                btn_advance_order.setVisibility(View.GONE);
                break;
            case 4:
                wv_content.loadUrl("http://test.shop.example/newwisdom/wcmobile/?url=/html/goods_detail&goods_id=" + homeCarouselResp.goods_id);
                break;
        }
        // Listeners are wired first, then httpData runs. The order button's click handler exists
        // only after httpData succeeds.
        setListener();
        httpData();
    }

    private void setListener() {
        ivBack.setOnClickListener(this);
        rlShopcart.setOnClickListener(this);

        wv_content.setOnScrollChangedCallback(new ScrollListenWebView.OnScrollChangedCallback() {
            @Override
            public void onScroll(int dx, int dy) {
                // Past a third of the screen height the details tab is highlighted, otherwise the
                // product tab. On a 1920-pixel display the limit is 1920/3 = 640, so dy 641
                // switches to details and dy 640 does not.
                if (dy > height / 3) {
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

    /**
     * Requests back info for goods_id. The response's mobile decides what the order button does:
     * an empty value means add to cart, and a non-empty value means call that number.
     */
    private void httpData() {
        BuyGoodsBackInfoReq backInfoReq = new BuyGoodsBackInfoReq();
        backInfoReq.goods_id = goods_id;
        backInfoReq.httpData(mContext, new GMApiHandler<BuyGoodsBackInfoResp>() {
            @Override
            public void onGMSuccess(final BuyGoodsBackInfoResp data) {
                mobil = data.mobile;
                btn_advance_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty user name sends the user to the login screen instead of
                        // ordering.
                        if (UserInfo.userName.equals("")) {
                            UserLoginActivity.launch(mContext);
                        } else {
                            if (data.mobile.equals("")) {
                                switch (type) {
                                    case 1:
                                        // Stock check: goods_number is parsed from a string, and a
                                        // non-numeric value throws NumberFormatException. At zero
                                        // or below, a toast is shown and nothing is added.
                                        num = Integer.valueOf(orderMealOrderMealAdResp.goods_number);
                                        if (num > 0) {
                                            // Existing cart entry: the database count is raised by
                                            // one, then the same bean is incremented and written
                                            // back at its list position, so the database and the
                                            // in-memory list agree.
                                            FragmentShoppingCartBean bean = AppApplication.application.dao.find(orderMealOrderMealAdResp.goods_id);
                                            if (bean != null) {
                                                AppApplication.application.dao.update(orderMealOrderMealAdResp.goods_id, bean.goods_num + 1);
                                                int position = AppApplication.application.list.indexOf(bean);
                                                bean.goods_num++;
                                                AppApplication.application.list.set(position, bean);
                                                AppApplication.application.isListChanged = true;
                                                ToastUtil.show("已加入购物车");
                                            } else {
                                                // New entry with quantity 1 and prices parsed as
                                                // floats. Only when insert does not return -1 is it
                                                // added at the front of list, with a matching true
                                                // at the front of cbList, so the two lists stay
                                                // aligned by index.
                                                FragmentShoppingCartBean bean1 = new FragmentShoppingCartBean(orderMealOrderMealAdResp.goods_id, orderMealOrderMealAdResp
                                                        .goods_name, 1, orderMealOrderMealAdResp.goods_img, 0, Float.valueOf(orderMealOrderMealAdResp.shop_price), Float.valueOf(orderMealOrderMealAdResp
                                                        .market_price));
                                                if (AppApplication.application.dao.insert(bean1) != -1) {
                                                    AppApplication.application.list.add(0, bean1);
                                                    AppApplication.application.cbList.add(0, true);
                                                    AppApplication.application.isListChanged = true;
                                                    ToastUtil.show("已加入购物车");
                                                }
                                            }
                                            // The decrement runs after either branch, so the local
                                            // stock falls by one for each tap that passes the
                                            // check. With goods_number "2", two taps add to the
                                            // cart, the count becomes "0", and a third tap only
                                            // shows the stock toast.
                                            num--;
                                            orderMealOrderMealAdResp.goods_number = "" + num;
                                        } else {
                                            ToastUtil.show("库存不足");
                                        }
                                        break;
                                    case 2:
                                        // Same flow as case 1, reading the list-response product.
                                        num = Integer.valueOf(orderMealMealListResp.goods_number);
                                        if (num > 0) {
                                            FragmentShoppingCartBean bean = AppApplication.application.dao.find(orderMealMealListResp.goods_id);
                                            if (bean != null) {
                                                AppApplication.application.dao.update(orderMealMealListResp.goods_id, bean.goods_num + 1);
                                                int position = AppApplication.application.list.indexOf(bean);
                                                bean.goods_num++;
                                                AppApplication.application.list.set(position, bean);
                                                AppApplication.application.isListChanged = true;
                                                ToastUtil.show("已加入购物车");
                                            } else {
                                                FragmentShoppingCartBean bean1 = new FragmentShoppingCartBean(orderMealMealListResp.goods_id, orderMealMealListResp
                                                        .goods_name, 1, orderMealMealListResp.goods_img, 0, Float.valueOf(orderMealMealListResp.shop_price), Float.valueOf(orderMealMealListResp
                                                        .market_price));
                                                if (AppApplication.application.dao.insert(bean1) != -1) {
                                                    AppApplication.application.list.add(0, bean1);
                                                    AppApplication.application.cbList.add(0, true);
                                                    AppApplication.application.isListChanged = true;
                                                    ToastUtil.show("已加入购物车");
                                                }
                                            }
                                            num--;
                                            orderMealMealListResp.goods_number = "" + num;
                                        } else {
                                            ToastUtil.show("库存不足");
                                        }
                                        break;
                                    case 4:
                                        // Same flow as case 1, reading the carousel product.
                                        num = Integer.valueOf(homeCarouselResp.goods_number);
                                        if (num > 0) {
                                            FragmentShoppingCartBean bean = AppApplication.application.dao.find(homeCarouselResp.goods_id);
                                            if (bean != null) {
                                                AppApplication.application.dao.update(homeCarouselResp.goods_id, bean.goods_num + 1);
                                                int position = AppApplication.application.list.indexOf(bean);
                                                bean.goods_num++;
                                                AppApplication.application.list.set(position, bean);
                                                AppApplication.application.isListChanged = true;
                                                ToastUtil.show("已加入购物车");
                                            } else {
                                                FragmentShoppingCartBean bean1 = new FragmentShoppingCartBean(homeCarouselResp.goods_id, homeCarouselResp.goods_name, 1, homeCarouselResp
                                                        .goods_img, 0, Float.valueOf(homeCarouselResp.shop_price), Float.valueOf(homeCarouselResp.market_price));
                                                if (AppApplication.application.dao.insert(bean1) != -1) {
                                                    AppApplication.application.list.add(0, bean1);
                                                    AppApplication.application.cbList.add(0, true);
                                                    AppApplication.application.isListChanged = true;
                                                    ToastUtil.show("已加入购物车");
                                                }
                                            }
                                            num--;
                                            homeCarouselResp.goods_number = "" + num;
                                        } else {
                                            ToastUtil.show("库存不足");
                                        }
                                        break;
                                }
                                // Recomputed after the switch so the displayed total includes the
                                // item just added.
                                tvTotalPrice.setText("￥" + AppApplication.application.calculateCarMoneySum());
                            } else {
                                // A non-empty mobile means this product is ordered by phone, so
                                // the handler dials the number instead of touching the cart.
                                CallPhone.startCallPhone(mContext, mobil);
                            }
                        }
                    }
                });

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The back icon closes this screen, and the cart area opens the shopping cart screen.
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
