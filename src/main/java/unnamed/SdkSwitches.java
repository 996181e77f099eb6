/*
 * One process-wide debug flag, false until set; volatile makes a set on one thread visible to
 * readers on others.
 */
package unnamed;

/** Switches of the analytics SDK. */
public final class SdkSwitches {

    private static volatile boolean debugEnabled;

    private SdkSwitches() {
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }
}
