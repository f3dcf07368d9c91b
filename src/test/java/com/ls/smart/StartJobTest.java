/*
 * Walks the start path with Screens, from StartPageActivity through the guide to MainActivity. It
 * then checks that clicking a bottom tab moves the main pager to the page with the same index and
 * marks that tab selected. It also checks that a refused welcome-ad request still leads on to the
 * guide.
 */
package com.ls.smart;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.ls.smart.stub.Reply;
import com.ls.smart.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start job: splash (ad or start picture), guide, MainActivity and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest extends StubTest {

    @Test
    public void startReachesMainActivityAndSwitchesTabs() {
        MainActivity main = Screens.guideToMain(Screens.startToGuide());
        ViewPager pager = main.findViewById(R.id.vp_main);
        LinearLayout tabs = main.findViewById(R.id.ll_bottom_tabs);
        // Five tab children, with indexes 0 to 4.
        assertEquals(5, tabs.getChildCount());
        tabs.getChildAt(4).performClick();
        // The tab's child index is the pager page it selects.
        assertEquals(4, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(4).findViewById(R.id.iv_tab_selected_img).isSelected());
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(Screens.visibleText(main).contains("首页") || pager.getCurrentItem() == 1);
    }

    @Test
    public void failedWelcomeAdStillLeadsToTheGuide() {
        // Replaces the ad endpoint's reply with a refusal. startToGuide asserts by itself that the
        // guide is the next screen started.
        server.route("/home/home_image", q -> Reply.fail("暂无广告"));
        Screens.startToGuide();
    }
}
