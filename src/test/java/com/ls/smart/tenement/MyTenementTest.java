/*
 * Robolectric tests host MyTenementFragment in a bare FragmentActivity and walk its repair,
 * complaint, evaluation and leave-word screens against the stub server. Each test fills a form,
 * commits it and waits until the server table behind it grows. It then opens the matching list
 * screen and checks that the new entry is listed. open, fill, pickRegion, table, PHONE and waitFor
 * come by static import from TenementServiceTest. Table sizes are read before each commit, and the
 * new row is read at that index.
 */
package com.ls.smart.tenement;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.RatingBar;

import com.google.gson.JsonArray;
import com.ls.smart.R;
import com.ls.smart.Screens;
import com.ls.smart.StubTest;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.ui.Login.UserLoginActivity;
import com.ls.smart.ui.myTenement.MyTenementFragment;
import com.ls.smart.ui.myTenement.complaint.*;
import com.ls.smart.ui.myTenement.evaluate.*;
import com.ls.smart.ui.myTenement.repairs.*;
import com.ls.smart.ui.myTenement.service.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.ls.smart.tenement.TenementServiceTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older tenement screens from their tab MyTenementFragment: what is submitted is kept and listed back. */
@RunWith(RobolectricTestRunner.class)
public class MyTenementTest extends StubTest {
    /**
     * The host activity, rebuilt before every test.
     */
    private FragmentActivity tab;

