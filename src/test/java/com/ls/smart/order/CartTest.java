/*
 * Drives the shopping cart end to end under Robolectric. Goods are added from product-detail
 * screens. Then the cart tab of a freshly built main screen is checked for row order, the total,
 * edit-mode quantity changes, selection, deletion and clearing. Login, the application context,
 * the next started screen and view text come from OrderTest's static helpers. byText finds a view
 * by its visible label where no id is used.
 */
package com.ls.smart.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ls.smart.AppApplication;
import com.ls.smart.R;
import com.ls.smart.StubTest;
import com.ls.smart.ui.MainActivity;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.ProductDetailsActivity;
import com.ls.smart.ui.shoppingCart.ShoppingCartActivity;
import com.ls.smart.ui.shoppingCart.ShoppingCartFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.ls.smart.order.OrderTest.app;
import static com.ls.smart.order.OrderTest.started;
import static com.ls.smart.order.OrderTest.text;
import static org.junit.Assert.*;

/** The shopping cart tab over the per-user cart database. */
@RunWith(RobolectricTestRunner.class)
public class CartTest extends StubTest {

    /** The first shown view whose text is t. */
    static View byText(View v, String t) {
        // The search is depth-first and checks a view before its children, so the first match in
        // layout order is returned. The label must equal the whole text exactly.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(t)) return v;
        // Testing instanceof in the loop condition lets a plain view skip the loop and fall
        // through to null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = byText(((ViewGroup) v).getChildAt(i), t);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void cartKeepsAddedGoodsExpiredAtTheTailAndTotalsTheRest() {
        OrderTest.login("1001", "13800000001");
        ProductDetailsActivity.launch(app(), "152", "213", "25.90", "32.00", "卷纸", "/stub/img/goods_213.png", "100", "26", false);
        started(ProductDetailsActivity.class).findViewById(R.id.btn_add_cart).performClick();
        ProductDetailsActivity.launch(app(), "127", "201", "12.80", "16.00", "红富士苹果", "/stub/img/goods_201.png", "100", "13", false);
        ProductDetailsActivity apple = started(ProductDetailsActivity.class);
        apple.findViewById(R.id.btn_add_cart).performClick();
        // A second tap on the same goods adds another piece. The total of 25.90 + 2 × 12.80 =
        // 51.50 and the cart badge of 1 + 2 = 3 pieces both follow from it.
        apple.findViewById(R.id.btn_add_cart).performClick();
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        assertEquals("￥51.50", text(apple, R.id.tv_total_price));
        apple.findViewById(R.id.rl_shopcart).performClick();
        assertNotNull(byText(started(ShoppingCartActivity.class).getWindow().getDecorView(), "购物车(3)"));

        // Child 3 of the bottom tab bar opens the cart fragment, which is then found by its type.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.ll_bottom_tabs)).getChildAt(3).performClick();
        View v = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ShoppingCartFragment).findFirst().get().getView();
        AppApplication a = AppApplication.application;
        ListView lv = v.findViewById(R.id.lv);
        waitFor(() -> lv.getAdapter() != null);
        // 卷纸 is off sale: moved to the tail, out of the total, shown as expired.
        assertEquals("213", a.list.get(1).goods_id);
        assertEquals("卷纸", text(lv.getAdapter().getView(1, null, lv), R.id.tv_name_lose));
        // Only the two apples count, so 2 × 12.80 = 25.60, on screen and as the application
        // computes it.
        assertEquals("25.60", text(v, R.id.car_money_num));
        assertEquals("25.60", a.calculateCarMoneySum());

        byText(v, "编辑").performClick();
        View row = lv.getAdapter().getView(0, null, lv);
        // In edit mode the row's add button raises the stored count of goods 201 from 2 to 3.
        // Leaving edit mode then shows 3 × 12.80 = 38.40.
        row.findViewById(R.id.add).performClick();
        assertEquals(3, a.dao.find("201").goods_num);
        byText(v, "完成").performClick();
        assertEquals("38.40", text(v, R.id.car_money_num));
        // Unchecking the only valid row brings the total to 0.00, and settling with nothing
        // selected is refused with a toast.
        row.findViewById(R.id.check).performClick();
        waitFor(() -> text(v, R.id.car_money_num).equals("0.00"));
        v.findViewById(R.id.cart_btn_settlement).performClick();
        assertEquals("请选择要购买商品", ShadowToast.getTextOfLatestToast());

        row.findViewById(R.id.check).performClick();
        // With the row checked again and edit mode on, the settlement button deletes the selected
        // goods from the DAO. The clear button then empties the whole cart, expired roll included.
        byText(v, "编辑").performClick();
        v.findViewById(R.id.cart_btn_settlement).performClick();
        assertNull(a.dao.find("201"));
        v.findViewById(R.id.btn_clear).performClick();
        assertEquals(0, a.dao.findAll().size());
        assertNotNull(byText(v, "购物车(0)"));
    }
}
