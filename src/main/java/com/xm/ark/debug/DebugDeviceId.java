package com.xm.ark.debug;

/**
 * The Android ID that the debug panel sets in place of the device's.
 */
public final class DebugDeviceId {

    private static final String KEY = "debug_android_id";

    private DebugDeviceId() {
    }

    public static void setAndroidId(String androidId) {
        DebugOptions.getInstance().setValue(KEY, androidId);
    }

    public static String getAndroidId() {
        return DebugOptions.getInstance().getValue(KEY, null);
    }
}
