/*
 * Shared Robolectric helpers the UI tests call. openScreen writes the shared preferences the host
 * reads and builds InputDataActivity. await drives the main looper until a condition holds, and
 * the other helpers read started intents, visible texts and view trees. Nearly every helper waits
 * through await, so all waiting shares its ten-second limit and its 20 ms polling step. A screen
 * started for a result is rebuilt from its intent, and its result goes back to the host through
 * handBack.
 */
package com.sybebex.projects.sbstipodecambio;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.sybebex.projects.sbstipodecambio.ui.InputDataActivity;
import com.sybebex.projects.sbstipodecambio.ui.ShowDataActivity;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * Helpers the tests share: the replacement server, opening a screen as the dashboard does,
 * waiting for background work, reading what a screen shows.
 */
public final class TestSupport {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private TestSupport() {
    }

    /** Stores the preferences the dashboard stores on a tap and opens the screen host. */
    public static InputDataActivity openScreen(int code) {
        // Called before the activity is built, so the server is up when setup runs.
        ApiServer.ensureStarted();
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the values are stored before the activity is built; the
        // screen code is kept as a string, e.g. 20 is stored as "20".
        context.getSharedPreferences("com.sybebex.projects.sbstipodecambio.local", Context.MODE_PRIVATE).edit()
                .putString("optionReceived", "" + code)
                .putString("lastPosition", "1")
                .putString("lastMap", "0")
                .putString("visibleHelp", "0")
                .putString("isTablet", "false")
                .commit();
        // setup runs create, start, resume and visible, but the option fragment can still arrive
        // through posted work, hence the await below.
        InputDataActivity activity = Robolectric.buildActivity(InputDataActivity.class).setup().get();
        await(() -> activity.findViewById(R.id.frgOptionContent) != null
                && activity.getSupportFragmentManager().findFragmentById(R.id.frgOptionContent) != null);
        return activity;
    }

    /** Idles the main looper until the condition holds, for ten seconds at most. */
    public static void await(BooleanSupplier condition) {
        // The deadline is in wall time; a condition that never holds fails with an AssertionError
        // after about 10000 ms.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling before each check runs the tasks that background callbacks posted to the main
            // thread, so the condition reads views they have already updated.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is evaluated once more before the deadline is tested, so a condition
            // met right at the limit still passes.
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            try {
                // The short sleep gives background threads, such as network work, time to progress
                // between looper passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for the activity to start another one and returns its intent. */
    public static Intent awaitStarted(Activity activity) {
        // A one-element array lets the lambda keep what it polled; getNextStartedActivity consumes
        // the intent, so it cannot be read a second time.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The texts of every shown TextView under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /**
     * Depth-first, parent before children. A view that is not VISIBLE hides its whole subtree,
     * whether it is INVISIBLE or GONE.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText and Button extend TextView, so their texts are collected too.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Lays the window out at the screen's size and saves it as a PNG. */
    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // EXACTLY specs force the decor view to the full display size; without measure and layout
        // a view in a test window could draw at zero size.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates the folders above the file first, so the stream can open.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The first view of the type under the view, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        // The view itself is tested first, so a matching root is returned; children are then
        // searched depth-first in index order.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Takes the result screen the host starts for a result (phone) and builds it. */
    public static ShowDataActivity awaitResultScreen(Activity host) {
        // The started intent becomes the new activity's intent, so the result screen sees the
        // extras the host put there.
        return Robolectric.buildActivity(ShowDataActivity.class, awaitStarted(host)).setup().get();
    }

    /** Hands the result of a finished screen back to the host that started it. */
    public static void handBack(Activity host, Activity finished) {
        // The screen must already have called finish. Its getIntent is the intent the host
        // started, which lets Robolectric match it to the host's request code before calling
        // onActivityResult.
        assertTrue(finished.isFinishing());
        shadowOf(host).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }
}
