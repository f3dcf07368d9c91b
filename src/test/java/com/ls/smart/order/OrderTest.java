/*
 * Covers orders under Robolectric against a stub server: placing one from a cart bean, paying with
 * WeChat or points, the to-pay tab with cancelling, order details with receipt, evaluation and
 * deletion, and the after-sales list. Every test starts logged in as user 1001. Most tests read or
 * change rows of the stub's orders table through order and s, then check both the screens and the
 * stored values. The static helpers login, app, started and text are shared with CartTest.
 */
package com.ls.smart.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ls.smart.AppApplication;
import com.ls.smart.R;
import com.ls.smart.StubTest;
import com.ls.smart.db.dao.ShoppingCartDataDao;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.personCenter.MyOrdersResp;
import com.ls.smart.entity.shoppingCart.FragmentShoppingCartBean;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.*;
import com.ls.smart.ui.personCenter.*;
import com.ls.smart.utils.UserInfoDB;
import com.ls.smart.wxapi.ResultActivity;
import com.ls.smart.wxapi.WXPayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Orders: placing one, paying (points, WeChat), my orders by state, details, evaluation, after-sales. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest extends StubTest {

    @Before
    public void logIn() {
        login("1001", "13800000001");
    }

    /**
     * Sets the static user name and the stored user id and mobile. The application's cart DAO is
     * replaced last, after the user id is stored.
     */
    static void login(String id, String mobile) {
        UserInfo.userName = id;
        UserInfoDB.save(app(), "userId", id);
        UserInfoDB.saveUserInfo(mobile, app());
        AppApplication.application.dao = new ShoppingCartDataDao(app());
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the activity last started (by any screen). */
    static <T extends Activity> T started(Class<T> c) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static String text(Object screen, int id) {
        View v = screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((View) screen).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** The user's stored order whose first goods is goodsId. */
    static JsonObject order(String user, String goodsId) {
        // Scans the stub's orders table and matches on the user and the first goods only,
        // returning null when none match. Tests keep the returned object and read it again after
        // actions, so they rely on the table handing out its stored objects.
        for (JsonObject o : server.store().table("orders"))
            if (s(o, "user_id").equals(user) && s(o.getAsJsonArray("goodsarr").get(0).getAsJsonObject(), "goods_id").equals(goodsId)) return o;
        return null;
    }

    static String s(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    @Test
    public void placeOrderWithSelfPickupThenWeChatLeavesItUnpaid() {
        FragmentShoppingCartBean bean = new FragmentShoppingCartBean("204", "有机菠菜", 1, "", 0, 4.8f, 6f);
        // The spinach goes into the DAO and the in-memory list, and into cbList as selected, so
        // the order screen starts from a cart that holds it.
        AppApplication.application.dao.insert(bean);
        AppApplication.application.list.add(bean);
        AppApplication.application.cbList.add(true);
        ArrayList<FragmentShoppingCartBean> buy = new ArrayList<>();
        buy.add(bean);
        ConfirmOrderActivity.launch(app(), buy);
        ConfirmOrderActivity confirm = started(ConfirmOrderActivity.class);
        // The confirm screen loads the consignee from the stub; the checks wait until the name
        // shows.
        waitFor(() -> text(confirm, R.id.tv_name).equals("张三"));
        confirm.findViewById(R.id.ll_delivery_fee).performClick();
        DeliveryMethodActivity method = started(DeliveryMethodActivity.class);
        method.findViewById(R.id.rl_self).performClick();
        // Robolectric does not carry results between separately built activities. The delivery
        // screen's result code and intent are therefore handed to the confirm screen by hand.
        shadowOf(confirm).receiveResult(method.getIntent(), shadowOf(method).getResultCode(), shadowOf(method).getResultIntent());
        assertEquals("自取", text(confirm, R.id.tv_delivery_method));

        confirm.findViewById(R.id.btn_confirm_order).performClick();
        soon(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        JsonObject o = order("1001", "204");
        // Self pickup makes the fee 0.00, and the goods total is 4.80, the 4.8f given to the bean.
        assertEquals("4.80 0.00 张三", s(o, "good_total_price") + " " + s(o, "shipping_fee") + " " + s(o, "consignee"));
        // Placing the order removes the spinach from the local cart.
        assertNull(AppApplication.application.dao.find("204"));
        PaymentMethodActivity pay = started(PaymentMethodActivity.class);
        assertEquals("￥4.80", text(pay, R.id.tv_money));
        pay.findViewById(R.id.btn_pay).performClick();
        started(WXPayActivity.class);
        // Without WeChat on the emulated device, payment stops at a toast. A prepay row keyed by
        // the order_sn was already recorded, and the order stays unpaid.
        waitFor(() -> "您没有安装微信".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(s(o, "order_sn"), s(server.store().table("prepays").get(0), "out_trade_no"));
        assertEquals("0", s(o, "pay_status"));

        ResultActivity result = Robolectric.buildActivity(ResultActivity.class).setup().get();
        result.onWindowFocusChanged(true);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_commit).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void unpaidPointsOrderIsPaidFromItsDetails() {
        // Order 216 is stored unpaid. State "0" opens it as awaiting payment, and the go-pay
        // button leads to the points payment.
        JsonObject o = order("1001", "216");
        OrderDetailsActivity.launch(app(), s(o, "order_id"), "0");
        OrderDetailsActivity details = started(OrderDetailsActivity.class);
        waitFor(() -> text(details, R.id.tv_order_sn).equals(s(o, "order_sn")));
        assertEquals("待付款", text(details, R.id.tv_order_state));
        details.findViewById(R.id.tv_go_pay).performClick();
        IntegralConfirmPayActivity pay = started(IntegralConfirmPayActivity.class);
        assertEquals("300积分", text(pay, R.id.tv_integral_pay));
        pay.findViewById(R.id.btn_pay).performClick();
        waitFor(pay::isFinishing);
        started(PayFinishActivity.class);
        // Paying 300 points takes the user from 520 to 220 and marks the order paid.
        assertEquals(220, server.store().userById("1001").rank_points);
        assertEquals("1", s(o, "pay_status"));
    }

    @Test
    public void tooFewPointsAreRefused() {
        // User 1002 has 80 points, so an 800-point payment is refused. The screen stays open and
        // the order stays unpaid.
        login("1002", "13800000002");
        JsonObject o = order("1002", "215");
        IntegralConfirmPayActivity.launch(app(), s(o, "order_id"), "800");
        IntegralConfirmPayActivity pay = started(IntegralConfirmPayActivity.class);
        pay.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> "积分不足，当前积分80".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        assertEquals("0", s(o, "pay_status"));
    }

    @Test
    public void myOrdersToPayTabListsUnpaidOrdersAndCancelsOne() {
        MyOrdersActivity.launch(app(), 1);
        MyOrdersActivity orders = started(MyOrdersActivity.class);
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this is
        // the page at position 1, the to-pay tab.
        ListView lv = orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1").getView().findViewById(R.id.lv);
        waitFor(() -> lv.getAdapter() != null);
        JsonObject o = order("1001", "201");
        assertEquals("红富士苹果 有机菠菜", text(lv.getAdapter().getView(0, null, lv), R.id.tv_name) + " " + text(lv.getAdapter().getView(1, null, lv), R.id.tv_name));
        // Rows 0 and 1 are the two goods of the order holding apples and spinach. Row 2 is that
        // order's footer with the operation and cancel buttons.
        View footer = lv.getAdapter().getView(2, null, lv);
        assertEquals("去支付", text(footer, R.id.tv_operation));
        footer.findViewById(R.id.tv_cancel_order).performClick();
        soon(() -> text(footer, R.id.tv_operation).equals("订单已关闭"));
        assertEquals("2", s(o, "order_status"));
    }

    @Test
    public void detailsConfirmReceiptAndDeleteClosedOrder() {
        JsonObject o = order("1001", "208");
        o.addProperty("shipping_fee", "5.00"); // goods 45.00 and a delivery fee of 5.00
        o.addProperty("good_total_price", "50.00");
        OrderDetailsActivity.launch(app(), s(o, "order_id"), "1");
        OrderDetailsActivity details = started(OrderDetailsActivity.class);
        // With state "1", the action button reads confirm receipt once the order has loaded.
        waitFor(() -> text(details, R.id.tv_go_pay).equals("确认收货"));
        // The shown price is 50.00 − 5.00 = 45.0, formatted with one decimal.
        assertEquals("￥45.0", text(details, R.id.tv_total_price));
        details.findViewById(R.id.tv_go_pay).performClick();
        waitFor(() -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()));
        // Confirming receipt stores receive_status 1 and moves the screen to awaiting evaluation.
        assertEquals("1 待评价 等待评价", s(o, "receive_status") + " " + text(details, R.id.tv_order_state) + " " + text(details, R.id.tv_go_pay));
        details.findViewById(R.id.tv_go_pay).performClick(); // now it offers the evaluation
        started(EvaluateOrderActivity.class);

        // Order 206 opened with state "4" offers deletion. Deleting finishes the screen and
        // removes the order from the stub's table.
        OrderDetailsActivity.launch(app(), s(order("1001", "206"), "order_id"), "4");
        OrderDetailsActivity closed = started(OrderDetailsActivity.class);
        waitFor(() -> text(closed, R.id.tv_go_pay).equals("删除订单"));
        closed.findViewById(R.id.tv_go_pay).performClick();
        waitFor(closed::isFinishing);
        assertNull(order("1001", "206"));
    }

    @Test
    public void evaluateNeedsTextThenIsStored() {
        JsonObject o = order("1001", "203");
        EvaluateOrderActivity.launch(app(), s(o, "order_id"));
        EvaluateOrderActivity evaluate = started(EvaluateOrderActivity.class);
        // An empty evaluation is refused on the spot: the toast is already shown when the click
        // returns.
        evaluate.findViewById(R.id.bt_commit).performClick();
        assertEquals("请输入您的评价内容", ShadowToast.getTextOfLatestToast());
        ((EditText) evaluate.findViewById(R.id.et_evaluate)).setText("很新鲜");
        evaluate.findViewById(R.id.bt_commit).performClick();
        soon(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("很新鲜 1", s(o, "evaluate") + " " + s(o, "evaluate_status"));
    }

    @Test
    public void afterSalesListsPaidOrdersAndOpensTheRefundPage() {
        ExchangeActivity.launch(app());
        ListView lv = started(ExchangeActivity.class).findViewById(R.id.lv);
        waitFor(() -> lv.getAdapter() != null);
        // Row 0 shows the first paid order's number, and row 1 holds its operate button. That
        // button opens the refund application with the order's id and first goods id.
        MyOrdersResp first = (MyOrdersResp) lv.getAdapter().getItem(0);
        assertEquals(first.order_sn, text(lv.getAdapter().getView(0, null, lv), R.id.tv_order_sn));
        lv.getAdapter().getView(1, null, lv).findViewById(R.id.btn_operate).performClick();
        Intent apply = started(ApplyForAfterSalesActivity.class).getIntent();
        assertEquals(first.order_id + " " + first.goodsarr.get(0).goods_id, apply.getStringExtra("order_id") + " " + apply.getStringExtra("goods_id"));
    }
}
