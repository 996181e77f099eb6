package com.xm.ark.base.utils.device;

import android.content.Context;
import android.provider.Settings;

import com.xm.ark.debug.DebugDeviceId;

import unnamed.PrivacyConfig;

public final class Machine {

    private Machine() {
    }

    /** The device's Android ID, empty when the privacy settings forbid reading it. */
    public static String getDeviceAndroidId(Context context) {
        if (PrivacyConfig.getInstance().isDisableAndroidId()) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The Android ID set in the debug options, else the device's. */
    public static String getAndroidId(Context context) {
        String debugId = DebugDeviceId.getAndroidId();
        return debugId != null ? debugId : getDeviceAndroidId(context);
    }
}
