/*
 * Robolectric tests that drive the property-service screens against the stub back end. Each test
 * reaches a screen from a freshly built MainActivity, usually through `tile`. It types into the
 * form with `fill`, taps submit, and then checks either the latest toast or the rows the server
 * appended to `server.store()` tables. Asynchronous replies are awaited with StubTest's
 * `waitFor`/`soon` conditions. `UserInfo.userName` is the shared static login state that all
 * requests here depend on.
 */
package com.ls.smart.tenement;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.*;

import com.google.gson.JsonObject;
import com.ls.smart.R;
import com.ls.smart.Screens;
import com.ls.smart.StubTest;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.selectAddress.widget.cascade.activity.SelectAddressActivity;
import com.ls.smart.ui.MainActivity;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.SelectPayActivity;
import com.ls.smart.ui.mainpage.tenementService.*;
import com.ls.smart.ui.myTenement.MyTenementsFragment;
import com.ls.smart.ui.myTenement.complaint.MysubmitTousuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The my-tenement tab and the property-services hub: repairs, complaints, parcel, moving, recycling. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TenementServiceTest extends StubTest {
    /**
     * The contact number typed into every form that asks for one.
     */
    static final String PHONE = "13800000001";

    /**
     * Runs before every test because userName is static and guestOrderIsRefusedByTheServer blanks
     * it; without this reset the blank would leak into later tests.
     */
    @Before
    public void logIn() {
        UserInfo.userName = "1001";
    }

    /** Types into the form's fields: id, text, id, text... */
    static void fill(Activity a, Object... idText) {
        // Arguments come in id/text pairs, e.g. fill(a, R.id.et_phone, PHONE) sets one field. An
        // odd count throws ArrayIndexOutOfBoundsException on idText[i + 1], and an id that is not
        // an EditText throws ClassCastException.
        for (int i = 0; i < idText.length; i += 2) ((EditText) a.findViewById((Integer) idText[i])).setText((String) idText[i + 1]);
    }

    static void waitToast(String text) {
        // Only the latest toast is compared, so a matching toast that was followed by another one
        // never satisfies the wait.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static List<JsonObject> table(String name) {
        // Tests record a table's size before submitting and read the row at that index afterwards,
        // which relies on new rows being appended at the end.
        return server.store().table(name);
    }

    /**
     * Taps `button` on `from`, then takes the `next` activity from Screens.next; the tap must
     * start that activity.
     */
    static <T extends Activity> T open(Activity from, int button, Class<T> next) {
        from.findViewById(button).performClick();
        return Screens.next(from, next);
    }

    /** Opens the hub from the home tab, then one of its tiles. */
    static <T extends Activity> T tile(int id, Class<T> form) {
        // A new MainActivity is built on each call, so two `tile` calls in one test start from
        // separate home screens.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The inner open taps the home tile into the hub; the outer open taps the requested tile
        // on that hub.
        return open(open(main, R.id.ll_tenement, TenementServiceActivity.class), id, form);
    }

    /** Taps the region field and confirms the picker's first region. */
    static void pickRegion(Activity a, int field) {
        a.findViewById(field).performClick();
        // Peek leaves the intent queued for Screens.next while keeping it for receiveResult below.
        Intent asked = shadowOf(a).peekNextStartedActivity();
        SelectAddressActivity picker = Screens.next(a, SelectAddressActivity.class);
        picker.findViewById(R.id.btn_confirm).performClick();
        // Delivers the picker's result code and intent back to `a`, as its onActivityResult would
        // get them after the picker closed.
        shadowOf(a).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void tabAndHubShowCarouselsAndTilesOpenTheirForms() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((LinearLayout) main.findViewById(R.id.ll_bottom_tabs)).getChildAt(2).performClick();
        View tab = null;
        // If no MyTenementsFragment is attached, `tab` stays null and the next line throws
        // NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MyTenementsFragment) tab = f.getView();
        ViewPager vp = tab.findViewById(R.id.vp);
        // The carousel's adapter is set only after its data arrives, so the tiles are tapped once
        // it exists.
        waitFor(() -> vp.getAdapter() != null);
        tab.findViewById(R.id.ll_kitchen_range).performClick();
        assertTrue(Screens.visibleText(Screens.next(main, AllRepairActivity.class)).contains("灶具维修"));

        TenementServiceActivity hub = open(main, R.id.ll_tenement, TenementServiceActivity.class);
        ViewPager hubVp = hub.findViewById(R.id.vp);
        waitFor(() -> hubVp.getAdapter() != null);
        String form = Screens.visibleText(open(hub, R.id.ll_public_service, AllTenementComplaintActivity.class));
        // The visible text is passed as the assertion message so a failure shows what the form
        // displayed.
        assertTrue(form, form.contains("公共报修") && form.contains("报修内容:"));
    }

    @Test
    public void repairWithPhotoIsUploadedFirstAndKeptWithItsUrl() throws Exception {
        AllRepairActivity a = tile(R.id.ll_water_electricity, AllRepairActivity.class);
        fill(a, R.id.edit_name, "王五", R.id.edit_phone, PHONE, R.id.edit_content, "卫生间跳闸", R.id.edit_address_detail, "5号楼101");
        pickRegion(a, R.id.edit_address);
        a.findViewById(R.id.iv_header).performClick();
        // Tapping the photo spot opens a popup window; its bt_pai button starts the camera intent.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_pai).performClick();
        // getNextStartedActivity removes the camera intent from the queue so it can be answered
        // below.
        Intent camera = shadowOf(a).getNextStartedActivity();
        // No camera runs here, so the test writes a 40x30 JPEG itself at the EXTRA_OUTPUT path the
        // form asked the camera to use.
        File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The directory of that path may not exist yet.
        shot.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data intent, so the form can only find the photo at the path it
        // chose.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        int n = table("repairs").size();
        a.findViewById(R.id.bt_commit).performClick();
        waitToast("报修成功");
        JsonObject r = table("repairs").get(n);
        // Category and content are joined into one string so a single assert checks both; the
        // water/electricity tile files under cat_id 47.
        assertEquals("47 卫生间跳闸", r.get("cat_id").getAsString() + " " + r.get("content").getAsString());
        // A non-empty province shows that pickRegion's result reached the submitted form.
        assertTrue(r.get("province").getAsString().length() > 0);
        String pic = r.get("pic_url").getAsString();
        // The text after the last '/' of pic_url must be a key of the server's uploads, e.g.
        // ".../a.jpg" gives "a.jpg". This proves the photo was uploaded and its URL kept with the
        // repair.
        assertTrue(pic, server.store().uploads.containsKey(pic.substring(pic.lastIndexOf('/') + 1)));
    }

    @Test
    public void complaintIsKeptAndListedInMyComplaints() {
        AllTenementComplaintActivity a = tile(R.id.ll_security, AllTenementComplaintActivity.class);
        fill(a, R.id.et_phone, PHONE, R.id.et_address, "东门岗亭", R.id.et_content, "保安睡岗");
        a.findViewById(R.id.bt_commit).performClick();
        waitToast("谢谢您的反馈，我们会尽快解决您的问题。");
        // A separately built list screen loads the complaints from the server, so this checks the
        // stored complaint rather than the form.
        MysubmitTousuActivity list = Robolectric.buildActivity(MysubmitTousuActivity.class).setup().get();
        // The list shows the category and the content on consecutive lines.
        waitFor(() -> Screens.visibleText(list).contains("保安\n保安睡岗"));
    }

    @Test
    public void emptyComplaintFieldsAreNotSent() {
        AllTenementComplaintActivity a = tile(R.id.ll_other_complain, AllTenementComplaintActivity.class);
        fill(a, R.id.et_phone, PHONE);
        a.findViewById(R.id.bt_commit).performClick();
        // Read without waiting, because the empty address and content are rejected on the form
        // before anything is sent.
        assertEquals("请填写完整的信息！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void parcelOrderShowsChargesAndGoesOnToPayment() {
        MailDeliveryActivity a = tile(R.id.ll_mail_delivery, MailDeliveryActivity.class);
        // The detail link opens a WebView page; only part of its loaded URL is checked.
        WebView page = open(a, R.id.tv_detail, TenenmentDetailsActivity.class).findViewById(R.id.webview);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("/html/articlede"));
        // `a` is still the parcel form after the detail page was started, so its fields can be
        // filled.
        fill(a, R.id.et_name, "张三", R.id.et_phone, PHONE, R.id.et_address, "3号楼501", R.id.et_time, "明天上午",
                R.id.et_item_name, "文件", R.id.et_to_address, "北京市朝阳区");
        int n = table("courier").size();
        a.findViewById(R.id.bt_commit).performClick();
        // The pay screen is started only after the server replies; peek leaves it for
        // Screens.next.
        soon(() -> shadowOf(a).peekNextStartedActivity() != null);
        String pay = Screens.visibleText(Screens.next(a, SelectPayActivity.class));
        // The pay screen must show the charge and the order_sn of the row this order added at
        // index n.
        assertTrue(pay, pay.contains("￥12.00") && pay.contains(table("courier").get(n).get("order_sn").getAsString()));
    }

    /**
     * Shared by two tests; it returns right after tapping submit, so each caller waits for its own
     * outcome.
     */
    private MoveServiceActivity move() {
        MoveServiceActivity m = tile(R.id.ll_move_service, MoveServiceActivity.class);
        fill(m, R.id.et_time, "周六", R.id.et_start_address, "3号楼", R.id.et_end_address, "新家", R.id.et_phone, PHONE);
        m.findViewById(R.id.btn_commit).performClick();
        return m;
    }

    @Test
    public void movingAndRecyclingBookingsAreKept() {
        // Both bookings go to the courier table: moving at index n, recycling at n + 1.
        int n = table("courier").size();
        move();
        // The moving reply is awaited before the recycle form is submitted, which keeps the two
        // rows in that order.
        waitToast("提交成功，情静候搬家公司服务");
        RecycleServiceActivity r = tile(R.id.ll_recycle_service, RecycleServiceActivity.class);
        fill(r, R.id.et_name, "张三", R.id.et_phone, PHONE, R.id.et_address, "3号楼", R.id.et_time, "周日", R.id.et_item_name, "旧报纸");
        r.findViewById(R.id.bt_commit).performClick();
        waitToast("提交成功，情静候回收人员服务");
        // A moving booking is stored as class_id 3 with price 150.00, and a recycling booking as
        // class_id 2 with price 0.00.
        assertEquals("3 新家 150.00", fields(table("courier").get(n), "class_id", "get_address", "price"));
        assertEquals("2 旧报纸 0.00", fields(table("courier").get(n + 1), "class_id", "goods", "price"));
    }

    private static String fields(JsonObject o, String... names) {
        StringBuilder b = new StringBuilder();
        // Joins the values with single spaces and no leading one. A missing key gives null from
        // get, so getAsString throws NullPointerException.
        for (String k : names) b.append(b.length() > 0 ? " " : "").append(o.get(k).getAsString());
        return b.toString();
    }

    @Test
    public void guestOrderIsRefusedByTheServer() {
        // A blank user name makes the order a guest's.
        UserInfo.userName = "";
        int n = table("courier").size();
        move();
        waitToast("请先登录");
        // An unchanged size shows the refused order left no row.
        assertEquals(n, table("courier").size());
    }
}
