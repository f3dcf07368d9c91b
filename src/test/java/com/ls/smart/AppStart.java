package com.ls.smart;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ls.smart.ui.MainActivity;
import com.ls.smart.ui.mainpage.startpage.GuidePagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (not a test): starts the stand-in back end and launches the app under
 * Robolectric from its launcher activity through the guide to MainActivity and its five tabs,
 * printing each screen's visible text and writing a PNG of it under target/screens.
 * Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends StubTest {

    @Test
    public void start() throws Exception {
        GuidePagerActivity guide = Screens.startToGuide();
        show(guide, "guide");
        MainActivity main = Screens.guideToMain(guide);
        LinearLayout tabs = main.findViewById(R.id.ll_bottom_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            waitFor(() -> true);
            Thread.sleep(1500);
            waitFor(() -> true);
            show(main, "main_tab" + i);
        }
    }

    private static void show(android.app.Activity activity, String name) throws Exception {
        System.out.println("=== " + name + " (" + activity.getClass().getSimpleName() + ")");
        System.out.print(Screens.visibleText(activity));
        Screens.png(activity, name);
    }
}
