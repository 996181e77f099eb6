/*
 * Declares the settings, device identifiers and actions that ModuleService serves through
 * SceneAdModuleService; it says nothing about how they are produced.
 */
package com.xm.ark.base.services;

import android.content.Context;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.wx.IWxLoginCallback;

import org.json.JSONObject;

import java.util.List;

public interface IModuleSceneAdService {
    boolean isDebug();

    boolean hasCsjUroiSdkInit();

    boolean isSceneAdParamEmpty();

    boolean isTest();

    String getMidInfoDeviceId();

    String getDeviceId();

    String getShumeiDeviceId();

    String getCdId();

    String getCurChannel();

    String getPrdId();

    String getActivityChannel();

    int getAppVersionCode();

    int getAppPversionCode();

    boolean isUseLocalAndroid();

    /**
     * IWxLoginCallback declares no methods, so the result can only be passed on or type-checked.
     */
    IWxLoginCallback getWxLoginCallback();

    String getSDKVersionName();

    int getSDKVersionCode();

    void launch(Context context, String adScene);

    int getNetMode();

    String getOaId();

    boolean isDisableAndroidId();

    String getStartFrom();

    boolean isOnlyPreInit();

    /**
     * The returned class must implement IThirdPartyStatistics, an interface with no methods.
     */
    Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass();

    List<String> getFilterUploadEventList();

    boolean onlySpecialGroupUploadStatistics();

    JSONObject getRequestHeader();

    void trackEvent(String eventName, JSONObject jsonObject);

    void trackError(JSONObject jsonObject);

    String getSk();

    String getAk();

    String getPolicyPageUrl();

    String getAgreementPageUrl();
}
