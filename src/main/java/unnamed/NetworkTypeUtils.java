/*
 * Names the active network's kind for callers that need a short label.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkTypeUtils {

    private NetworkTypeUtils() {
    }

    /** "wifi", "mobile", another connected type's name in lower case, or "none". */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like no network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_MOBILE:
                return "mobile";
            default:
                // Any other connected type reports its own name; for example, an Ethernet link
                // gives "ETHERNET", lowered to "ethernet".
                return info.getTypeName().toLowerCase();
        }
    }
}
