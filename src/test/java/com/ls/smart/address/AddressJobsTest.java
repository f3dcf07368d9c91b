/*
 * Runs the delivery and housekeeping address screens against the StubServer's addresses table, as
 * user 1001. Before each test the table is refilled in place from its seed. Screens are opened
 * from a plain host activity through their static launch methods and chained with Screens.next. A
 * region is chosen by turning the wheels of SelectAddressActivity and handing its result back to
 * the form. Outcomes are checked against the server rows, AddressArea.defaultOf, toasts and the
 * text the screens show.
 */
package com.ls.smart.address;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ls.smart.R;
import com.ls.smart.Screens;
import com.ls.smart.StubTest;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.selectAddress.widget.WheelView;
import com.ls.smart.selectAddress.widget.cascade.activity.SelectAddressActivity;
import com.ls.smart.stub.AddressArea;
import com.ls.smart.ui.mainpage.FamilyCenter.Housekeeping.AddressInfoListActivity;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.AddAddressActivity;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.DeliveryAddressActivity;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.EditAddressActivity;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.EditDeliveryAddressActivity;
import com.ls.smart.ui.mainpage.householdService.ReservationServiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Delivery addresses: list, default, add (region from the wheels), edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest extends StubTest {
    /**
     * A plain activity that the static launch methods start screens from, so Screens.next can read
     * each started intent.
     */
    private Activity host;

    /**
     * Clears the live table list and copies in the seed rows, so edits made by one test do not
     * reach the next.
     */
    @Before
    public void login() {
        UserInfo.userName = "1001";
        addresses().clear();
        server.store().seed("address").getAsJsonArray("addresses").forEach(e -> addresses().add(e.getAsJsonObject()));
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The store's own list, not a copy; the tests read it, and the Before method clears and
     * refills it.
     */
    private List<JsonObject> addresses() {
        return server.store().table("addresses");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Taps the region field, turns the wheels to the given rows and confirms; the form gets the result. */
    private static void pickRegion(Activity form, int field, int p, int c, int d) {
        form.findViewById(field).performClick();
        // Peeked first because Screens.next takes the started intent; this copy is the request
        // that receiveResult answers.
        Intent asked = shadowOf(form).peekNextStartedActivityForResult().intent;
        SelectAddressActivity pick = Screens.next(form, SelectAddressActivity.class);
        ((WheelView) pick.findViewById(R.id.wv_province)).setCurrentItem(p);
        ((WheelView) pick.findViewById(R.id.wv_city)).setCurrentItem(c);
        ((WheelView) pick.findViewById(R.id.wv_district)).setCurrentItem(d);
        pick.findViewById(R.id.btn_confirm).performClick();
        assertTrue(pick.isFinishing());
        // Hands the picker's result code and intent back to the form, as the system would after
        // the picker finishes.
        shadowOf(form).receiveResult(asked, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given text, or null
     * if none does.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        // Leaf views fail the ViewGroup check, so the loop body never runs for them.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View found = withText(((android.view.ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void listShowsDefaultAndTappingSetsNewDefaultThatReservationShows() {
        DeliveryAddressActivity.launch(host, true);
        DeliveryAddressActivity list = Screens.next(host, DeliveryAddressActivity.class);
        ListView lv = list.findViewById(R.id.lv);
        waitFor(() -> lv.getAdapter() != null);
        // Both rows for user 1001 are listed, and the header shows the first address in full.
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("广东省广州市天河区体育西路1号", text(list, R.id.tv_address));
        // Tapping the second row makes it the default, and the header text changes to that
        // address.
        lv.performItemClick(null, 1, 1);
        waitFor(() -> text(list, R.id.tv_address).startsWith("浙江省"));
        assertEquals("2", AddressArea.defaultOf(server.store(), "1001").get("address_id").getAsString());
        list.findViewById(R.id.iv_address_edit).performClick();
        // The edit icon opens the form for the address now shown, with its street line in the
        // field.
        assertEquals("文三路88号", text(Screens.next(list, EditAddressActivity.class), R.id.et_address));

        ReservationServiceActivity.launch(host, "0", "1");
        ReservationServiceActivity order = Screens.next(host, ReservationServiceActivity.class);
        // The reservation screen shows the new default in full.
        waitFor(() -> text(order, R.id.tv_address).equals("浙江省杭州市西湖区文三路88号"));
    }

    @Test
    public void addAddressWithRegionFromTheWheels() {
        DeliveryAddressActivity.launch(host, true);
        DeliveryAddressActivity list = Screens.next(host, DeliveryAddressActivity.class);
        list.findViewById(R.id.btn_add_address).performClick();
        AddAddressActivity add = Screens.next(list, AddAddressActivity.class);
        // Rows 1, 1 and 2 of the province, city and district wheels give the region checked below.
        pickRegion(add, R.id.tv_district, 1, 1, 2);
        assertEquals("浙江省宁波市鄞州区", text(add, R.id.tv_district));
        type(add, R.id.et_contact, "王五");
        type(add, R.id.et_phone, "13912345678");
        type(add, R.id.et_address, "中山西路9号");
        add.findViewById(R.id.btn_save).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // A new address is appended to the end of the table.
        JsonObject row = addresses().get(addresses().size() - 1);
        // Joins name, user id, district and defaultaddress into one string, so one assert checks
        // all four; the new address is not the default.
        assertEquals("王五 1001 鄞州区 0", row.get("name").getAsString() + " " + row.get("user_id").getAsString()
                + " " + row.get("district").getAsString() + " " + row.get("defaultaddress").getAsString());
    }

    @Test
    public void housekeepingAddAddressFromTheList() {
        AddressInfoListActivity.launch(host);
        AddressInfoListActivity list = Screens.next(host, AddressInfoListActivity.class);
        list.findViewById(R.id.btn_add_address).performClick();
        com.ls.smart.ui.mainpage.FamilyCenter.Housekeeping.AddAddressActivity add =
                Screens.next(list, com.ls.smart.ui.mainpage.FamilyCenter.Housekeeping.AddAddressActivity.class);
        // The housekeeping form uses tv_content as its region field.
        pickRegion(add, R.id.tv_content, 0, 1, 2);
        type(add, R.id.et_contact, "赵六");
        type(add, R.id.et_phone_no, "13712345678");
        type(add, R.id.et_address, "科技园8栋");
        add.findViewById(R.id.btn_add_address).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject row = addresses().get(addresses().size() - 1);
        assertEquals("赵六 1001 深圳市南山区", row.get("name").getAsString() + " " + row.get("user_id").getAsString()
                + " " + row.get("city").getAsString() + row.get("district").getAsString());
    }

    @Test
    public void editThenDeleteAddress() {
        DeliveryAddressActivity.launch(host, true);
        DeliveryAddressActivity list = Screens.next(host, DeliveryAddressActivity.class);
        // The edit icon becomes visible once the list has loaded the default address.
        waitFor(() -> list.findViewById(R.id.iv_address_edit).getVisibility() == View.VISIBLE);
        list.findViewById(R.id.iv_address_edit).performClick();
        EditAddressActivity edit = Screens.next(list, EditAddressActivity.class);
        assertEquals("体育西路1号", text(edit, R.id.et_address));
        type(edit, R.id.et_address, "体育东路2号");
        edit.findViewById(R.id.btn_save).performClick();
        // Waits for the server row to change before looking for the toast.
        waitFor(() -> addresses().get(0).get("address").getAsString().equals("体育东路2号"));
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        list.findViewById(R.id.iv_address_edit).performClick();
        EditAddressActivity again = Screens.next(list, EditAddressActivity.class);
        // The delete button is found by its text within the title bar.
        withText(again.findViewById(R.id.title_bar), "删除").performClick();
        waitFor(() -> addresses().stream().noneMatch(r -> r.get("address_id").getAsString().equals("1")));
        // soon lets the clock run, because the toast is posted a while after the reply.
        soon(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(again.isFinishing());
        // the other address of the user becomes the default
        assertEquals("2", AddressArea.defaultOf(server.store(), "1001").get("address_id").getAsString());

        // Id "1" was deleted above; the edit screen still opens and shows its title.
        EditDeliveryAddressActivity.launch(host, "1", true);
        assertTrue(Screens.visibleText(Screens.next(host, EditDeliveryAddressActivity.class)).contains("编辑收货地址"));
    }

    @Test
    public void longPressDeletesFromHousekeepingList() {
        AddressInfoListActivity.launch(host);
        AddressInfoListActivity list = Screens.next(host, AddressInfoListActivity.class);
        ListView lv = list.findViewById(R.id.lv_address_list);
        waitFor(() -> lv.getAdapter() != null);
        String id = addresses().get(1).get("address_id").getAsString();
        // Calls the long-press listener directly, with a null view, for the second row.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 1, 1);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_del).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(addresses().stream().anyMatch(r -> r.get("address_id").getAsString().equals(id)));
        // One of the two rows remains in the list.
        assertEquals(1, lv.getAdapter().getCount());
    }

    @Test
    public void emptyFieldIsRefusedOnTheForm() {
        AddAddressActivity.launch(host);
        AddAddressActivity add = Screens.next(host, AddAddressActivity.class);
        type(add, R.id.et_contact, "王五");
        add.findViewById(R.id.btn_save).performClick();
        // A form with only the contact filled is refused before any request is sent.
        assertEquals("请填写详细信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverRefusesAddressWithoutRegion() {
        // A form without a region; the refusal comes from the server, and its message shows as a
        // toast.
        com.ls.smart.ui.mainpage.FamilyCenter.Housekeeping.AddAddressActivity.launch(host, "1001");
        Activity add = Screens.next(host, com.ls.smart.ui.mainpage.FamilyCenter.Housekeeping.AddAddressActivity.class);
        int before = addresses().size();
        type(add, R.id.et_contact, "赵六");
        type(add, R.id.et_phone_no, "13712345678");
        type(add, R.id.et_address, "科技园8栋");
        add.findViewById(R.id.btn_add_address).performClick();
        waitFor(() -> "请选择所在地区".equals(ShadowToast.getTextOfLatestToast()));
        // No row is added when the region is missing.
        assertEquals(before, addresses().size());
    }
}
