/*
 * Converts dimensions with the system display density, so no Context is needed.
 */
package com.sybebex.projects.sbstipodecambio.utils;

import android.content.res.Resources;

/**
 * Size conversions for views.
 */
public class ViewUtils {

    /**
     * Density-independent pixels to pixels, rounded; 10 dp at density 2.0 gives 20 px.
     */
    public static int dpToPx(int dp) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, which gives 5 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
