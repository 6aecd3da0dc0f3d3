/*
 * The one place that writes the app's info-level log lines, through android.util.Log.
 */
package com.sybebex.projects.sbstipodecambio.utils;

import android.util.Log;

/**
 * Log helper of the app.
 */
public class LogUtils {

    /**
     * Writes the message to the info log under the tag.
     */
    public static void LOGI(String tag, String message) {
        Log.i(tag, message);
    }
}
