/*
 * Shows a splash layout without the action bar, calls ApiClient.getRestAdapter early, and after a
 * one-second Timer opens DashboardActivity and finishes itself.
 */
package com.sybebex.projects.sbstipodecambio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.sybebex.projects.sbstipodecambio.R;
import com.sybebex.projects.sbstipodecambio.request.ApiClient;

import shared.library.ui.activity.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity {

    /**
     * Delay in milliseconds before the dashboard opens.
     */
    private final static long SPLASH_SCREEN_DELAY = 1000;

    /**
     * Kept as a field so onDestroy can cancel the pending task.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        showActionbar(false);
        // Called only for its effect; the returned adapter is discarded.
        ApiClient.getRestAdapter();

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread, not the main thread; startActivity and
                // finish are called from there.
                Intent mainIntent = new Intent().setClass(
                        SplashActivity.this, DashboardActivity.class);
                startActivity(mainIntent);
                finish();
            }
        };

        timer = new Timer();
        timer.schedule(task, SPLASH_SCREEN_DELAY);
    }

    /**
     * A splash that is left or recreated before the delay ends opens no dashboard of its own.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_splash, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
