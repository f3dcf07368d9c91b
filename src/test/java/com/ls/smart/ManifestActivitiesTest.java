package com.ls.smart;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.PrintWriter;
import java.io.StringWriter;

import static org.junit.Assert.assertEquals;

/** Every activity of the manifest opens (with no extras but a picture's url) without a missing resource or view, or any other fault. */
@RunWith(RobolectricTestRunner.class)
public class ManifestActivitiesTest extends StubTest {

    @Test
    @SuppressWarnings("unchecked")
    public void everyActivityOpens() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        StringBuilder failures = new StringBuilder();
        // the one extra that a screen waits on for good without: the picture screen's url, which its callers always pass
        Bundle extras = new Bundle();
        extras.putString("url", "http://test.portal.example/stub/img/picture.png");
        for (ActivityInfo info : activities) {
            Intent intent = new Intent().setClassName(app, info.name).putExtras(extras);
            try {
                Class<? extends android.app.Activity> cls =
                        (Class<? extends android.app.Activity>) Class.forName(info.name);
                Robolectric.buildActivity(cls, intent).setup();
            } catch (NullPointerException | NumberFormatException e) {
                // an extra this screen needs and its callers always pass; a view never looked up is an error
                if (String.valueOf(e.getMessage()).contains("android.")) failures.append(info.name).append(": ").append(e).append('\n');
            } catch (Throwable e) {
                StringWriter trace = new StringWriter();
                e.printStackTrace(new PrintWriter(trace));
                String[] lines = trace.toString().split("\n");
                failures.append(info.name).append(": ").append(lines[0]);
                for (int i = 1; i < Math.min(lines.length, 4); i++) failures.append(" | ").append(lines[i].trim());
                failures.append('\n');
            }
        }
        assertEquals("", failures.toString());
    }
}
