/*
 * Walks the quality-life hub and the family-center screens through their lists into detail, login
 * and order screens, checking the texts the server's seed data should produce. Before each test
 * the user is logged out in both places that hold login state, the static UserInfo.userName and
 * UserInfoDB, and the toast record is cleared so toast checks see only this test's toasts. Helpers
 * reach the hub from the main screen, wait for texts, and click list items by position. Logging in
 * and waiting for a toast are borrowed from PersonJobsTest. The take-out test also pages the
 * longer goods list to its end.
 */
package com.ls.smart.life;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.AdapterView;

import com.ls.smart.AppApplication;
import com.ls.smart.R;
import com.ls.smart.Screens;
import com.ls.smart.StubTest;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.mainpage.orderMeal.OrderMealMealListResp;
import com.ls.smart.person.PersonJobsTest;
import com.ls.smart.ui.Login.UserLoginActivity;
import com.ls.smart.ui.MainActivity;
import com.ls.smart.ui.mainpage.FamilyCenter.FamilyCenterActivity;
import com.ls.smart.ui.mainpage.FamilyCenter.PlaceOrder.AdvanceOrderActivity;
import com.ls.smart.ui.mainpage.FamilyCenter.decorate.DecorateDetailsActivity;
import com.ls.smart.ui.mainpage.FamilyCenter.flowersCake.Cake.CakeDetailsActivity;
import com.ls.smart.ui.mainpage.FamilyCenter.flowersCake.Flowers.FlowersDetailsActivity;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.FreshGoodsDeatailsActivity;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.FreshGoodsDeatailssActivity;
import com.ls.smart.ui.mainpage.qualityLife.BeautyPeopleActivity;
import com.ls.smart.ui.mainpage.qualityLife.FlowersGiftActivity;
import com.ls.smart.ui.mainpage.qualityLife.ParentChildActivity;
import com.ls.smart.ui.mainpage.qualityLife.QualityLifeActivity;
import com.ls.smart.ui.mainpage.qualityLife.QualityLifeCommonActivity;
import com.ls.smart.ui.mainpage.qualityLife.TDActivity;
import com.ls.smart.ui.mainpage.qualityLife.TDDetailActivity;
import com.ls.smart.ui.mainpage.qualityLife.beauty.HairDressingActivity;
import com.ls.smart.ui.mainpage.qualityLife.flower.CakeOrderActivity;
import com.ls.smart.ui.mainpage.qualityLife.flower.FlowerAndCakeDeatailsActivity;
import com.ls.smart.ui.mainpage.qualityLife.flower.FlowersCakeActivity;
import com.ls.smart.ui.mainpage.qualityLife.takeOut.TakeOutActivity;
import com.ls.smart.ui.mainpage.qualityLife.takeOut.TakeOutMoreActivity;
import com.ls.smart.utils.UserInfoDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** Quality life: the hub and its lists, beauty and hair, flowers and cakes, parent-child, tickets, take-out. */
@RunWith(RobolectricTestRunner.class)
public class LifeJobsTest extends StubTest {
    /**
     * The application context; it builds intents and is handed to UserInfoDB and the login helper.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void loggedOut() {
        UserInfo.userName = "";
        // Clearing only the static name would leave a stored login behind, so the stored user data
        // is wiped too.
        UserInfoDB.ClearData(ctx);
        // Without this reset, a toast left from an earlier test could satisfy a later
        // getTextOfLatestToast check.
        ShadowToast.reset();
    }

    /** Waits until the screen shows every text. */
    private static void shows(Activity a, String... texts) {
        // Reads the screen text once per poll and fails that poll at the first missing text; with
        // no texts given, it succeeds at once.
        waitFor(() -> {
            String all = Screens.visibleText(a);
            for (String t : texts) if (!all.contains(t)) return false;
            return true;
        });
    }

    /**
     * Clicks with a null view and id 0, and does not wait. Callers first wait for the list to
     * fill, through shows.
     */
    private static void pick(Activity a, int list, int position) {
        ((AdapterView<?>) a.findViewById(list)).performItemClick(null, position, 0);
    }

