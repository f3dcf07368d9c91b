/*
 * Exercises house lease listing and detail, property service categories, and property fee payment
 * with its records. Each flow starts from a bare host activity with user 1001 logged in. Screens
 * are opened through their static launch helpers, and Screens.next takes the started activity so
 * the test can wait for loads and click further. The payment test checks both the screen and the
 * property_payments table of the server's store. The last two tests cover a user without a house
 * and an unknown house id.
 */
package com.ls.smart.lease;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ls.smart.R;
import com.ls.smart.Screens;
import com.ls.smart.StubTest;
import com.ls.smart.data.picker.WheelView;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.ui.imageViewTouch.it.sephiroth.android.library.imagezoom.ImageViewTouch;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.FreshGoodsDeatailssActivity;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.SelectPayActivity;
import com.ls.smart.ui.mainpage.Houselease.Houselease1Activity;
import com.ls.smart.ui.mainpage.Houselease.HouseleaseActivity;
import com.ls.smart.ui.mainpage.Houselease.HouseleaseDetailActivity;
import com.ls.smart.ui.mainpage.Houselease.PictureDetailActivity;
import com.ls.smart.ui.mainpage.Houselease.PropertyServiceActivity;
import com.ls.smart.ui.mainpage.Houselease.PropertyServiceCommonActivity;
import com.ls.smart.ui.mainpage.Houselease.TestHouseleaseActivity;
import com.ls.smart.ui.mainpage.lifePay.LifePayActivity;
import com.ls.smart.ui.myTenement.livePay.LivePayActivity;
import com.ls.smart.ui.myTenement.livePay.PayRecordActivity;
import com.ls.smart.ui.myTenement.livePay.PaymentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** House lease, property services and property fee payment. */
@RunWith(RobolectricTestRunner.class)
public class LeaseJobsTest extends StubTest {
    /**
     * Rebuilt before each test; it serves only as the context whose started intents Screens.next
     * picks up.
     */
    private Activity host;

