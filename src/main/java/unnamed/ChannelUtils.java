/*
 * Both getters share one lookup of the application's manifest meta-data and return the named
 * string, or null.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The app's channel and sub-channel, as its manifest declares them (meta-data CHANNEL and
 * SUB_CHANNEL).
 */
public final class ChannelUtils {

    private ChannelUtils() {
    }

    public static String getChannel(Context context) {
        return metaData(context, "CHANNEL");
    }

    public static String getSubChannel(Context context) {
        return metaData(context, "SUB_CHANNEL");
    }

    private static String metaData(Context context, String name) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // This is null when the app declares no meta-data at all. Bundle.getString also gives
            // null for a non-string value; for example, a channel written as 123 is stored as a
            // number.
            return metaData == null ? null : metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
