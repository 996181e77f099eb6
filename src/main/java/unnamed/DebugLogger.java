package unnamed;

import android.util.Log;

/** The analytics log: it writes only while debugging is enabled. */
public final class DebugLogger {

    private static volatile boolean debugEnabled;

    private DebugLogger() {
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void log(String tag, String message) {
        if (debugEnabled) {
            Log.d(tag, message);
        }
    }
}
