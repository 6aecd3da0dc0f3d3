/*
 * Robolectric test that runs the app without a device on a fixed 360 by 640 dp xhdpi screen.
 * Native graphics mode makes the screenshot render real pixels. The flow goes from the local API
 * server to the splash activity, then the intent the splash starts, then the dashboard built from
 * that intent. It ends with a PNG of the dashboard and the grid's option texts printed to stdout.
 */
package com.sybebex.projects.sbstipodecambio;

import android.content.Intent;
import android.widget.GridView;

import com.sybebex.projects.sbstipodecambio.ui.DashboardActivity;
import com.sybebex.projects.sbstipodecambio.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import apiserver.ApiServer;

/**
 * The start command (README): runs the app in Robolectric from its launcher, lets the splash hand
 * over, prints the dashboard's options and saves a screenshot of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Called before the splash is built, so any request made by the splash or the dashboard
        // finds the server running.
        ApiServer.ensureStarted();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Robolectric does not launch the activity the splash starts, so the test builds the
        // dashboard itself from that intent.
        Intent next = TestSupport.awaitStarted(splash);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        // A relative path, resolved against the working directory of the test run.
        File png = new File("target/dashboard.png");
        TestSupport.screenshot(dashboard, png);
        GridView grid = dashboard.findViewById(R.id.gviOptionsDashboard);
        System.out.println("Dashboard options: " + TestSupport.texts(grid));
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
