/*
 * Shows a points goods item in a WebView and lets the user add it to the shopping cart held by the
 * application object. launch passes every goods field as a string. getIntentData stores those
 * fields and parses the stock count, which exchange counts down by one per add. The cart is kept
 * both in a dao store and in the application's in-memory list with its parallel checkbox list, and
 * exchange updates both and sets the changed flag. Scrolling the page switches the highlighted tab
 * between product and details.
 */
package com.ls.smart.ui.mainpage.Integral;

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
import com.ls.smart.AppApplication;
import com.ls.smart.R;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.shoppingCart.FragmentShoppingCartBean;
import com.ls.smart.ui.Login.UserLoginActivity;
import com.ls.smart.ui.shoppingCart.ShoppingCartActivity;
import com.ls.smart.views.ScrollListenWebView;

/**
 * @描述：积分商品展示Activity
 */
public class IntegralDisplayActivity extends GMBaseActivity implements View.OnClickListener {

    private View lineProduct;
    private View lineDetails;
    private RelativeLayout rlShopcart;
    private TextView tvTotalPrice;
    private ScrollListenWebView wv_content;
    private ImageView ivBack;
    private TextView tvProduct;
    private TextView tvDetails;
    private Button btn_exchange;

    private String goods_id;
    private String goods_name;
    private String market_price;
    private String integral;
    private String goods_thumb;
    private String goods_number;
    /**
     * Stock left on this screen, parsed from goods_number and lowered by one after each add while
     * the screen stays open.
     */
    private int number;



    public static void launch(Context _context, String goods_id, String goods_name, String market_price , String integral , String goods_thumb ,String goods_number , String bt_name) {
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", goods_id);
        bundle.putString("goods_name", goods_name);
        bundle.putString("market_price", market_price);
        bundle.putString("integral", integral);
        bundle.putString("goods_thumb", goods_thumb);
        bundle.putString("goods_number", goods_number);
        bundle.putString("btName", bt_name);
        ActivityUtil.startActivity(_context, IntegralDisplayActivity.class, bundle);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_commdity_display;
    }

    @Override
    public void getIntentData(Bundle bundle) {
        goods_id = bundle.getString("goods_id");
        goods_name = bundle.getString("goods_name");
        market_price = bundle.getString("market_price");
        integral = bundle.getString("integral");
        goods_thumb = bundle.getString("goods_thumb");
        goods_number = bundle.getString("goods_number");
        // goods_number must hold decimal integer text. Integer.valueOf throws on null or any other
        // text, so every caller of launch has to supply it.
        number = Integer.valueOf(goods_number);
    }

    @Override
    protected void setupViews() {
        ivBack = v(R.id.iv_back);
        tvProduct = v(R.id.tv_product);
        lineProduct = v(R.id.line_product);
        tvDetails = v(R.id.tv_details);
        lineDetails = v(R.id.line_details);
        rlShopcart = v(R.id.rl_shopcart);
        tvTotalPrice = v(R.id.tv_total_price);
        wv_content = v(R.id.wv_content);
        btn_exchange = v(R.id.btn_exchange);
    }



    @Override
    public void initData() {
        // The cart total is shown on entry and refreshed again after each add in exchange.
        tvTotalPrice.setText("￥" + AppApplication.application.calculateCarMoneySum());
        wv_content.loadUrl("http://shop.example/newwisdom/wcmobile/?url=/html/goods_detail&goods_id=" + goods_id);
        btn_exchange.setText(getIntent().getExtras().getString("btName"));
        setListener();
    }

    private void setListener() {
        ivBack.setOnClickListener(this);
        rlShopcart.setOnClickListener(this);
        btn_exchange.setOnClickListener(this);
        wv_content.setOnScrollChangedCallback(new ScrollListenWebView.OnScrollChangedCallback() {

            @Override
            public void onScroll(int dx, int dy) {
                // Each branch sets both tabs, so exactly one is highlighted. For example, a second
                // callback value of 30 highlights details, while 25 or 10 highlights product.
                if (dy > 25) {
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_shopcart:
                ShoppingCartActivity.launch(mContext);
                break;
            case R.id.btn_exchange:
                exchange();
                break;
        }
    }

    private void exchange() {
        // Checks run in this order: login, then points against price, then stock. Each failing
        // check shows its own message and adds nothing.
        if (UserInfo.userName.equals("")){
            UserLoginActivity.launch(mContext);
        }else {
            // Both values are parsed as integers. For example, 500 points against a price of 300
            // passes, while 200 fails with the shortage toast.
            if (Integer.valueOf(UserInfo.jifen) >= Integer.valueOf(integral)) {
                if (number > 0){
                    // For an item already in the cart, the store count is raised first, then the
                    // same bean's count is incremented and written back to its slot in the list.
                    FragmentShoppingCartBean bean = AppApplication.application.dao.find(goods_id);
                    if (bean != null) {
                        AppApplication.application.dao.update(goods_id, bean.goods_num + 1);
                        int i = AppApplication.application.list.indexOf(bean);
                        bean.goods_num = bean.goods_num + 1;
                        AppApplication.application.list.set(i, bean);
                        AppApplication.application.isListChanged = true;
                        ToastUtil.show("已加入购物车");
                    } else {
                        // A new entry starts with a count of 1, takes the integral price as an int
                        // and the market price parsed as a float; all three strings must parse or
                        // this line throws.
                        FragmentShoppingCartBean bean1 = new FragmentShoppingCartBean(goods_id, goods_name, 1, goods_thumb, Integer.valueOf(integral), 0, Float.valueOf(market_price));
                        long id = AppApplication.application.dao.insert(bean1);
                        // An id of -1 from insert skips the list updates and the toast, but the
                        // total refresh and stock decrement below still run.
                        if (id != -1) {
                            // New entries go in at index 0 of both list and cbList, keeping the
                            // two aligned, with the new item starting checked.
                            AppApplication.application.list.add(0, bean1);
                            AppApplication.application.cbList.add(0, true);
                            AppApplication.application.isListChanged = true;
                            ToastUtil.show("已加入购物车");
                        }
                    }
                    // The label is recalculated from the whole cart, so it reflects the count just
                    // added.
                    tvTotalPrice.setText("￥" + AppApplication.application.calculateCarMoneySum());
                    number -- ;
                }else {
                    ToastUtil.show("库存不足");
                }
            }else {
                ToastUtil.show("您的当前积分不足!无法加入购物车");
            }
        }
    }
}
