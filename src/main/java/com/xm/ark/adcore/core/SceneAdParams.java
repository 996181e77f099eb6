/*
 * Mutable set of startup settings that the host app fills and passes to SdkEnvironment.init, which
 * keeps this very object; the SDK then reads the values through SdkEnvironment. Each setter stores
 * its argument without checks and returns this, so all settings fit in one chained expression.
 * Nothing is defaulted here: unset strings and objects stay null, ints 0 and booleans false.
 * SdkEnvironment turns a missing params object or a missing MdidInfo into fallbacks. Because no
 * copy is taken, later setter calls on the same object change what the SDK reads.
 */
package com.xm.ark.adcore.core;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.wx.IWxLoginCallback;

/**
 * What the host app hands the SDK at start: its ids, switches, keys and page addresses.
 */
public class SceneAdParams {
    /**
     * Returned by SdkEnvironment.getCurChannel and sent in the request header as channel; the host
     * app passes the same value here and as activityChannel.
     */
    private String channel;
    /**
     * Returned by SdkEnvironment.getPrdId and sent in the request header under prdid.
     */
    private String prdId;
    /**
     * Returned by SdkEnvironment.getActivityChannel and sent as activityChannel.
     */
    private String activityChannel;
    /**
     * A plain int with no named values here; SdkEnvironment.getNetMode returns it, or 0 when there
     * are no params, and the header sends it as netMode.
     */
    private int netMode;
    /**
     * Read through SdkEnvironment.isDebug and isTest, which report false when init has not run.
     */
    private boolean debug;
    private boolean test;
    /**
     * Returned unchanged by SdkEnvironment.getStartFrom; null when unset or before init.
     */
    private String startFrom;
    /**
     * Exposed through SdkEnvironment.isOnlyPreInit, which reports false when params are null.
     */
    private boolean onlyPreInit;
    /**
     * May stay null: SdkEnvironment.getMdidInfo then returns a new empty MdidInfo, whose oaid goes
     * into the request header.
     */
    private MdidInfo mdidInfo;
    /**
     * Returned by SdkEnvironment.getWxLoginCallback; null when never set.
     */
    private IWxLoginCallback wxLoginCallback;
    /**
     * Sent in the request header as userId; when it is null, the key is left out of the header.
     */
    private String userId;
    private String wxAppId;
    private String wxSecret;
    private String policyPageUrl;
    private String agreementPageUrl;
    private String mustangSecurityKey;
    private String mustangAppKey;
    private int appPversionCode;
    private boolean useLocalAndroid;
    private boolean supportGroupPackages;
    /**
     * Holds a class object, not an instance, limited to IThirdPartyStatistics implementations.
     */
    private Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass;
    private boolean disableAndroidId;

    public String getChannel() {
        return channel;
    }

    public SceneAdParams setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public String getPrdId() {
        return prdId;
    }

    public SceneAdParams setPrdId(String prdId) {
        this.prdId = prdId;
        return this;
    }

    public String getActivityChannel() {
        return activityChannel;
    }

    public SceneAdParams setActivityChannel(String activityChannel) {
        this.activityChannel = activityChannel;
        return this;
    }

    public int getNetMode() {
        return netMode;
    }

    public SceneAdParams setNetMode(int netMode) {
        this.netMode = netMode;
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    public SceneAdParams setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public boolean isTest() {
        return test;
    }

    public SceneAdParams setTest(boolean test) {
        this.test = test;
        return this;
    }

    public String getStartFrom() {
        return startFrom;
    }

    public SceneAdParams setStartFrom(String startFrom) {
        this.startFrom = startFrom;
        return this;
    }

    public boolean isOnlyPreInit() {
        return onlyPreInit;
    }

    public SceneAdParams setOnlyPreInit(boolean onlyPreInit) {
        this.onlyPreInit = onlyPreInit;
        return this;
    }

    public MdidInfo getMdidInfo() {
        return mdidInfo;
    }

    public SceneAdParams setMdidInfo(MdidInfo mdidInfo) {
        this.mdidInfo = mdidInfo;
        return this;
    }

    public IWxLoginCallback getWxLoginCallback() {
        return wxLoginCallback;
    }

    public SceneAdParams setWxLoginCallback(IWxLoginCallback wxLoginCallback) {
        this.wxLoginCallback = wxLoginCallback;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public SceneAdParams setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public SceneAdParams setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
        return this;
    }

    public String getWxSecret() {
        return wxSecret;
    }

    public SceneAdParams setWxSecret(String wxSecret) {
        this.wxSecret = wxSecret;
        return this;
    }

    public String getPolicyPageUrl() {
        return policyPageUrl;
    }

    public SceneAdParams setPolicyPageUrl(String policyPageUrl) {
        this.policyPageUrl = policyPageUrl;
        return this;
    }

    public String getAgreementPageUrl() {
        return agreementPageUrl;
    }

    public SceneAdParams setAgreementPageUrl(String agreementPageUrl) {
        this.agreementPageUrl = agreementPageUrl;
        return this;
    }

    public String getMustangSecurityKey() {
        return mustangSecurityKey;
    }

    public SceneAdParams setMustangSecurityKey(String mustangSecurityKey) {
        this.mustangSecurityKey = mustangSecurityKey;
        return this;
    }

    public String getMustangAppKey() {
        return mustangAppKey;
    }

    public SceneAdParams setMustangAppKey(String mustangAppKey) {
        this.mustangAppKey = mustangAppKey;
        return this;
    }

    public int getAppPversionCode() {
        return appPversionCode;
    }

    public SceneAdParams setAppPversionCode(int appPversionCode) {
        this.appPversionCode = appPversionCode;
        return this;
    }

    public boolean isUseLocalAndroid() {
        return useLocalAndroid;
    }

    public SceneAdParams setUseLocalAndroid(boolean useLocalAndroid) {
        this.useLocalAndroid = useLocalAndroid;
        return this;
    }

    public boolean isSupportGroupPackages() {
        return supportGroupPackages;
    }

    public SceneAdParams setSupportGroupPackages(boolean supportGroupPackages) {
        this.supportGroupPackages = supportGroupPackages;
        return this;
    }

    public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass() {
        return thirdPartyStatisticsClass;
    }

    public SceneAdParams setThirdPartyStatisticsClass(Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass) {
        this.thirdPartyStatisticsClass = thirdPartyStatisticsClass;
        return this;
    }

    public boolean isDisableAndroidId() {
        return disableAndroidId;
    }

    public SceneAdParams setDisableAndroidId(boolean disableAndroidId) {
        this.disableAndroidId = disableAndroidId;
        return this;
    }
}
