/*
 * Robolectric tests drive the booking screens for home, car-wash, cleaning, family-center, errand
 * and financial services against the stub server from StubTest. Each test opens a hub or detail
 * activity and clicks through to an order form. It fills the form's type, time and address through
 * child screens started for a result, then clicks the order button. Assertions read fields of the
 * newest row in the server's "service_orders" table and the text of the screen that opens next.
 * That table is the only state the helpers share, and login empties it before each test, so `last`
 * reads orders the running test placed. Order matters: `order` waits for the button's listener
 * before clicking, `pick` hands the child's result back to the form, and `wheels` works on
 * whichever popup opened most recently.
 */
package com.ls.smart.service;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ls.smart.R;
import com.ls.smart.Screens;
import com.ls.smart.StubTest;
import com.ls.smart.data.picker.WheelView;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.ui.mainpage.FamilyCenter.FamilyCenterActivity;
import com.ls.smart.ui.mainpage.FamilyCenter.Housekeeping.*;
import com.ls.smart.ui.mainpage.FamilyCenter.PlaceOrder.AdvanceOrderActivity;
import com.ls.smart.ui.mainpage.FamilyCenter.communityHealthCare.CommunityHealthCareActivity;
import com.ls.smart.ui.mainpage.FamilyCenter.decorate.*;
import com.ls.smart.ui.mainpage.FamilyCenter.parentChild.ParentChildDetailsActivity;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.*;
import com.ls.smart.ui.mainpage.OrderRunningErrands.SendMealActivity;
import com.ls.smart.ui.mainpage.WashCar.*;
import com.ls.smart.ui.mainpage.clothesCleaning.ClothesCleaningActivity;
import com.ls.smart.ui.mainpage.financial.*;
import com.ls.smart.ui.mainpage.householdService.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Household, car-wash, cleaning, housekeeping, family-center, errand and financial services. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest extends StubTest {

    /**
     * Runs before every test. It sets the user name that the screens treat as logged in, and it
     * empties the orders table so that `last` and the `isEmpty` checks see only this test's
     * orders.
     */
    @Before
    public void login() {
        UserInfo.userName = "1001";
        orders().clear();
    }

    /**
     * Reads the stub server's "service_orders" table, where every order placed through the screens
     * lands as one JsonObject row.
     */
    private static List<JsonObject> orders() {
        return server.store().table("service_orders");
    }

    /** Fields of the last order, joined by spaces. */
    private static String last(String... fields) {
        // Takes the newest row; on an empty table size() - 1 is -1 and get throws, so call this
        // only after an order was placed. Example: last("goods_id", "goods_money") on the clothes
        // order gives "121 15.00".
        JsonObject o = orders().get(orders().size() - 1);
        // Gson's get returns null for a field the row lacks, so a misspelled field name fails here
        // with a NullPointerException instead of joining an empty word.
        return Arrays.stream(fields).map(f -> o.get(f).getAsString()).collect(Collectors.joining(" "));
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist and its
     * first server request has been sent when this returns; the intent carries one string extra,
     * e.g. "id" = "850".
     */
    private static <T extends Activity> T start(Class<T> c, String key, String value) {
        return Robolectric.buildActivity(c, new Intent().putExtra(key, value)).setup().get();
    }

    /**
     * The click must start an activity of class c; Screens.next then hands back that started
     * screen.
     */
    private static <T extends Activity> T open(Activity from, int id, Class<T> c) {
        from.findViewById(id).performClick();
        return Screens.next(from, c);
    }

    /** Clicks a view, lets `use` work the screen it opened for a result, and hands the result back. */
    private static <T extends Activity> void pick(Activity form, int id, Class<T> c, Consumer<T> use) {
        // The click has to start the child for a result, because the next line reads the request
        // that was started for a result.
        form.findViewById(id).performClick();
        // Keeps the started request so receiveResult can match the reply to its request code
        // later.
        Intent asked = shadowOf(form).peekNextStartedActivityForResult().intent;
        T child = Screens.next(form, c);
        use.accept(child);
        // The child sets its result and calls finish() only after `use` confirms, so this wait
        // guarantees the result code and intent read below are final.
        waitFor(child::isFinishing);
        // Delivers the child's result to the form's onActivityResult, which is how the picked
        // type, time, car or address reaches the form.
        shadowOf(form).receiveResult(asked, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Turns the open popup's wheels to the given rows (wheel id, row, ...) and confirms. */
    private static void wheels(int... idAndRow) {
        // Always reads the latest popup the application showed, so the caller must open the right
        // popup just before calling.
        View p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Arguments are read in pairs (view id, row); an odd count reads past the array's end.
        // Example: wheels(R.id.year, 1, R.id.month, 1) turns the year wheel to row 1 and the month
        // wheel to row 1.
        for (int i = 0; i < idAndRow.length; i += 2) ((WheelView) p.findViewById(idAndRow[i])).setCurrentItem(idAndRow[i + 1]);
        // The rows only reach the screen when btn_ok is clicked; without it the popup stays open
        // and nothing is chosen.
        p.findViewById(R.id.btn_ok).performClick();
    }

    /** A day next year, 09:30 to 10:30. */
    private static void pickTime(Activity form) {
        pick(form, R.id.rl_time, ServiceTimeActivity.class, t -> {
            // First popup: the day. Only the year wheel is turned.
            t.findViewById(R.id.rl_day).performClick();
            wheels(R.id.year, 1);
            t.findViewById(R.id.rl_time).performClick();
            // Second popup for the time span; it reuses the year, month, day and sec wheel ids,
            // and these rows give the span the order's "time" field ends with, "09:30——10:30".
            wheels(R.id.year, 1, R.id.month, 1, R.id.day, 2, R.id.sec, 1);
            // Confirming sets the result and finishes the time screen, which lets pick's wait end.
            t.findViewById(R.id.btn_confirm).performClick();
        });
    }

    /**
     * Picks one row of a list in a child screen. ServiceTypeActivity still needs its confirm
     * button after the row click; the other list screens used here return with the row click
     * alone.
     */
    private static void pickFromList(Activity form, int id, Class<? extends Activity> c, int list, int row) {
        pick(form, id, c, a -> {
            AdapterView<?> lv = a.findViewById(list);
            // The list adapter is set only after the child's server reply arrives, so clicking
            // earlier would find no adapter.
            waitFor(() -> lv.getAdapter() != null);
            // Passes the row as both position and id, with no row view.
            lv.performItemClick(null, row, row);
            if (a instanceof ServiceTypeActivity) a.findViewById(R.id.btn_confirm).performClick();
        });
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the order button once the screen's reply has set its listener; the next screen (after any delay). */
    private static <T extends Activity> T order(Activity a, Class<T> next) {
        // Some forms have btn_advance_order and others only btn_commit_order; the advance button
        // is used when the screen has one.
        ready(a, a.findViewById(R.id.btn_advance_order) != null ? R.id.btn_advance_order : R.id.btn_commit_order).performClick();
        // Some screens start the next activity only after a delay, so this waits until an activity
        // has been started before asking Screens.next for it.
        soon(() -> shadowOf(a).peekNextStartedActivity() != null);
        return Screens.next(a, next);
    }

    private static View ready(Activity a, int id) {
        View v = a.findViewById(id);
        // Uses the Robolectric shadow to read the click listener; a click before the listener is
        // set would do nothing and the later waits would time out.
        waitFor(() -> shadowOf(v).getOnClickListener() != null);
        return v;
    }

    /**
     * The form loads the default address from a server reply; an order placed before it arrives
     * would lack the address.
     */
    private static void address(Activity form) {
        waitFor(() -> text(form, R.id.tv_address).contains("体育西路1号")); // the user's default address
    }

    @Test
    public void householdServiceIsBookedWithTypeOrNumberTimeAndAddress() {
        HouseholdServiceActivity hub = Robolectric.buildActivity(HouseholdServiceActivity.class).setup().get();
        ReservationServiceActivity form = order(open(hub, R.id.ll_richang, DecorateDetailsActivity.class), ReservationServiceActivity.class);
        address(form);
        pickFromList(form, R.id.rl_type, ServiceTypeActivity.class, R.id.gv, 1);
        // Grid row 1 fills the type line with its rooms, hours and price, and its ￥200 becomes the
        // order's goods_money 200.00.
        assertEquals("三室两厅 4小时 ￥200", text(form, R.id.tv_type));
        pickTime(form);
        String paying = Screens.visibleText(order(form, PaymentMethodActivity.class));
        assertEquals("2386 200.00 张三", last("goods_id", "goods_money", "consignee"));
        // The payment screen must show the order number the server stored and the same amount.
        assertTrue(paying.contains("订单号：" + last("order_sn")) && paying.contains("￥200.00"));
        assertTrue(last("time").endsWith("09:30——10:30"));

        ReservationServiceActivity ac = order(open(hub, R.id.ll_kongtiao, DecorateDetailsActivity.class), ReservationServiceActivity.class);
        address(ac);
        pick(ac, R.id.rl_type, ServiceTypeAndNumActivity.class, t -> {
            ListView lv = t.findViewById(R.id.lv);
            waitFor(() -> lv.getAdapter() != null);
            // populateItems creates the list's child views so getChildAt can reach row 1's
            // buttons.
            shadowOf(lv).populateItems();
            lv.getChildAt(1).findViewById(R.id.btn_add).performClick();
            // Two clicks on row 1's add button give count 2; 2 x ￥100 is the 200.00 asserted for
            // this order.
            lv.getChildAt(1).findViewById(R.id.btn_add).performClick();
            t.findViewById(R.id.btn_confirm).performClick();
        });
        assertEquals("柜式空调  ￥100 x2", text(ac, R.id.tv_type));
        pickTime(ac);
        order(ac, PaymentMethodActivity.class);
        assertEquals("1248 200.00 柜式空调 x2", last("goods_id", "goods_money", "detail"));
    }

    @Test
    public void clothesCleaningIsBookedWithAPickUpTime() {
        ClothesCleaningActivity hub = Robolectric.buildActivity(ClothesCleaningActivity.class).setup().get();
        ReservationServiceActivity form = order(open(hub, R.id.ll_yiwu, DecorateDetailsActivity.class), ReservationServiceActivity.class);
        address(form);
        // Committing before a time is picked must show the toast and place no order.
        form.findViewById(R.id.btn_commit_order).performClick();
        assertEquals("请选择服务时间", ShadowToast.getTextOfLatestToast());
        pickTime(form);
        order(form, PaymentMethodActivity.class);
        assertEquals("121 15.00", last("goods_id", "goods_money"));
    }

    @Test
    public void carWashIsBookedWithTheCarsDetails() {
        WashTheCarsActivity hub = Robolectric.buildActivity(WashTheCarsActivity.class).setup().get();
        WashTheCarsReservationServiceActivity form = order(open(hub, R.id.ll_shangmen, DecorateDetailsActivity.class),
                WashTheCarsReservationServiceActivity.class);
        address(form);
        // The car screen checks that every field is filled: with only the name set it refuses with
        // a toast, and after the plate, colour and SUV button it returns the car to the form.
        pick(form, R.id.rl_car, CarInformationActivity.class, c -> {
            ((EditText) c.findViewById(R.id.et_name)).setText("王五");
            c.findViewById(R.id.btn_commit_order).performClick();
            assertEquals("请填写完整车辆信息！", ShadowToast.getTextOfLatestToast());
            ((EditText) c.findViewById(R.id.et_num)).setText("粤A12345");
            ((EditText) c.findViewById(R.id.et_color)).setText("白色");
            c.findViewById(R.id.rb_suv).performClick();
            c.findViewById(R.id.btn_commit_order).performClick();
        });
        pickTime(form);
        order(form, SelectPayActivity.class);
        // The order's detail joins name, plate, car type and colour in that order.
        assertEquals("850 王五 粤A12345 SUV 白色", last("goods_id", "detail"));
    }

    @Test
    public void carWashPackageIsOrderedThenGivenAddressAndDay() {
        // Here the order is placed from the details page first, so it exists before the form has
        // an address or a day.
        WasheTheCarDetailsActivity d = start(WasheTheCarDetailsActivity.class, "id", "850");
        ready(d, R.id.btn_baojie_time).performClick();
        // Row 1 of the package wheel chooses the package shown as name, tab and price.
        wheels(R.id.data, 1);
        assertEquals("精致洗车\t58.00", text(d, R.id.et_baojie_time));
        DailyCleaningAdvanceOrderActivity form = order(d, DailyCleaningAdvanceOrderActivity.class);
        // The order placed from the details page has status "0".
        assertEquals("0", last("status"));
        pickFromList(form, R.id.et_address, AddressInfoListActivity.class, R.id.lv_address_list, 0);
        form.findViewById(R.id.btn_selected_time).performClick();
        wheels(R.id.year, 1);
        order(form, SelectPayActivity.class);
        // After the form's own order the newest row reads status 1, with the package price and the
        // picked address.
        assertEquals("1 58.00 广东省广州市天河区体育西路1号", last("status", "goods_money", "address"));
    }

    @Test
    public void washingClothesWithoutAPickedDiscountIsRefused() {
        HouseKeepingActivity hub = Robolectric.buildActivity(HouseKeepingActivity.class).setup().get();
        WashClothesActivity w = open(hub, R.id.linear_wash_clothes, WashClothesActivity.class);
        ready(w, R.id.btn_baojie_time);
        // No package was chosen, so the button must only toast and never place an order.
        w.findViewById(R.id.btn_advance_order).performClick();
        waitFor(() -> "请选择商品类型".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(orders().isEmpty());
    }

    @Test
    public void hourlyEmployeeIsOrderedForADayAndHours() {
        HourlyEmployeeOrder form = start(HourlyEmployeeOrder.class, "datainfo", "119");
        ready(form, R.id.btn_advance_order).performClick(); // no address picked yet: nothing is ordered
        assertTrue(orders().isEmpty());
        pickFromList(form, R.id.btn_address, AddressInfoListActivity.class, R.id.lv_address_list, 0);
        form.findViewById(R.id.btn_yuyue).performClick();
        wheels(R.id.year, 1);
        form.findViewById(R.id.btn_baojie_time).performClick();
        // Row 1 of the hours wheel gives "3小时\t105", stored as goods_money 105.00 with "3小时" as
        // detail.
        wheels(R.id.data, 1);
        assertEquals("3小时\t105", text(form, R.id.et_baojie_time));
        order(form, SelectPayActivity.class);
        assertEquals("119 105.00 3小时", last("goods_id", "goods_money", "detail"));
    }

    @Test
    public void dailyCleaningIsOrderedInAdvanceWithANumber() {
        HouseKeepingActivity hub = Robolectric.buildActivity(HouseKeepingActivity.class).setup().get();
        CleanKeepingActivity c = open(hub, R.id.liner_clean_keeping, CleanKeepingActivity.class);
        long end = System.currentTimeMillis() + 800; // its goods reply changes nothing visible
        // Waits a fixed 800 ms, polling the clock, because no view change shows when the reply has
        // arrived.
        waitFor(() -> System.currentTimeMillis() > end);
        AdvanceOrderActivity form = order(c, AdvanceOrderActivity.class);
        // The form is ready once both the default address and the stock count 999 are shown.
        waitFor(() -> text(form, R.id.tv_address).contains("体育西路1号") && text(form, R.id.tv_count).equals("999"));
        // One plus click raises the number from 1 to 2, and the total becomes ￥8.00.
        form.findViewById(R.id.btn_jia).performClick();
        assertEquals("￥8.00", text(form, R.id.tv_all_money));
        order(form, SelectPayActivity.class);
        assertEquals("120 2 8.00", last("goods_id", "number", "goods_money"));
        // The shared goods row 120 drops from 999 to 997 after the order for 2.
        assertEquals("997", server.store().shared("goods").stream().filter(g -> g.get("goods_id").getAsString().equals("120"))
                .findFirst().get().get("goods_number").getAsString()); // stock taken
    }

    @Test
    public void familyCenterListsServicesAndTheirDetailsLeadToOrders() {
        FamilyCenterActivity fc = Robolectric.buildActivity(FamilyCenterActivity.class).setup().get();
        // Each family-center tile opens its own list; clicking row 1 must lead to the details
        // screen.
        DecorateActivity list = open(fc, R.id.rela_house_keeping, DecorateActivity.class);
        AdapterView<?> lv = list.findViewById(R.id.lv_list);
        waitFor(() -> lv.getAdapter() != null);
        assertTrue(Screens.visibleText(list).contains("深度保洁"));
        lv.performItemClick(null, 1, 1);
        Screens.next(list, DecorateDetailsActivity.class);
        CommunityHealthCareActivity health = open(fc, R.id.rela_community_Health_Care, CommunityHealthCareActivity.class);
        waitFor(() -> Screens.visibleText(health).contains("中医推拿"));
        ((AdapterView<?>) health.findViewById(R.id.lv_list)).performItemClick(null, 1, 1);
        DecorateDetailsActivity care = Screens.next(health, DecorateDetailsActivity.class);
        ready(care, R.id.btn_advance_order).performClick();
        // On the health-care details screen the advance button dials the number in the started
        // intent's data instead of opening an order form.
        assertEquals("tel:4000000005", shadowOf(care).getNextStartedActivity().getDataString());
        // The parent-child details screen hands its id to the order form as the "info" extra.
        assertEquals("3401", order(start(ParentChildDetailsActivity.class, "id", "3401"), AdvanceOrderActivity.class)
                .getIntent().getStringExtra("info"));
    }

    @Test
    public void errandAndFinancialProductDetailsLeadToOrders() {
        // The errand screen passes its "info" extra through to the order form unchanged.
        assertEquals("3501", order(start(SendMealActivity.class, "info", "3501"), AdvanceOrderActivity.class).getIntent().getStringExtra("info"));
        FinancialListActivity fl = Robolectric.buildActivity(FinancialListActivity.class).setup().get();
        AdapterView<?> lv = fl.findViewById(R.id.lv_licai);
        waitFor(() -> lv.getAdapter() != null);
        assertTrue(Screens.visibleText(fl).contains("安心理财90天"));
        lv.performItemClick(null, 1, 1);
        // Row 1 of the financial list opens its details, and that details screen's order button
        // leads to the same AdvanceOrderActivity.
        AdvanceOrderActivity form = order(Screens.next(fl, FinanciaDetailActivity.class), AdvanceOrderActivity.class);
        // The form is only done loading once tv_mast shows "2".
        waitFor(() -> text(form, R.id.tv_mast).equals("2"));
    }
}
