/*
 * Drives the main screen, the notice list, the older home fragment and the message center under
 * Robolectric, checking what each screen shows and which screen each click starts. Data comes from
 * the server's store inherited from StubTest. Each test builds its activity, waits with waitFor
 * until asynchronous loads have filled adapters or text, then clicks and reads the queued intent
 * through shadowOf. The @Before hook makes every test start as a guest, and tests that need a user
 * set UserInfo.userName themselves. One test edits a shared goods record and restores it in
 * finally; another writes an answer row that it then reads back.
 */
package com.ls.smart.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ls.smart.R;
import com.ls.smart.Screens;
import com.ls.smart.StubTest;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.ui.Login.UserLoginActivity;
import com.ls.smart.ui.MainActivity;
import com.ls.smart.ui.carousel.CarouselDetailsActivity;
import com.ls.smart.ui.infoCenter.InfoCenterActivity;
import com.ls.smart.ui.infoCenter.InforCenterDeatails;
import com.ls.smart.ui.infoCenter.InforCenterDeatailsAgree;
import com.ls.smart.ui.infoCenter.InforCenterFragment;
import com.ls.smart.ui.mainpage.FamilyCenter.notice.Notice;
import com.ls.smart.ui.mainpage.FamilyCenter.notice.NoticeDetails;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.ESupermarketActivity;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.FreshGoodsDeatailsActivity;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.FreshGoodsDeatailssActivity;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.ProductDetailsActivity;
import com.ls.smart.ui.mainpage.Houselease.PropertyServiceActivity;
import com.ls.smart.ui.mainpage.Integral.IntegralsActivity;
import com.ls.smart.ui.mainpage.MainpageFragment;
import com.ls.smart.ui.mainpage.WashCar.WashTheCarsActivity;
import com.ls.smart.ui.mainpage.clothesCleaning.ClothesCleaningActivity;
import com.ls.smart.ui.mainpage.householdService.HouseholdServiceActivity;
import com.ls.smart.ui.mainpage.lifePay.LifePayActivity;
import com.ls.smart.ui.mainpage.moreNews.MoreNewsListActivity;
import com.ls.smart.ui.mainpage.qualityLife.QualityLifeActivity;
import com.ls.smart.ui.mainpage.tenementService.TenementServiceActivity;
import com.ls.smart.ui.shopeFenLei.CategoryActivity;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab, notices, news and the message center against the stand-in back end. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends StubTest {

    /**
     * Runs before each test. The name field is static, so a login set by an earlier test would
     * otherwise leak into this one; an empty name is the guest state the shortcut loop and the
     * last test rely on.
     */
    @Before
    public void guest() {
        UserInfo.userName = "";
    }

    /**
     * Waits until the adapter exists and holds more than row items, so clicking row 1 needs at
     * least 2. It then builds that row's view from the adapter and passes row as both position and
     * id, so a listener reading either one sees the same index.
     */
    private static void clickRow(AdapterView<?> list, int row) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > row);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    /**
     * Peeks at the intent the activity last queued without consuming it, so a following
     * Screens.next or getNextStartedActivity still finds it. The extra is returned as text; a
     * missing extra throws NullPointerException rather than failing an assertion.
     */
    private static String extra(Activity from, String key) {
        return shadowOf(from).peekNextStartedActivity().getExtras().get(key).toString();
    }

    /**
     * Reads the goods name for an id from the store's shared goods list, so assertions follow the
     * seed data instead of hard-coding names. An unknown id makes get() throw
     * NoSuchElementException.
     */
    private static String goodsName(String id) {
        return server.store().shared("goods").stream().filter(g -> g.get("goods_id").getAsString().equals(id))
                .findFirst().get().get("goods_name").getAsString();
    }

    @Test
    public void homeTabShowsServerContentAndOpensDetails() {
        // setup() runs create, start and resume, which is what starts the home screen's loads.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView ticker = main.findViewById(R.id.tv_news);
        AdapterView<?> grid = main.findViewById(R.id.gv);
        ViewPager vp = main.findViewById(R.id.vp);
        ImageView hot = main.findViewById(R.id.iv_four);

        // The fourth hot image counts as loaded once the image loader has a URI pending for that
        // view or a drawable is already set. This is because the load may still be in flight when
        // the other conditions hold.
        waitFor(() -> ticker.getText().length() > 0 && vp.getAdapter() != null && grid.getAdapter() != null
                && (ImageLoader.getInstance().getLoadingUriForView(hot) != null || hot.getDrawable() != null));
        String text = Screens.visibleText(main);
        // The whole screen text is passed as the assertion message, so a failure shows what was
        // actually visible.
        assertTrue(text, text.contains("周末亲子嘉年华") && text.contains("12月20日小区停水通知") && text.contains(goodsName("201")));
        assertFalse(text, text.contains("社区新闻") || text.contains("更多新闻"));
        assertEquals(5, grid.getAdapter().getCount());
        // Grid row 1 carries goods 202, so its click must queue a goods_id extra of 202 before
        // Screens.next takes that intent.
        clickRow(grid, 1);
        assertEquals("202", extra(main, "goods_id"));
        Screens.next(main, ProductDetailsActivity.class);
        // The second hot tile is goods 203, and it opens the other fresh-goods details screen, not
        // the product details one.
        main.findViewById(R.id.iv_two).performClick();
        assertEquals("203", extra(main, "goods_id"));
        Screens.next(main, FreshGoodsDeatailssActivity.class);
        // the carousel shows its first item (goods 206, category 73: fresh goods details)
        for (int i = 0; i < vp.getChildCount(); i++) {
            // Only the page whose left edge equals the pager's scroll offset is on screen.
            // Clicking that page rather than child 0 avoids hitting a neighbour the pager keeps
            // offscreen.
            if (vp.getChildAt(i).getLeft() == vp.getScrollX()) vp.getChildAt(i).performClick();
        }
        WebView page = Screens.next(main, FreshGoodsDeatailsActivity.class).findViewById(R.id.wv_content);
        // The web page is chosen by goods id, so the carousel's first item must be goods 206.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("goods_id=206"));
        // each shortcut opens its service; life pay sends a guest to the login screen
        int[] shortcuts = {R.id.ll_tenement, R.id.ll_household_service, R.id.ll_e_supermarket, R.id.ll_clothes_cleaning,
                R.id.ll_automobile_service, R.id.ll_welfare, R.id.ll_quality_life, R.id.ll_building_service,
                R.id.ll_category, R.id.ll_life_pay, R.id.ll_life_pay};
        Class<?>[] screens = {TenementServiceActivity.class, HouseholdServiceActivity.class, ESupermarketActivity.class,
                ClothesCleaningActivity.class, WashTheCarsActivity.class, IntegralsActivity.class, QualityLifeActivity.class,
                PropertyServiceActivity.class, CategoryActivity.class, UserLoginActivity.class, LifePayActivity.class};
        // The two arrays must stay aligned index by index. ll_life_pay appears twice: the tenth
        // click is made as a guest and must open login, and only before the eleventh does userName
        // become 1001, so that click opens LifePayActivity.
        for (int i = 0; i < shortcuts.length; i++) {
            if (i == shortcuts.length - 1) UserInfo.userName = "1001";
            main.findViewById(shortcuts[i]).performClick();
            // getNextStartedActivity consumes the intent, so each pass checks only the screen its
            // own click started.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void hotTileWithoutGoodsOpensNothing() {
        // Takes the live store object for goods 208, so changing it changes what the server
        // returns to the screen built next.
        JsonObject milk = server.store().shared("goods").stream().filter(g -> g.get("goods_id").getAsString().equals("208")).findFirst().get();
        milk.addProperty("is_on_sale", "0"); // the fourth hot goods is off sale, so three come
        // finally puts is_on_sale back even if an assertion fails, so later tests that share the
        // store still see this goods on sale.
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ImageView third = main.findViewById(R.id.iv_three);
            // Waits on the third tile because, with only three hot goods, it is the last one that
            // gets an image; waiting on the fourth would never end.
            waitFor(() -> ImageLoader.getInstance().getLoadingUriForView(third) != null || third.getDrawable() != null);
            main.findViewById(R.id.iv_four).performClick();
            // With no goods behind the fourth tile, its click must start no activity at all.
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            milk.addProperty("is_on_sale", "1");
        }
    }

    @Test
    public void tickerOpensNoticesAndTheirDetails() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The click listener is checked before clicking, because a click made before the listener
        // is attached would start nothing.
        waitFor(() -> main.findViewById(R.id.linear_announcement).hasOnClickListeners());
        main.findViewById(R.id.linear_announcement).performClick();
        Notice notice = Screens.next(main, Notice.class);
        // Clicking row 1 also proves the notice list has at least two rows, and both expected
        // titles must then be on screen.
        clickRow(notice.findViewById(R.id.lv_notic), 1);
        String text = Screens.visibleText(notice);
        assertTrue(text, text.contains("周末亲子嘉年华") && text.contains("业主羽毛球比赛报名"));
        NoticeDetails details = Screens.next(notice, NoticeDetails.class);
        String url = shadowOf((WebView) details.findViewById(R.id.wv_content)).getLastLoadedUrl();
        // The details page URL is built from the clicked notice, here article 41 of the activity
        // list.
        assertTrue(url, url.endsWith("url=/html/huodong&article_id=41"));
    }

    @Test
    public void oldHomeFragmentShowsHotGoodsAndPagesNews() {
        // A bare FragmentActivity hosts the fragment. commitNow attaches it synchronously, so its
        // views can be found right away.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MainpageFragment.getInstance()).commitNow();
        AdapterView<?> news = host.findViewById(R.id.mv_news);
        TextView more = host.findViewById(R.id.btn_more);
        // The third title's text is set only after the hot goods load, so it marks that load as
        // finished along with the news adapter.
        waitFor(() -> news.getAdapter() != null && ((TextView) host.findViewById(R.id.tv_title3)).getText().length() > 0);
        assertEquals(goodsName("208"), ((TextView) host.findViewById(R.id.tv_title3)).getText().toString());
        // The first page of news holds two items; the more button and the first shop tile must
        // already be visible.
        assertEquals(2, news.getAdapter().getCount());
        assertTrue(more.isShown() && host.findViewById(R.id.ll_shope_0).isShown());
        more.performClick();
        // The first press on more appends one news item, making three.
        waitFor(() -> news.getAdapter().getCount() == 3);
        more.performClick();
        // The second press finds nothing further, and the button text switching to the end label
        // shows this.
        waitFor(() -> more.getText().toString().equals("没有了"));
        clickRow(news, 2);
        // Row 2, the item added by paging, carries datainfo 61 into the news list screen.
        assertEquals("61", extra(host, "datainfo"));
        Screens.next(host, MoreNewsListActivity.class);
        host.findViewById(R.id.ll_shope_0).performClick();
        Screens.next(host, CarouselDetailsActivity.class);
    }

    @Test
    public void messageCenterOpensPlainMessagesAndKeepsTheAnswer() {
        // The message center needs a logged-in user; a guest sees only the login prompt, as the
        // last test checks.
        UserInfo.userName = "1001";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_info).performClick();
        InfoCenterActivity center = Screens.next(main, InfoCenterActivity.class);
        AdapterView<?> list = center.findViewById(R.id.lv_info);
        clickRow(list, 1);
        // clickRow only waited for two rows, so the full count of three is asserted after it.
        assertEquals(3, list.getAdapter().getCount());
        // Row 1 is a plain message and opens the plain details screen. Row 0 is one that asks for
        // an answer and opens the agree screen.
        InforCenterDeatails plain = Screens.next(center, InforCenterDeatails.class);
        waitFor(() -> Screens.visibleText(plain).contains("请到物业服务中心领取快递"));
        clickRow(list, 0);
        InforCenterDeatailsAgree ask = Screens.next(center, InforCenterDeatailsAgree.class);
        ask.findViewById(R.id.btn_agree).performClick();
        waitFor(() -> "已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Agreeing stores is_receive 1 in the first home_answers row; this test depends on that
        // table having no other rows before it.
        assertEquals("1", server.store().table("home_answers").get(0).get("is_receive").getAsString());
        // the tab twin reads the kept answer back; the agree screen then shows it instead of the buttons
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = InforCenterFragment.getInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // No ViewPager hosts the fragment here, so nothing else sets its visible hint; the test
        // sets it to true itself.
        tab.setUserVisibleHint(true);
        clickRow(host.findViewById(R.id.lv_info), 0);
        InforCenterDeatailsAgree again = Screens.next(host, InforCenterDeatailsAgree.class);
        // Because the answer was kept, the agree screen shows the answered label and hides the
        // agree and refuse buttons.
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_agree).getVisibility());
        assertFalse(again.findViewById(R.id.ll_ok_no).isShown());
        // answering again (from the list loaded before) is refused
        clickRow(list, 0);
        // Refusing a message that already has an answer must be rejected with the already-replied
        // toast.
        Screens.next(center, InforCenterDeatailsAgree.class).findViewById(R.id.btn_no).performClick();
        waitFor(() -> "您已回复过该消息".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void messageCenterAsksAGuestToLogIn() {
        // No user is set, so the center is built directly and must show the not-logged-in text.
        InfoCenterActivity center = Robolectric.buildActivity(InfoCenterActivity.class).setup().get();
        assertTrue(Screens.visibleText(center).contains("您还没有登陆"));
    }
}