    @Before
    public void login() {
        UserInfo.userName = "1001";
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Casts to TextView, so a missing id or a non-text view fails with an exception rather than an
     * assertion.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Searches depth-first from v and returns the first view of the given type whose text matches
     * exactly; it returns null when none matches.
     */
    private static <T extends View> T withText(View v, String text, Class<T> type) {
        // The instance check runs before the cast to TextView, so type must be TextView or a
        // subclass; otherwise a matching view throws ClassCastException.
        if (type.isInstance(v) && ((TextView) v).getText().toString().equals(text)) return type.cast(v);
        // The loop condition stops at once for leaf views, so only ViewGroups are descended into.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            T found = withText(((android.view.ViewGroup) v).getChildAt(i), text, type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void houseListDetailsPricesAndPictures() {
        HouseleaseActivity.launch(host);
        HouseleaseActivity list = Screens.next(host, HouseleaseActivity.class);
        AdapterView<?> lv = list.findViewById(R.id.lv_house_detail);
        ViewPager carousel = list.findViewById(R.id.vp);
        waitFor(() -> lv.getAdapter() != null && carousel.getAdapter() != null);
        assertEquals(2, lv.getAdapter().getCount());
        // A null view is passed with position 1, so the listener has to open the house from the
        // position alone.
        lv.performItemClick(null, 1, 1);
        Houselease1Activity house = Screens.next(list, Houselease1Activity.class);
        // Row 1 of the list is house 5102, and the details page URL is built from that id.
        assertTrue(shadowOf((WebView) house.findViewById(R.id.wv_content)).getLastLoadedUrl().endsWith("/html/fangattr&goods_id=5102"));

        HouseleaseDetailActivity.launch(host, "5102");
        HouseleaseDetailActivity detail = Screens.next(host, HouseleaseDetailActivity.class);
        ViewPager pics = detail.findViewById(R.id.vp);
        // The price text only appears once the detail load has finished, so it is the signal to
        // read the other fields.
        waitFor(() -> text(detail, R.id.tv_shop_price).equals("5600元/月") && pics.getAdapter() != null);
        // Room layout, unit price and floor are joined with spaces, so a single comparison covers
        // all three fields.
        assertEquals("3室2厅 44元/㎡ 6/32", text(detail, R.id.tv_room) + " " + text(detail, R.id.tv_unit_price) + " " + text(detail, R.id.tv_floor));
        assertEquals(2, pics.getAdapter().getCount());
        // Clicking the first picture page opens the full-size picture screen.
        pics.getChildAt(0).performClick();
        PictureDetailActivity picture = Screens.next(detail, PictureDetailActivity.class);
        ImageViewTouch image = picture.findViewById(R.id.image);
        // The zoomable image is ready only once a bitmap drawable has been set from the loaded
        // picture.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);

        TestHouseleaseActivity.launch(host);
        // The test lease screen only shows an under-construction text.
        assertTrue(Screens.visibleText(Screens.next(host, TestHouseleaseActivity.class)).contains("建设中"));
    }

    @Test
    public void propertyServiceCategoryListsItsItemsAndOpensDetails() {
        PropertyServiceActivity.launch(host);
        PropertyServiceActivity services = Screens.next(host, PropertyServiceActivity.class);
        // This tile opens the shared category list screen, which must then show two items.
        services.findViewById(R.id.ll_xinfang).performClick();
        PropertyServiceCommonActivity common = Screens.next(services, PropertyServiceCommonActivity.class);
        AdapterView<?> gv = common.findViewById(R.id.gv);
        waitFor(() -> gv.getAdapter() != null);
        assertEquals(2, gv.getAdapter().getCount());
        gv.performItemClick(null, 1, 1);
        FreshGoodsDeatailssActivity details = Screens.next(common, FreshGoodsDeatailssActivity.class);
        // Item 1 of that category is goods 5206, which sets the details URL.
        assertTrue(shadowOf((WebView) details.findViewById(R.id.wv_content)).getLastLoadedUrl().endsWith("goods_id=5206"));
        // its detail comes from the catalogue: the order button dials the agent
        waitFor(() -> details.findViewById(R.id.btn_advance_order).hasOnClickListeners());
        details.findViewById(R.id.btn_advance_order).performClick();
        // The order button starts an activity whose data is a tel: URI, so it dials instead of
        // ordering.
        assertEquals("tel:13900005555", shadowOf(details).getNextStartedActivity().getDataString());
    }

    @Test
    public void payPropertyFeeThenRecordsListIt() {
        // lanuch is the launch helper's name as the screen declares it.
        LifePayActivity.lanuch(host);
        LifePayActivity life = Screens.next(host, LifePayActivity.class);
        life.findViewById(R.id.btn_wuye).performClick();
        PaymentActivity pay = Screens.next(life, PaymentActivity.class);
        WebView fee = pay.findViewById(R.id.wv_detail);
        // The fee is shown as HTML through loadDataWithBaseURL, not through a URL, so the test
        // waits for that call.
        waitFor(() -> shadowOf(fee).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(fee).getLastLoadDataWithBaseURL().data.contains("阳光花园3栋1单元502"));
        // Commit opens a popup holding a wheel; the newest popup window of the application is the
        // one just shown.
        pay.findViewById(R.id.bt_commit).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((WheelView) popup.getContentView().findViewById(R.id.data)).setCurrentItem(1);
        popup.getContentView().findViewById(R.id.btn_ok).performClick();
        // The OK press is handled asynchronously, so the test waits until a screen has been queued
        // before taking it.
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        SelectPayActivity select = Screens.next(pay, SelectPayActivity.class);
        assertTrue(Screens.visibleText(select).contains("966.60"));
        // The newest payment row is the last in the table; user, goods name and price are joined
        // so one comparison covers all three.
        List<JsonObject> paid = server.store().table("property_payments");
        assertEquals("1001 物业费（六个月） 966.60", paid.get(paid.size() - 1).get("user_id").getAsString() + " "
                + paid.get(paid.size() - 1).get("goods_name").getAsString() + " " + paid.get(paid.size() - 1).get("shop_price").getAsString());

        LivePayActivity.lanuch(host);
        LivePayActivity live = Screens.next(host, LivePayActivity.class);
        // The record link is found by its visible text inside the title bar, because the test does
        // not reference it by an id.
        withText(live.findViewById(R.id.title_bar), "缴费记录", TextView.class).performClick();
        Screens.next(live, PayRecordActivity.class);
        // The life pay screen from earlier is still alive, so its own records link can be clicked
        // after the live pay one.
        withText(life.findViewById(R.id.ll_title), "缴费记录", TextView.class).performClick();
        PayRecordActivity records = Screens.next(life, PayRecordActivity.class);
        AdapterView<?> lv = records.findViewById(R.id.lv);
        waitFor(() -> lv.getAdapter() != null);
        assertEquals(3, lv.getAdapter().getCount());
        // Screens.visibleText joins texts with newlines, so this checks that the fee record comes
        // directly after the records title.
        assertTrue(Screens.visibleText(records).contains("缴费记录\n物业费（六个月）\n"));
    }

    @Test
    public void userWithoutHouseCannotPayAndHasNoRecords() {
        // A freshly added user owns no house, which is the case this test needs.
        UserInfo.userName = server.store().addUser("13800000077", "123456").user_id;
        PaymentActivity.launch(host);
        PaymentActivity pay = Screens.next(host, PaymentActivity.class);
        // Commit stays enabled until the fee load finds no house and disables it, so the test
        // waits for that.
        waitFor(() -> !pay.findViewById(R.id.bt_commit).isEnabled());
        PayRecordActivity.launch(host);
        PayRecordActivity records = Screens.next(host, PayRecordActivity.class);
        // The empty-state view becomes visible when the user has no records.
        waitFor(() -> records.findViewById(R.id.tv).getVisibility() == View.VISIBLE);
        assertFalse(Screens.visibleText(records).contains("物业费"));
    }

    @Test
    public void unknownHouseIsRefused() {
        HouseleaseDetailActivity.launch(host, "9999");
        Screens.next(host, HouseleaseDetailActivity.class);
        // An unknown house id produces a toast instead of a details page.
        waitFor(() -> "房源不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
