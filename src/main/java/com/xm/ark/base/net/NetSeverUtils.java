package com.xm.ark.base.net;

import android.text.TextUtils;

/**
 * Addresses of the SDK's server. One setting, the system property {@link #PORT_PROPERTY}, names
 * the port on this machine where the server listens.
 */
public final class NetSeverUtils {

    public static final String PORT_PROPERTY = "sdk.server.port";
    public static final int DEFAULT_PORT = 18080;

    private NetSeverUtils() {
    }

    private static String getHost() {
        return "http://127.0.0.1:" + Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT);
    }

    public static String getHost3() {
        return getHost();
    }

    public static String getHostCommerceNew() {
        return getHost();
    }

    public static String getUrl(String host, String funName, String path) {
        StringBuilder url = new StringBuilder(host).append('/');
        if (!TextUtils.isEmpty(funName)) {
            url.append(funName).append('/');
        }
        if (!TextUtils.isEmpty(path)) {
            url.append(path);
        }
        return url.toString();
    }
}
