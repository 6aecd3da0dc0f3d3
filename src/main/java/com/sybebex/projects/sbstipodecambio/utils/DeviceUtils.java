/*
 * Reads the per-device ANDROID_ID string from the secure system settings.
 */
package com.sybebex.projects.sbstipodecambio.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * Facts about the device.
 */
public class DeviceUtils {

    /**
     * The device's ANDROID_ID.
     */
    public static String getIdentifier(Context context) {
        // Read through the content resolver, so any Context works.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
