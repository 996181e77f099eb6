/*
 * Answers config queries with local, fixed results rather than fetched ones: the city comes from
 * the user service's login result, requestConfigIfNone reports failure back to its listener, and
 * both ad counters report -1.
 */
package com.xm.ark.adcore.config;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Keep;

import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.ISdkConfigService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xmiles.step_xmiles.StringDecoder;

@Keep
public class SdkConfigService extends BaseModuleService implements ISdkConfigService {

    @Override
    public String getCity() {
        // Null whenever the user service holds no login result, so callers must handle a missing
        // city.
        WxUserLoginResult wxUserInfo = ModuleService.getService(IUserService.class).getWxUserInfo();
        return wxUserInfo != null ? wxUserInfo.getCurrentCity() : null;
    }

    @Override
    public void requestConfig(Context context, IConfigCallback callback) {

    }

    @Override
    public void requestConfigIfNone(Context context, ICommonRequestListener<Boolean> listener) {
        // With a null listener the call has no effect; otherwise onFail is the only callback made.
        if (listener != null) {
            listener.onFail(StringDecoder.decode(""));
        }
    }

    @Override
    public int getAdClickTimes(Context context) {
        // -1 for any context; the argument is not read.
        return -1;
    }

    @Override
    public int getAdShowTimes(Context context) {
        return -1;
    }

    @Override
    public void init(Application application) {
        super.init(application);
    }
}
