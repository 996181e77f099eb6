/*
 * Answers the base layer's questions about the ad SDK by forwarding almost every call to static
 * state in SdkEnvironment. The rest go to the global config cache, privacy config, ad launcher or
 * statistics reporter. The class has no fields of its own. When isDebug is true, the app version
 * code can be overridden from a debug option.
 */
package com.xm.ark.adcore.core;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Keep;

import com.xm.ark.adcore.ad.loader.cache.GlobalConfigCache;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsEvent;
import com.xm.ark.adcore.core.launch.AdLauncher;
import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.wx.IWxLoginCallback;
import com.xm.ark.debug.DebugOptions;
import com.xmiles.step_xmiles.StringDecoder;

import java.util.List;

import org.json.JSONObject;

import unnamed.PrivacyConfig;
import unnamed.StatisticsReporter;

@Keep
public class SceneAdModuleService extends BaseModuleService implements IModuleSceneAdService {

    @Override
    public boolean isDebug() {
        return SdkEnvironment.isDebug();
    }
    @Override
    public boolean hasCsjUroiSdkInit() {
        return SdkEnvironment.hasCsjUroiSdkInit();
    }
    @Override
    public void init(Application application) {
        super.init(application);
    }

    @Override
    public boolean isSceneAdParamEmpty() {
        return SdkEnvironment.getParams() == null;
    }

    @Override
    public boolean isTest() {
        return SdkEnvironment.isTest();
    }

    /**
     * Reads from the MdidInfo held by SdkEnvironment; getCdId and getOaId read the same object.
     */
    @Override
    public String getMidInfoDeviceId() {
        return SdkEnvironment.getMdidInfo().getDeviceid();
    }

    @Override
    public String getDeviceId() {
        return SdkEnvironment.getDeviceId(SdkEnvironment.getContext());
    }

    @Override
    public String getShumeiDeviceId() {
        return "";
    }

    @Override
    public String getCdId() {
        return SdkEnvironment.getMdidInfo().getCdid();
    }

    /**
     * 渠道名
     */
    @Override
    public String getCurChannel() {
        return SdkEnvironment.getCurChannel();
    }

    @Override
    public String getPrdId() {
        return SdkEnvironment.getPrdId();
    }


    @Override
    public String getActivityChannel() {
        return SdkEnvironment.getActivityChannel();
    }

    @Override
    public int getAppVersionCode() {
        Context context = SdkEnvironment.getContext();
        // The debug option is consulted only when isDebug is true. A value that parses to a
        // positive int wins, so "12" returns 12, while "0", "-3", an empty or a null value fall
        // through to the installed code.
        if (isDebug()) {
            String value = DebugOptions.getInstance().getValue(StringDecoder.decode(""), StringDecoder.decode(""));
            try {
                if (value != null && !value.isEmpty() && Integer.parseInt(value) > 0) {
                    return Integer.parseInt(value);
                }
            } catch (NumberFormatException e) {
                // not a number: the installed version code stays
            }
        }
        // Looks up the version code of this app's own package through AppUtils.
        return AppUtils.getAppVersionCode(context, context.getPackageName());
    }

    @Override
    public int getAppPversionCode() {
        // Dereferences the params object directly, so params must be set first, as
        // isSceneAdParamEmpty reports. The same holds for isUseLocalAndroid,
        // getThirdPartyStatisticsClass, getPolicyPageUrl and getAgreementPageUrl.
        return SdkEnvironment.getParams().getAppPversionCode();
    }

    @Override
    public boolean isUseLocalAndroid() {
        return SdkEnvironment.getParams().isUseLocalAndroid();
    }


    @Override
    public IWxLoginCallback getWxLoginCallback() {
        return SdkEnvironment.getWxLoginCallback();
    }

    @Override
    public String getSDKVersionName() {
        return StringDecoder.decode("");
    }

    @Override
    public int getSDKVersionCode() {
        // Fixed constant returned as is, not read from the environment or the manifest.
        return 23512;
    }

