// Stand-in for Facebook's CallbackManager: not the real library.
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the callbacks that dialogs register under their request codes and tells whether an
 * activity result belongs to one of them.
 */
public class CallbackManager {

    private final Map<Integer, Object> callbacks = new HashMap<>();

    /** Creates callback managers. */
    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    /** Called by a dialog that starts activities with requestCode; callback may be null. */
    public void registerCallback(int requestCode, Object callback) {
        callbacks.put(requestCode, callback);
    }

    /** Returns true when requestCode belongs to a registered dialog. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Never runs the callback, unlike the Facebook SDK, which passes the result on to it.
        return callbacks.containsKey(requestCode);
    }
}
