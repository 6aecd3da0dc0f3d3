// Stand-in for Firebase Analytics' FirebaseAnalytics: logs each event locally, not the real library.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Analytics service stand-in: one instance per process; every logged event is written to the
 * log under the tag "FirebaseAnalytics" as "name params".
 */
public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        // Only writes to the log, unlike Firebase, which queues events for upload.
        Log.i(TAG, name + " " + params);
    }

    /** Event names. */
    public static class Event {
        public static final String SELECT_CONTENT = "select_content";
    }
}