    /**
     * Opens the hub the way a user would, from the main screen's shortcut, and returns only after
     * the hub's pager has an adapter.
     */
    private static QualityLifeActivity hub() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_quality_life).performClick();
        QualityLifeActivity hub = Screens.next(main, QualityLifeActivity.class);
        ViewPager vp = hub.findViewById(R.id.vp);
        waitFor(() -> vp.getAdapter() != null);
        return hub;
    }

    @Test
    public void hubTilesOpenTheirCommonLists() {
        QualityLifeActivity hub = hub();
        hub.findViewById(R.id.ll_chongwu).performClick();
        QualityLifeCommonActivity pets = Screens.next(hub, QualityLifeCommonActivity.class);
        shows(pets, "宠物洗澡", "宠物寄养");
        // The pets category must not contain the yoga card, which belongs to the category behind
        // ll_test opened below.
        assertFalse(Screens.visibleText(pets).contains("瑜伽月卡"));
        pick(pets, R.id.gv, 1);
        Screens.next(pets, FreshGoodsDeatailssActivity.class);
        hub.findViewById(R.id.ll_test).performClick();
        shows(Screens.next(hub, QualityLifeCommonActivity.class), "瑜伽月卡");
    }

    @Test
    public void unknownCategoryIsRefused() {
        // Category 999 has no goods in the seed, so the screen must answer with the no-goods
        // toast.
        Intent i = new Intent(ctx, QualityLifeCommonActivity.class).putExtra("type", "999");
        Robolectric.buildActivity(QualityLifeCommonActivity.class, i).setup();
        PersonJobsTest.waitToast("该分类暂无商品");
    }

    @Test
    public void beautyAndHairdressing() {
        QualityLifeActivity hub = hub();
        hub.findViewById(R.id.ll_liren).performClick();
        shows(Screens.next(hub, BeautyPeopleActivity.class), "美甲护理", "面部SPA");
        // The family center is built on its own, since hairdressing is reached from there and not
        // from the hub.
        FamilyCenterActivity center = Robolectric.buildActivity(FamilyCenterActivity.class).setup().get();
        center.findViewById(R.id.rela_hair_dressing).performClick();
        HairDressingActivity hair = Screens.next(center, HairDressingActivity.class);
        shows(hair, "精剪造型", "烫染套餐");
        // Row 0 of the hairdressing list leads back to the beauty list screen.
        pick(hair, R.id.lv_list, 0);
        Screens.next(hair, BeautyPeopleActivity.class);
    }

    @Test
    public void flowersAndCakesToTheCart() {
        FamilyCenterActivity center = Robolectric.buildActivity(FamilyCenterActivity.class).setup().get();
        center.findViewById(R.id.rela_flowers_cake).performClick();
        FlowersCakeActivity both = Screens.next(center, FlowersCakeActivity.class);
        both.findViewById(R.id.liner_flowers_express).performClick();
        FlowersGiftActivity flowers = Screens.next(both, FlowersGiftActivity.class);
        shows(flowers, "鲜花礼盒", "粉玫瑰花束");
        // The flower list must hold only flowers; no cake entries may appear in it.
        assertFalse(Screens.visibleText(flowers).contains("蛋糕"));
        assertNotNull(((ViewPager) flowers.findViewById(R.id.vp)).getAdapter());
        pick(flowers, R.id.gv_flowers, 1);
        FlowerAndCakeDeatailsActivity details = Screens.next(flowers, FlowerAndCakeDeatailsActivity.class);
        details.findViewById(R.id.btn_advance_order).performClick();
        // As a guest, the order button sends the user to login instead of adding to the cart.
        Screens.next(details, UserLoginActivity.class);
        // After logging in, the same details screen is pressed again, and this time the item goes
        // to the cart.
        PersonJobsTest.logIn(ctx, "1001", "13800000001");
        details.findViewById(R.id.btn_advance_order).performClick();
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        // The cart entry for the picked item is found under 7001 and counts exactly one, so the
        // press added it once.
        assertEquals(1, AppApplication.application.dao.find("7001").goods_num);

        // The flowers-and-cakes screen is still alive, so its cake entry is opened from it
        // directly.
        both.findViewById(R.id.linear_cake_order).performClick();
        CakeOrderActivity cakes = Screens.next(both, CakeOrderActivity.class);
        shows(cakes, "水果蛋糕", "巧克力蛋糕");
        pick(cakes, R.id.gv_flowers, 0);
        Screens.next(cakes, FlowerAndCakeDeatailsActivity.class);
    }

    @Test
    public void cakeAndFlowerDetailsBookIt() {
        // The info extra picks the cake; as a guest, ordering it leads to login.
        Intent i = new Intent(ctx, CakeDetailsActivity.class).putExtra("info", "302");
        CakeDetailsActivity cake = Robolectric.buildActivity(CakeDetailsActivity.class, i).setup().get();
        cake.findViewById(R.id.btn_advance_order).performClick();
        Screens.next(cake, UserLoginActivity.class);
        PersonJobsTest.logIn(ctx, "1001", "13800000001");
        i = new Intent(ctx, FlowersDetailsActivity.class).putExtra("info", "301");
        // After login, the flower with info 301 orders straight into the advance order screen,
        // which must show its name.
        FlowersDetailsActivity flower = Robolectric.buildActivity(FlowersDetailsActivity.class, i).setup().get();
        flower.findViewById(R.id.btn_advance_order).performClick();
        AdvanceOrderActivity order = Screens.next(flower, AdvanceOrderActivity.class);
        shows(order, "鲜花礼盒");
    }

    @Test
    public void parentChildServices() {
        QualityLifeActivity hub = hub();
        hub.findViewById(R.id.ll_qinzi).performClick();
        ParentChildActivity kids = Screens.next(hub, ParentChildActivity.class);
        shows(kids, "亲子游泳", "早教体验课");
        // Item 0 of the parent-child list opens the decoration details screen.
        pick(kids, R.id.gv, 0);
        Screens.next(kids, DecorateDetailsActivity.class);
    }

    @Test
    public void featuredTickets() {
        QualityLifeActivity hub = hub();
        hub.findViewById(R.id.ll_yule).performClick();
        TDActivity td = Screens.next(hub, TDActivity.class);
        shows(td, "KTV欢唱券", "三亚五日游", "长城门票");
        pick(td, R.id.gv, 0);
        Screens.next(td, FlowerAndCakeDeatailsActivity.class);
        // The second shop tile opens the travel lines list, not a single goods.
        td.findViewById(R.id.ll_shope_1).performClick();
        TDDetailActivity lines = Screens.next(td, TDDetailActivity.class);
        // Its list (/order_meal/list, cat_id 115) needs categories 114-116 in the shop area's seed.
        shows(lines, "国内旅游线路", "三亚五日游", "桂林三日游", "云南七日游");
    }

    @Test
    public void takeOutAndMore() {
        QualityLifeActivity hub = hub();
        hub.findViewById(R.id.ll_waimai).performClick();
        TakeOutActivity takeOut = Screens.next(hub, TakeOutActivity.class);
        shows(takeOut, "黄焖鸡米饭", "麻辣香锅");
        pick(takeOut, R.id.gv_flowers, 0);
        Screens.next(takeOut, FreshGoodsDeatailsActivity.class);
        takeOut.findViewById(R.id.btn_more).performClick();
        TakeOutMoreActivity more = Screens.next(takeOut, TakeOutMoreActivity.class);
        shows(more, "黄焖鸡米饭", "麻辣香锅");
        pick(more, R.id.gv_goods_list, 1);
        Screens.next(more, FreshGoodsDeatailsActivity.class);
        // More pages: the first press starts again from the top (its cursor is still empty).
        AdapterView<?> gv = more.findViewById(R.id.gv_goods_list);
        // Keeps the first adapter so the wait below can tell by identity when the list has been
        // replaced.
        Object first = gv.getAdapter();
        more.findViewById(R.id.btn_more).performClick();
        // The first press sets a new adapter instead of appending to the old one, so the list
        // starts again from the top.
        waitFor(() -> gv.getAdapter() != first);
        more.findViewById(R.id.btn_more).performClick();
        // The second press brings the list to eleven items, so position 10 is the last page's
        // goods.
        waitFor(() -> gv.getAdapter().getCount() == 11);
        pick(more, R.id.gv_goods_list, 10); // the goods of the last page opens itself
        Intent opened = Screens.next(more, FreshGoodsDeatailsActivity.class).getIntent();
        // The opened screen must get the same goods_id as adapter item 10, passed in the
        // serializable goods extra.
        assertEquals(((OrderMealMealListResp) gv.getAdapter().getItem(10)).goods_id, ((OrderMealMealListResp) opened.getSerializableExtra("goods")).goods_id);
        more.findViewById(R.id.btn_more).performClick();
        // A further press finds no more pages and shows the end-of-list text.
        shows(more, "已经到底了");
    }
}
