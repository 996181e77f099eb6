/*
 * Declares the config service that ModuleService creates as SdkConfigService.
 */
package com.xm.ark.base.services;

import android.content.Context;

import com.xm.ark.base.net.ICommonRequestListener;

public interface ISdkConfigService {
    String getCity();

    void requestConfig(Context context, IConfigCallback callback);

    /**
     * Reports through ICommonRequestListener, unlike requestConfig.
     */
    void requestConfigIfNone(Context context, ICommonRequestListener<Boolean> listener);

    int getAdClickTimes(Context context);

    int getAdShowTimes(Context context);

    /**
     * Declares no methods.
     */
    interface IConfigCallback {
    }
}
