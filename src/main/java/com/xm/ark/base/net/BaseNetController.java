/*
 * Gives server controllers an application context, a URL built from the host, the subclass's
 * function name and a path, and a JSON request builder.
 */
package com.xm.ark.base.net;

import android.content.Context;

import org.json.JSONObject;

/**
 * Base of the controllers that talk to the SDK's server.
 */
public abstract class BaseNetController {

    protected final Context mContext;

    protected BaseNetController(Context context) {
        // Keeps only the application context, so a controller does not hold on to the activity it
        // was given.
        this.mContext = context.getApplicationContext();
    }

    protected abstract String getFunName();

    protected String getNewUrl(String path) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHost3(), getFunName(), path);
    }

    protected SecurityNetRequest.Builder<JSONObject> requestBuilder() {
        return SecurityNetRequest.requestBuilder(mContext);
    }
}
