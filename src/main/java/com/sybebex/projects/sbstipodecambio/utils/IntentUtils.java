/*
 * Wraps an address text in an ACTION_VIEW intent for callers to start.
 */
package com.sybebex.projects.sbstipodecambio.utils;

import android.content.Intent;
import android.net.Uri;

/**
 * Builds intents that open addresses.
 */
public class IntentUtils {

    /**
     * An intent that opens the address in the app that views it (browser, store).
     */
    public static Intent openLink(String url) {
        // Uri.parse does not validate the text; a bad address only shows up when the intent is
        // started and no app handles it.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }
}