    @Override
    public void launch(Context context, String adScene) {
        AdLauncher.launch(context, adScene);
    }

    @Override
    public int getNetMode() {
        return SdkEnvironment.getNetMode();
    }

    @Override
    public String getOaId() {
        return SdkEnvironment.getMdidInfo().getOaid();
    }

    @Override
    public boolean isDisableAndroidId() {
        // Comes from the PrivacyConfig singleton rather than from SdkEnvironment.
        return PrivacyConfig.getInstance().isDisableAndroidId();
    }

    @Override
    public String getStartFrom() {
        return SdkEnvironment.getStartFrom();
    }

    @Override
    public boolean isOnlyPreInit() {
        return SdkEnvironment.isOnlyPreInit();
    }

    @Override
    public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass() {
        return SdkEnvironment.getParams().getThirdPartyStatisticsClass();
    }

    @Override
    public List<String> getFilterUploadEventList() {
        // Returns null while no global config is cached; otherwise the config's own list, which
        // may itself be null.
        GlobalConfigBean globalConfigBean = GlobalConfigCache.getGlobalConfig();
        List<String> list = null;
        if (globalConfigBean == null) {
            StringDecoder.decode("");
        } else {
            list = globalConfigBean.filterUploadEventList;
            String content = StringDecoder.decode("") + toListString(list);
        }
        return list;
    }

    @Override
    public boolean onlySpecialGroupUploadStatistics() {
        GlobalConfigBean globalConfigBean = GlobalConfigCache.getGlobalConfig();
        if (globalConfigBean == null) {
            StringDecoder.decode("");
        } else {
            String content = StringDecoder.decode(globalConfigBean.onlySpecialGroupUploadStatistics == 1 ? "" : "");
            content = StringDecoder.decode("") + content;
        }
        // True only when a cached config exists and its flag equals exactly 1; 0, 2 or a missing
        // config all give false.
        return globalConfigBean != null && globalConfigBean.onlySpecialGroupUploadStatistics == 1;
    }

    /**
     * Output is a decoded opening piece, then each element followed by a decoded separator, then a
     * decoded closing piece; a null or empty list yields only the two outer pieces.
     */
    private String toListString(List<?> list) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(""));
        if (list != null && list.size() > 0) {
            for (Object value : list) {
                sb.append(value);
                sb.append(StringDecoder.decode(""));
            }
        }
        sb.append(StringDecoder.decode(""));
        return sb.toString();
    }

    @Override
    public JSONObject getRequestHeader() {
        return SdkEnvironment.getRequestHeader();
    }

    @Override
    public void trackEvent(String eventName, JSONObject jsonObject) {
        StatisticsReporter.trackEvent(eventName, jsonObject);
    }

    @Override
    public void trackError(JSONObject jsonObject) {
        // The event type is fixed; adId and error come from the JSON via optString, which yields
        // an empty string for a missing key, while a null jsonObject is dereferenced and throws.
        StatisticsEvent statisticsEvent = new StatisticsEvent();
        statisticsEvent.eventType = StringDecoder.decode("");
        String adId = jsonObject.optString(StringDecoder.decode(""));
        String error = jsonObject.optString(StringDecoder.decode(""));
        statisticsEvent.adId = adId;
        statisticsEvent.errorMessage = error;
        StatisticsReporter.report(statisticsEvent);
    }

    @Override
    public String getSk() {
        // Unlike the other params getters, this and getAk return null instead of throwing when no
        // params are set.
        return SdkEnvironment.getParams() != null ? SdkEnvironment.getParams().getMustangSecurityKey() : null;
    }

    @Override
    public String getAk() {
        return SdkEnvironment.getParams() != null ? SdkEnvironment.getParams().getMustangAppKey() : null;
    }


    @Override
    public String getPolicyPageUrl() {
        return SdkEnvironment.getParams().getPolicyPageUrl();
    }

    @Override
    public String getAgreementPageUrl() {
        return SdkEnvironment.getParams().getAgreementPageUrl();
    }
}
