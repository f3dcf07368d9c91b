/*
 * Exercises the person center under Robolectric against a stub server. It covers the profile and
 * daily sign-in on the main screen's person tab, and where each entry leads for guests and for a
 * logged-in user. It also covers the user's property orders and, through an older fragment in a
 * bare host, family info with a join request and my consumption with its evaluation. Each test
 * starts logged out with an empty toast record. logIn and waitToast are public so PointsMallTest
 * can reuse them.
 */
package com.ls.smart.person;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ls.smart.AppApplication;
import com.ls.smart.R;
import com.ls.smart.Screens;
import com.ls.smart.StubTest;
import com.ls.smart.db.dao.ShoppingCartDataDao;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.ui.MainActivity;
import com.ls.smart.ui.personCenter.FamilyInfoActivity;
import com.ls.smart.ui.personCenter.FamilyInfoJoinActivity;
import com.ls.smart.ui.personCenter.MyconsumeActivity;
import com.ls.smart.ui.personCenter.PersonCenterFragment;
import com.ls.smart.ui.personCenter.TenementEvaluateActivity;
import com.ls.smart.ui.personCenter.TenementOrderActivity;
import com.ls.smart.utils.UserInfoDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Person center jobs: profile and sign-in, entries, family, my consumption and evaluation, property orders. */
@RunWith(RobolectricTestRunner.class)
public class PersonJobsTest extends StubTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void loggedOut() {
        // Static fields keep their values between tests in one JVM, so the user name and points
        // are cleared here. Resetting toasts keeps an old toast from satisfying waitToast.
        UserInfo.userName = "";
        UserInfo.jifen = "";
        UserInfoDB.ClearData(ctx);
        ShadowToast.reset();
    }

    /** What login sets. */
    public static void logIn(Context ctx, String id, String mobile) {
        UserInfo.userName = id;
        UserInfoDB.save(ctx, "userId", id);
        UserInfoDB.saveUserInfo(mobile, ctx);
        // Same steps as OrderTest.login: static name, stored id and mobile, then a cart DAO built
        // for that user.
        AppApplication.application.dao = new ShoppingCartDataDao(ctx);
    }

    public static void waitToast(String text) {
        // Compares with the latest toast only, so a toast that is replaced before the check is
        // missed.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static MainActivity personTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((LinearLayout) main.findViewById(R.id.ll_bottom_tabs)).getChildAt(4).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void profileAndDailySignInFromTheServer() {
        logIn(ctx, "1001", "13800000001");
        MainActivity main = personTab();
        waitFor(() -> text(main, R.id.tv_jifen).equals("520") && text(main, R.id.btn_qiandao).equals("今天签到+5"));
        assertEquals("张三", text(main, R.id.tv_nicheng));
        main.findViewById(R.id.btn_qiandao).performClick();
        // Signing in adds 5, so 520 + 5 = 525 both on screen and on the stub.
        waitToast("今天已领+5");
        waitFor(() -> text(main, R.id.tv_jifen).equals("525"));
        assertEquals(525, server.store().userById("1001").rank_points);
        // A second sign-in the same day is refused and leaves the points at 525, with the button
        // now offering tomorrow's bonus.
        main.findViewById(R.id.btn_qiandao).performClick();
        waitToast("您今天已签到");
        assertEquals("明天签到+5", text(main, R.id.btn_qiandao));
        assertEquals(525, server.store().userById("1001").rank_points);
    }

    private static String opened(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // Consumes the intent the click started and cuts its class name down to the simple name;
        // the greedy .* removes everything up to the last dot.
        return shadowOf(main).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    private static boolean shownButtonsAnswer(View v) {
        // A shown Button without a click listener fails the check. Hidden buttons and other views
        // pass, and the search continues into every child.
        if (v.isShown() && v instanceof Button && !v.hasOnClickListeners()) return false;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (!shownButtonsAnswer(((ViewGroup) v).getChildAt(i))) return false;
        }
        return true;
    }

    @Test
    public void entriesOpenTheirScreensAndSendGuestsToLogin() {
        MainActivity main = personTab();
        assertEquals("游客", text(main, R.id.tv_nicheng));
        // As a guest, each of these entries opens the login screen.
        for (int id : new int[]{R.id.tv_not_login, R.id.btn_edit_info, R.id.rl_all_order, R.id.rl_tenement_order, R.id.btn_my_address}) {
            assertEquals("UserLoginActivity", opened(main, id));
        }
        logIn(ctx, "1001", "13800000001");
        // The main screen is rebuilt after login so the tab reads the logged-in user.
        main = personTab();
        assertTrue(shownButtonsAnswer((View) main.findViewById(R.id.btn_exit).getParent()));
        // The all-orders and wait-pay entries both open MyOrdersActivity. opened runs in the order
        // the names are concatenated, matching the expected string.
        assertEquals("UpdateActivity MyOrdersActivity MyOrdersActivity TenementOrderActivity DeliveryAddressActivity SettingActivity "
                        + "ExchangeActivity InfoCenterActivity",
                opened(main, R.id.btn_edit_info) + " " + opened(main, R.id.rl_all_order) + " " + opened(main, R.id.wait_pay) + " "
                        + opened(main, R.id.rl_tenement_order) + " " + opened(main, R.id.btn_my_address) + " " + opened(main, R.id.tv_settings)
                        + " " + opened(main, R.id.exchange) + " " + opened(main, R.id.iv_info));
    }

    @Test
    public void propertyOrdersOfTheUser() {
        logIn(ctx, "1001", "13800000001");
        MainActivity main = personTab();
        main.findViewById(R.id.rl_tenement_order).performClick();
        TenementOrderActivity orders = Screens.next(main, TenementOrderActivity.class);
        // Two property orders of user 1001 show, and a third order's text must not.
        waitFor(() -> Screens.visibleText(orders).contains("楼道灯更换"));
        assertTrue(Screens.visibleText(orders).contains("厨房水管维修"));
        assertTrue(!Screens.visibleText(orders).contains("门禁卡补办"));
    }

    /** The older person-center fragment (nothing hosts it) is the way to family info. */
    private FragmentActivity oldPersonCenter() {
        // A bare FragmentActivity hosts the fragment in android.R.id.content. commitNow attaches
        // it at once, so its views can be clicked right away.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, PersonCenterFragment.getInstance()).commitNow();
        return host;
    }

    private static String family(FamilyInfoActivity a) {
        // Family info is rendered into a WebView, and the last HTML passed to loadDataWithBaseURL
        // is read back. An empty string is returned before anything is loaded.
        ShadowWebView.LoadDataWithBaseURL d = shadowOf((WebView) a.findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL();
        return d == null ? "" : d.data;
    }

    @Test
    public void familyMembersAndJoiningByCode() {
        logIn(ctx, "1002", "13800000002");
        FragmentActivity host = oldPersonCenter();
        host.findViewById(R.id.rela_family_info).performClick();
        FamilyInfoActivity info = Screens.next(host, FamilyInfoActivity.class);
        waitFor(() -> family(info).contains("李小红"));
        assertTrue(family(info).contains("李四"));
        info.findViewById(R.id.btn_next).performClick();
        FamilyInfoJoinActivity join = Screens.next(info, FamilyInfoJoinActivity.class);
        join.findViewById(R.id.btn_submit).performClick();
        // An empty code is refused at once, with no wait.
        assertEquals("请填写信息", ShadowToast.getTextOfLatestToast());
        ((EditText) join.findViewById(R.id.et_family)).setText("F1001");
        join.findViewById(R.id.btn_submit).performClick();
        waitToast("发送成功，请耐心等待");
        assertEquals("F1001", server.store().table("family_apply").get(0).get("family_sn").getAsString());
        // The application shows in the family's page, and a second one is refused.
        FamilyInfoActivity again = Robolectric.buildActivity(FamilyInfoActivity.class).setup().get();
        waitFor(() -> family(again).contains("F1001"));
        // A second request with the same code is refused, and the stub keeps a single application.
        join.findViewById(R.id.btn_submit).performClick();
        waitToast("发送失败，请确认是否已经申请过");
        assertEquals(1, server.store().table("family_apply").size());
    }

    @Test
    public void myConsumptionAndAnOrdersEvaluationRatedOnce() {
        logIn(ctx, "1001", "13800000001");
        FragmentActivity host = oldPersonCenter();
        host.findViewById(R.id.rela_myconsume).performClick();
        MyconsumeActivity consume = Screens.next(host, MyconsumeActivity.class);
        ListView lv = consume.findViewById(R.id.lv_myconsume);
        waitFor(() -> lv.getAdapter() != null);
        // Row 4 of my consumption is the cherry order. The item click passes no view, only
        // position 4.
        View row = lv.getAdapter().getView(4, null, lv);
        assertTrue(((TextView) row.findViewById(R.id.tv_title)).getText().toString().contains("车厘子"));
        lv.performItemClick(null, 4, 0);
        TenementEvaluateActivity eval = Screens.next(consume, TenementEvaluateActivity.class);
        waitFor(() -> text(eval, R.id.tv_title_).contains("车厘子"));
        eval.findViewById(R.id.bt_commit).performClick();
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        ((RatingBar) eval.findViewById(R.id.rba_server)).setRating(4);
        ((RatingBar) eval.findViewById(R.id.rba_satisfaction)).setRating(5);
        ((EditText) eval.findViewById(R.id.et_content)).setText("新鲜好吃");
        eval.findViewById(R.id.bt_commit).performClick();
        waitToast("恭喜，评价成功");
        // Opened again, the order's evaluation is shown read-only.
        TenementEvaluateActivity again = Robolectric.buildActivity(TenementEvaluateActivity.class, eval.getIntent()).setup().get();
        waitFor(() -> text(again, R.id.et_content).equals("新鲜好吃"));
        assertEquals(4f, ((RatingBar) again.findViewById(R.id.rba_server)).getRating(), 0);
        assertTrue(!again.findViewById(R.id.et_content).isEnabled());
        assertEquals(View.GONE, again.findViewById(R.id.bt_commit).getVisibility());
    }
}
