/*
 * Covers the points mall under Robolectric against a stub server: the mall reached from the main
 * screen, and the exchangeable-goods screen with its limits against the user's points. It also
 * covers the intro screen, which leads to details, goods pages and an exchange order paid with
 * points. Every test starts logged in as user 1001 with 520 points on the stub. pick opens a grid
 * item once its adapter is set.
 */
package com.ls.smart.person;

import android.app.Activity;
import android.content.Context;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ls.smart.AppApplication;
import com.ls.smart.R;
import com.ls.smart.Screens;
import com.ls.smart.StubTest;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.ui.MainActivity;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.FreshGoodsDeatailsActivity;
import com.ls.smart.ui.mainpage.Integral.CommodityDisplayActivity;
import com.ls.smart.ui.mainpage.Integral.IntegralActivity;
import com.ls.smart.ui.mainpage.Integral.IntegralDetailActivity;
import com.ls.smart.ui.mainpage.Integral.IntegralDisplayActivity;
import com.ls.smart.ui.mainpage.Integral.IntegralExchangeActivity;
import com.ls.smart.ui.mainpage.Integral.IntegralForActivity;
import com.ls.smart.ui.mainpage.Integral.IntegralsActivity;
import com.ls.smart.utils.UserInfoDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The points mall: my points and exchangeable goods, a goods' display, an exchange order, the intro. */
@RunWith(RobolectricTestRunner.class)
public class PointsMallTest extends StubTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void loggedIn() {
        // Static points, stored user data and toasts are reset, and the stub balance is set back
        // to 520 so each test begins from the same points.
        UserInfo.jifen = "";
        UserInfoDB.ClearData(ctx);
        ShadowToast.reset();
        PersonJobsTest.logIn(ctx, "1001", "13800000001");
        server.store().userById("1001").rank_points = 520;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void pick(Activity a, int grid, int position) {
        AdapterView<?> gv = a.findViewById(grid);
        // The wait comes first because the click goes through the adapter; the click itself passes
        // no view, only the position.
        waitFor(() -> gv.getAdapter() != null);
        gv.performItemClick(null, position, 0);
    }

    @Test
    public void myPointsAndGoodsToTheCart() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_welfare).performClick();
        IntegralsActivity mall = Screens.next(main, IntegralsActivity.class);
        waitFor(() -> text(mall, R.id.tv_integral).equals("520") && Screens.visibleText(mall).contains("雨伞"));
        // The visible text puts a goods' name and its points on separate lines.
        assertTrue(Screens.visibleText(mall).contains("保温杯\n800"));
        pick(mall, R.id.gv, 1);
        IntegralDisplayActivity display = Screens.next(mall, IntegralDisplayActivity.class);
        display.findViewById(R.id.btn_exchange).performClick();
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        // Item 1 is the 300-point goods 216, and the exchange button puts it in the cart with its
        // points.
        assertEquals(300, AppApplication.application.dao.find("216").integral);
    }

    @Test
    public void exchangeableGoodsRefuseWhatMyPointsCannotPay() {
        UserInfo.jifen = "520"; // as login sets it
        IntegralForActivity mine = Robolectric.buildActivity(IntegralForActivity.class).setup().get();
        waitFor(() -> Screens.visibleText(mine).contains("保温杯"));
        assertEquals("520", text(mine, R.id.tv_integral));
        pick(mine, R.id.gv, 0);
        Screens.next(mine, IntegralDisplayActivity.class).findViewById(R.id.btn_exchange).performClick();
        // Item 0 costs 800 points, more than 520, so it is not added to the cart.
        assertEquals("您的当前积分不足!无法加入购物车", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cartIconCountsEveryPieceInTheCartAgainstMyPoints() {
        UserInfo.jifen = "1000";
        AdapterView<?> gv = Robolectric.buildActivity(IntegralForActivity.class).setup().get().findViewById(R.id.gv);
        waitFor(() -> gv.getAdapter() != null);
        for (int i = 0; i < 4; i++) gv.getAdapter().getView(1, null, gv).findViewById(R.id.iv_shopping_cart).performClick();
        assertEquals("加入失败，您加购物车的积分商品总额大于您的积分余额", ShadowToast.getTextOfLatestToast());
        assertEquals(3, AppApplication.application.dao.find("216").goods_num); // 3 × 300 points fit in 1000, a fourth does not
    }

    @Test
    public void exchangeOrderWithAddressPaidWithPoints() {
        IntegralActivity intro = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        // The intro shows how points are earned and both kinds of goods: points with money, and
        // points only.
        waitFor(() -> text(intro, R.id.tv_content).contains("每日签到可得积分")
                && Screens.visibleText(intro).contains("100积分+30.00￥"));
        assertTrue(Screens.visibleText(intro).contains("300积分"));
        intro.findViewById(R.id.btn_text_details).performClick();
        Screens.next(intro, IntegralDetailActivity.class);
        pick(intro, R.id.gv_integral_goods1, 0); // points + money: the goods' own page
        Screens.next(intro, FreshGoodsDeatailsActivity.class);
        pick(intro, R.id.gv_integral_goods, 1);
        // Item 1 of the points-only grid opens the umbrella's display, and its exchange button
        // opens the order screen.
        CommodityDisplayActivity display = Screens.next(intro, CommodityDisplayActivity.class);
        display.findViewById(R.id.btn_exchange).performClick();
        IntegralExchangeActivity order = Screens.next(display, IntegralExchangeActivity.class);
        waitFor(() -> text(order, R.id.tv_name).equals("张三") && text(order, R.id.tv_shope_name).endsWith("雨伞"));
        // Two cost 600 points: more than the user's 520.
        order.findViewById(R.id.btn_jia).performClick();
        // btn_jia raises the quantity to 2, so 2 × 300 = 600 points.
        assertEquals("600积分", text(order, R.id.tv_all_money));
        order.findViewById(R.id.btn_advance_order).performClick();
        PersonJobsTest.waitToast("您的积分不足");
        // btn_jian takes it back to one piece, 300 points, which the balance covers.
        order.findViewById(R.id.btn_jian).performClick();
        order.findViewById(R.id.btn_advance_order).performClick();
        PersonJobsTest.waitToast("兑换成功");
        Screens.next(order, MainActivity.class);
        // 520 − 300 = 220 points remain on the stub. The credits order keeps the user's address
        // and a paid status.
        assertEquals(220, server.store().userById("1001").rank_points);
        assertEquals("体育西路1号", server.store().table("credits_orders").get(0).get("address").getAsString());
        assertEquals("1", server.store().table("credits_orders").get(0).get("pay_status").getAsString());
    }
}