    @Before
    public void showTab() {
        UserInfo.userName = "1001";
        tab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its buttons exist before a test clicks them.
        tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MyTenementFragment.getInstance()).commitNow();
    }

    private static ListView list(RepairsKindsActivity kinds, int button) {
        // Opens the repairs list through one of the kinds screen's buttons and waits for its
        // adapter, which the server reply sets.
        ListView lv = open(kinds, button, RepairsListActivity.class).findViewById(R.id.lv_repairs_list);
        waitFor(() -> lv.getAdapter() != null);
        return lv;
    }

    /** Clicks a button of a list row (the row as the adapter makes it for the user). */
    private static void clickInRow(ListView lv, int row, int button) {
        // The row view is newly made by the adapter and is not one of the list's children;
        // clicking its button runs the listener the adapter gave it.
        lv.getAdapter().getView(row, null, lv).findViewById(button).performClick();
    }

    private RepairsKindsActivity repairKinds(int button) {
        // Goes from the tab to the repairs menu, then to the kinds screen chosen by `button`.
        return open(open(tab, R.id.bt_repairs, RepairsActivity.class), button, RepairsKindsActivity.class);
    }

    @Test
    public void guestGoesToLoginFromGuardedButtons() {
        // With an empty user name the repairs button and the leave-word button each open the login
        // screen.
        UserInfo.userName = "";
        open(tab, R.id.bt_repairs, UserLoginActivity.class);
        open(open(tab, R.id.bt_service, ServiceActivity.class), R.id.bt_leave_word, UserLoginActivity.class);
    }

    @Test
    public void newRepairIsKeptAndListedInMyRepairs() {
        RepairsKindsActivity kinds = repairKinds(R.id.bt_repairs1);
        NewRepairsActivity a = open(kinds, R.id.bt_repairs0, NewRepairsActivity.class);
        fill(a, R.id.edit_name, "张三", R.id.edit_phone, PHONE, R.id.edit_content, "阳台漏雨", R.id.edit_address_detail, "3号楼501");
        pickRegion(a, R.id.edit_address);
        // n is the row count before the commit, so the new repair is the row at index n.
        int n = table("repairs").size();
        a.findViewById(R.id.bt_commit).performClick();
        waitFor(() -> table("repairs").size() > n);
        // Coming through bt_repairs1 gives the stored repair cat_id "20".
        assertEquals("20", table("repairs").get(n).get("cat_id").getAsString());
        ListView lv = list(kinds, R.id.bt_repairs3);
        // The list opened by bt_repairs3 holds 3 repairs, the new one among them.
        assertEquals(3, lv.getAdapter().getCount());
        assertTrue(Screens.visibleText((android.app.Activity) lv.getContext()).contains("阳台漏雨"));
    }

    @Test
    public void evaluationOfARepairIsKeptAndListedOnIt() {
        RepairsKindsActivity kinds = repairKinds(R.id.bt_repairs0);
        ListView lv = list(kinds, R.id.bt_repairs2);
        // Row 0 of the bt_repairs2 list has an evaluate button; its repair is row 1 of the repairs
        // table.
        clickInRow(lv, 0, R.id.bt);
        RepairsEvaluateActivity eva = Screens.next((android.app.Activity) lv.getContext(), RepairsEvaluateActivity.class);
        ((RatingBar) eva.findViewById(R.id.rba_server)).setRating(4);
        fill(eva, R.id.edit_content, "师傅很专业");
        eva.findViewById(R.id.bt_commit).performClick();
        JsonArray done = table("repairs").get(1).getAsJsonArray("evaluations");
        waitFor(() -> done.size() == 1);
        // The 4-star rating is stored as rank "4" in that repair's evaluations.
        assertEquals("4", done.get(0).getAsJsonObject().get("rank").getAsString());
        ListView again = list(kinds, R.id.bt_repairs2);
        // Reopening the list and clicking the row's other button shows the evaluations, the new
        // text among them.
        clickInRow(again, 0, R.id.bt_eva);
        assertTrue(Screens.visibleText(Screens.next((android.app.Activity) again.getContext(), EvaluateListActivity.class)).contains("师傅很专业"));
    }

    @Test
    public void complaintIsKeptAndListedInMyComplaints() {
        ComplaintActivity menu = open(tab, R.id.bt_complaint, ComplaintActivity.class);
        EnvironmentalHealthActivity a = open(menu, R.id.bt_huanjing, EnvironmentalHealthActivity.class);
        fill(a, R.id.et_phone, PHONE, R.id.et_content, "楼道堆满杂物");
        int n = table("complaints").size();
        a.findViewById(R.id.bt_commit).performClick();
        waitFor(() -> table("complaints").size() > n);
        MysubmitTousuActivity mine = open(menu, R.id.bt_my_submit, MysubmitTousuActivity.class);
        // The user's complaint list shows the category and the content on two lines.
        waitFor(() -> Screens.visibleText(mine).contains("环境卫生\n楼道堆满杂物"));
    }

    @Test
    public void propertyEvaluationIsKeptAndListedInMyEvaluations() {
        EvaluateKindsActivity kinds = open(tab, R.id.bt_ping, EvaluateKindsActivity.class);
        EvaluateActivity a = open(kinds, R.id.bt_3, EvaluateActivity.class);
        ((RatingBar) a.findViewById(R.id.rba_server)).setRating(5);
        fill(a, R.id.et_phone, PHONE, R.id.et_content, "巡逻很勤");
        int n = table("evaluations").size();
        a.findViewById(R.id.bt_commit).performClick();
        waitFor(() -> table("evaluations").size() > n);
        // Evaluating through bt_3 stores cat_id "41".
        assertEquals("41", table("evaluations").get(n).get("cat_id").getAsString());
        MyEvaluateListActivity mine = open(kinds, R.id.bt_4, MyEvaluateListActivity.class);
        waitFor(() -> Screens.visibleText(mine).contains("巡逻很勤"));
        // The user's list has n + 1 rows, one for each stored evaluation, the new one included.
        assertEquals(n + 1, ((ListView) mine.findViewById(R.id.lv_repairs_list)).getAdapter().getCount());
    }

    @Test
    public void leftWordIsKept() {
        LeaveWordActivity a = open(open(tab, R.id.bt_service, ServiceActivity.class), R.id.bt_leave_word, LeaveWordActivity.class);
        fill(a, R.id.edit_content, "希望增加快递柜");
        a.findViewById(R.id.bt_commit).performClick();
        waitFor(() -> !table("feedback").isEmpty());
        // Reads row 0, so the feedback table must be empty before this test commits.
        assertEquals("希望增加快递柜", table("feedback").get(0).get("content").getAsString());
    }
}
