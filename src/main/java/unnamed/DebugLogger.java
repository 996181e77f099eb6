package unnamed;

/** Whether the analytics log is in debug mode. */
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
}
