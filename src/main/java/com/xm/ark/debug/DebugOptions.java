/*
 * Stores debug panel values as strings in a private preferences file of the Application. The file
 * is opened through SdkEnvironment on every read and write, so it works only once the Application
 * is set.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.content.SharedPreferences;

import com.xm.ark.adcore.core.SdkEnvironment;

/**
 * Values set in the debug panel, kept in the app's preferences.
 */
public final class DebugOptions {

    private static final DebugOptions INSTANCE = new DebugOptions();

    private DebugOptions() {
    }

    public static DebugOptions getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return SdkEnvironment.getApplication().getSharedPreferences("sdk_debug_options", Context.MODE_PRIVATE);
    }

    public String getValue(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public void setValue(String key, String value) {
        // apply writes to disk in the background, but a getValue right after it already sees the
        // new value.
        prefs().edit().putString(key, value).apply();
    }
}
