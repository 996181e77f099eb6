/*
 * Holds the settings of an analytics client and fills them through the nested fluent Builder. A
 * caller chains the with methods, each of which stores one value on the builder and returns it,
 * then calls build(). build() creates a new config, copies the builder fields into it through the
 * static set helpers, and passes the debug flag to DebugLogger and SdkSwitches. Callers read the
 * results from public fields or from the get and is accessors. Each static set helper writes one
 * field on a given config and returns the value it wrote.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Instances can be changed after construction: every field is public, so a config returned by
 * build can still be altered directly or through the static set helpers.
 */
public class AnalyticsConfig {
    /**
     * Each with method assigns a single field and returns this, so calls chain in any order, and a
     * later call for the same field replaces the earlier value. Fields with no with method, such
     * as secret, tag, policy and logLevel, change only when the public field is assigned directly.
     */
    public static final class Builder {
        public EventHandler handler;
        public String secret;
        @NonNull
        public Class<?> activityClass;
        public Object tag;
        public boolean uploadEnabled;
        public String domain;
        /**
         * Fields that start as an empty string reach build as null only if a with method passed
         * null. Fields with no initializer, such as domain, channel and productId, start as null.
         */
        public String scheme = "";
        public String deviceModel = "";
        public SecurityPolicy policy;
        public boolean optOut;
        public String userAgent;
        public List<Class<?>> excludedClasses;
        public String channel;
        public String sourceName = "";
        /**
         * The test and production endpoints are both carried on the builder; build copies both
         * unchanged, and nothing in this class chooses between them.
         */
        public String sensorsTestUrl = "http://analytics-test.example/sa?project=sample_app_test";
        public String sensorsUrl = "https://analytics.example:4006/sa?project=sample_app";
        public String sourceTag = "bbznet";
        /**
         * Starts at 0 and has no with method, and build copies it over the config's own initial
         * value of 1.
         */
        public int logLevel;
        public String serverHost;
        /**
         * Has no range check: withSamplePercent stores any int, negative or above 100, and build
         * copies it unchanged.
         */
        public int samplePercent = 0;
        public String osVersion = "";
        public String productId;
        public int cacheSize;
        public String subChannel = "";
        public String region = "";
        public String deviceId = "";
        public String accessToken = "";
        public String buildNumber = "";
        public String instanceName;
        public String language = "";
        /**
         * Starts at 1, while the config field has no initializer. A config made by build gets 1
         * unless withRetryCount changed it, and one made with new AnalyticsConfig() has 0.
         */
        public int retryCount = 1;
        public String prdidPrefix = "17305_prdid_";

        public String trackChannel = "";
        public @NonNull
        Class<?> targetClass;
        public String appVersion = "";
        public String pageName = "";
        public boolean autoTrack;
        /**
         * Held as text, so withMaxEventSize and build copy it without checking that it is numeric.
         */
        public String maxEventSize = "200000";
        /**
         * Starts as true, while the config field starts as false, so a built config has debug on
         * unless withDebugEnabled(false) was called.
         */
        public boolean debugEnabled = true;
        public boolean trackEnabled = false;
        public String referrer = "";
        /**
         * Like maxEventSize, this is a String that is copied without any parsing or validation.
         */
        public String sampleRate = "1";
        public @NonNull
        String sdkName = "";
        public boolean crashReporting = false;

        public Builder withActivityClass(@NonNull Class<?> activityClass) {
            this.activityClass = activityClass;
            return this;
        }

        public Builder withReferrer(String referrer) {
            this.referrer = referrer;
            return this;
        }

        public Builder withTargetClass(@NonNull Class<?> targetClass) {
            this.targetClass = targetClass;
            return this;
        }

        public Builder withRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public Builder withSourceName(String sourceName) {
            this.sourceName = sourceName;
            return this;
        }

        public Builder withAutoTrack(boolean autoTrack) {
            this.autoTrack = autoTrack;
            return this;
        }

        public Builder withUploadEnabled(boolean uploadEnabled) {
            this.uploadEnabled = uploadEnabled;
            return this;
        }

        public Builder withSdkName(@NonNull String sdkName) {
            this.sdkName = sdkName;
            return this;
        }

        public Builder withScheme(String scheme) {
            this.scheme = scheme;
            return this;
        }

        public Builder withDebugEnabled(boolean debugEnabled) {
            this.debugEnabled = debugEnabled;
            return this;
        }

        public Builder withDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder withOsVersion(String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        public Builder withChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder withPageName(String pageName) {
            this.pageName = pageName;
            return this;
        }

        public Builder withSensorsTestUrl(String sensorsTestUrl) {
            this.sensorsTestUrl = sensorsTestUrl;
            return this;
        }

        public Builder withMaxEventSize(String maxEventSize) {
            this.maxEventSize = maxEventSize;
            return this;
        }

        public Builder withSubChannel(String subChannel) {
            this.subChannel = subChannel;
            return this;
        }

        public Builder withTrackChannel(String trackChannel) {
            this.trackChannel = trackChannel;
            return this;
        }

        /**
         * Each call returns a new config and copies the current builder values, so one builder can
         * produce several configs. The copies touch distinct fields, so their order matters only
         * for deviceModel, which the fallback below may write a second time.
         */
        public AnalyticsConfig build() {
            AnalyticsConfig config = new AnalyticsConfig();
            setDeviceId(config, deviceId);
            setScheme(config, scheme);
            setSubChannel(config, subChannel);
            setReferrer(config, referrer);
            setPrdidPrefix(config, prdidPrefix);
            setSensorsUrl(config, sensorsUrl);
            setRegion(config, region);
            setBuildNumber(config, buildNumber);
            setMaxEventSize(config, maxEventSize);
            setSourceName(config, sourceName);
            setAccessToken(config, accessToken);
            setPageName(config, pageName);
            setSampleRate(config, sampleRate);
            setSensorsTestUrl(config, sensorsTestUrl);
            setDeviceModel(config, deviceModel);
            setOsVersion(config, osVersion);
            setTrackChannel(config, trackChannel);
            setLanguage(config, language);
            setAppVersion(config, appVersion);
            setSamplePercent(config, samplePercent);
            setAutoTrack(config, autoTrack);
            setRetryCount(config, retryCount);
            setDebugEnabled(config, debugEnabled);
            setDomain(config, domain);
            setProductId(config, productId);
            setUploadEnabled(config, uploadEnabled);
            setPolicy(config, policy);
            // Copies null when withTargetClass was never called, because the builder field has no
            // initial value.
            setTargetClass(config, targetClass);
            setActivityClass(config, activityClass);
            setSdkName(config, sdkName);
            setCacheSize(config, cacheSize);
            setTag(config, tag);
            // Copies the reference, not the list: the built config and the builder share the same
            // list object, so later changes to it show through both.
            setExcludedClasses(config, excludedClasses);
            setUserAgent(config, userAgent);
            setSecret(config, secret);
            setTrackEnabled(config, trackEnabled);
            setCrashReporting(config, crashReporting);
            setHandler(config, handler);
            setInstanceName(config, instanceName);
            setServerHost(config, serverHost);
            setChannel(config, channel);
            setOptOut(config, optOut);
            setLogLevel(config, logLevel);

            // Besides filling the config, build passes the builder's debug flag to DebugLogger and
            // to SdkSwitches, so every call to build repeats these two calls.
            DebugLogger.setDebugEnabled(debugEnabled);

            SdkSwitches.setDebugEnabled(this.debugEnabled);

            // Without a device model, the referrer is used in its place
            if (TextUtils.isEmpty(deviceModel)) {
                // This runs after the earlier setDeviceModel copy and overwrites it. The test
                // reads the builder field, and TextUtils.isEmpty treats null and "" the same.
                // Example: deviceModel "" with referrer "web" gives a config whose deviceModel is
                // "web"; with referrer null, the config's deviceModel becomes null.
                setDeviceModel(config, referrer);
            }

            return config;
        }

        public Builder withLanguage(String language) {
            this.language = language;
            return this;
        }

        public Builder withCacheSize(int cacheSize) {
            this.cacheSize = cacheSize;
            return this;
        }

        public Builder withAccessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public Builder withProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public Builder withSensorsUrl(String sensorsUrl) {
            this.sensorsUrl = sensorsUrl;
            return this;
        }

        public Builder withDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        public Builder withPrdidPrefix(String prdidPrefix) {
            this.prdidPrefix = prdidPrefix;
            return this;
        }

        public Builder withSamplePercent(int samplePercent) {
            this.samplePercent = samplePercent;
            return this;
        }

        public Builder withTrackEnabled(boolean trackEnabled) {
            this.trackEnabled = trackEnabled;
            return this;
        }

        public Builder withOptOut(boolean optOut) {
            this.optOut = optOut;
            return this;
        }

        public Builder withDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public Builder withHandler(EventHandler handler) {
            this.handler = handler;
            return this;
        }

        public Builder withAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder withRegion(String region) {
            this.region = region;
            return this;
        }
    }

    /**
     * Returns the value copied by build, which is 0 when withCacheSize was never called.
     */
    public int getCacheSize(){
        return this.cacheSize;
    }

    /**
     * Stays null unless set: the builder has no with method for this list, so build copies
     * whatever the builder's public field holds.
     */
    public List<Class<?>> excludedClasses;
    /**
     * Most initial values here mirror the builder's, but build overwrites every copied field, so
     * they only matter for instances created with the public no-argument constructor.
     */
    public String sensorsTestUrl = "http://analytics-test.example/sa?project=sample_app_test";
    public boolean trackEnabled = false;
    public String trackChannel = "";
    public boolean crashReporting = false;
    public int samplePercent = 0;
    public int cacheSize;
    public EventHandler handler;
    public boolean uploadEnabled;
    public String scheme = "";
    public String channel;
    public String deviceId = "";
    public String sensorsUrl = "https://analytics.example:4006/sa?project=sample_app";
    public String sourceName = "";
    public boolean autoTrack;
    public String deviceModel = "";
    public String maxEventSize = "200000";
    public String language = "";
    public String referrer = "";
    public String domain;
    public String buildNumber = "";
    public String appVersion = "";
    public String accessToken = "";
    public String serverHost;
    public String productId;
    public String region = "";
    public String osVersion = "";
    public @NonNull
    String sdkName = "";
    public String subChannel = "";
    public SecurityPolicy policy;
    public String instanceName;
    public String userAgent;
    public boolean optOut;
    /**
     * Starts as false, unlike the builder's true, so the two ways of creating a config begin with
     * opposite debug settings.
     */
    public boolean debugEnabled;
    public @NonNull
    Class<?> activityClass;
    public int retryCount;
    public @NonNull
    Class<?> targetClass;
    public Object tag;
    /**
     * build never sets this field or the other base URL fields below, so every config keeps these
     * initial values unless a caller assigns the public fields.
     */
    public String apiBaseUrl = "https://tools.example/";
    public String testApiBaseUrl = "https://test.tools.example/";
    public String webBaseUrl = "https://tools.example/";
    public String testWebBaseUrl = "https://test.tools.example/";
    public String legacyUrl = "http://portal.example/";
    /**
     * A built config never keeps this 1, because build copies the builder's logLevel, which starts
     * at 0.
     */
    public int logLevel = 1;
    public String secret;
    public String prdidPrefix = "17305_prdid_";
    public String sampleRate = "1";
    public String pageName = "";

    /**
     * Each static set helper assigns one field and returns the value it stored, so a call can sit
     * inside an expression. Passing a null config throws NullPointerException.
     */
    public static EventHandler setHandler(AnalyticsConfig analyticsConfig, EventHandler handler) {
        analyticsConfig.handler = handler;
        return handler;
    }

    public static String setAccessToken(AnalyticsConfig analyticsConfig, String accessToken) {
        analyticsConfig.accessToken = accessToken;
        return accessToken;
    }

    public static String setSensorsUrl(AnalyticsConfig analyticsConfig, String sensorsUrl) {
        analyticsConfig.sensorsUrl = sensorsUrl;
        return sensorsUrl;
    }

    public static String setSourceName(AnalyticsConfig analyticsConfig, String sourceName) {
        analyticsConfig.sourceName = sourceName;
        return sourceName;
    }

    public static boolean setOptOut(AnalyticsConfig analyticsConfig, boolean optOut) {
        analyticsConfig.optOut = optOut;
        return optOut;
    }

    public static String setDomain(AnalyticsConfig analyticsConfig, String domain) {
        analyticsConfig.domain = domain;
        return domain;
    }

    /**
     * Takes a raw Class, so any class object is accepted and stored into the wildcard-typed field
     * without a compile-time check.
     */
    public static Class setActivityClass(AnalyticsConfig analyticsConfig, Class activityClass) {
        analyticsConfig.activityClass = activityClass;
        return activityClass;
    }

    public static String setSubChannel(AnalyticsConfig analyticsConfig, String subChannel) {
        analyticsConfig.subChannel = subChannel;
        return subChannel;
    }

    public static Class setTargetClass(AnalyticsConfig analyticsConfig, Class targetClass) {
        analyticsConfig.targetClass = targetClass;
        return targetClass;
    }

    public static String setSampleRate(AnalyticsConfig analyticsConfig, String sampleRate) {
        analyticsConfig.sampleRate = sampleRate;
        return sampleRate;
    }

    public static String setSecret(AnalyticsConfig analyticsConfig, String secret) {
        analyticsConfig.secret = secret;
        return secret;
    }

    public static String setRegion(AnalyticsConfig analyticsConfig, String region) {
        analyticsConfig.region = region;
        return region;
    }

    public static String setTrackChannel(AnalyticsConfig analyticsConfig, String trackChannel) {
        analyticsConfig.trackChannel = trackChannel;
        return trackChannel;
    }

    /**
     * Takes a raw List, so the compiler does not check its element type; callers must supply Class
     * objects, or a later read through getExcludedClasses can fail with ClassCastException.
     */
    public static List setExcludedClasses(AnalyticsConfig analyticsConfig, List excludedClasses) {
        analyticsConfig.excludedClasses = excludedClasses;
        return excludedClasses;
    }

    public static String setInstanceName(AnalyticsConfig analyticsConfig, String instanceName) {
        analyticsConfig.instanceName = instanceName;
        return instanceName;
    }

    public static boolean setCrashReporting(AnalyticsConfig analyticsConfig, boolean crashReporting) {
        analyticsConfig.crashReporting = crashReporting;
        return crashReporting;
    }

    public static String setPrdidPrefix(AnalyticsConfig analyticsConfig, String prdidPrefix) {
        analyticsConfig.prdidPrefix = prdidPrefix;
        return prdidPrefix;
    }

    public static int setRetryCount(AnalyticsConfig analyticsConfig, int retryCount) {
        analyticsConfig.retryCount = retryCount;
        return retryCount;
    }

    public static boolean setUploadEnabled(AnalyticsConfig analyticsConfig, boolean uploadEnabled) {
        analyticsConfig.uploadEnabled = uploadEnabled;
        return uploadEnabled;
    }

    public static String setSensorsTestUrl(AnalyticsConfig analyticsConfig, String sensorsTestUrl) {
        analyticsConfig.sensorsTestUrl = sensorsTestUrl;
        return sensorsTestUrl;
    }

    public static String setMaxEventSize(AnalyticsConfig analyticsConfig, String maxEventSize) {
        analyticsConfig.maxEventSize = maxEventSize;
        return maxEventSize;
    }

    public static String setOsVersion(AnalyticsConfig analyticsConfig, String osVersion) {
        analyticsConfig.osVersion = osVersion;
        return osVersion;
    }

    public static String setProductId(AnalyticsConfig analyticsConfig, String productId) {
        analyticsConfig.productId = productId;
        return productId;
    }

    public static int setSamplePercent(AnalyticsConfig analyticsConfig, int samplePercent) {
        analyticsConfig.samplePercent = samplePercent;
        return samplePercent;
    }

    public static String setReferrer(AnalyticsConfig analyticsConfig, String referrer) {
        analyticsConfig.referrer = referrer;
        return referrer;
    }

    public static boolean setTrackEnabled(AnalyticsConfig analyticsConfig, boolean trackEnabled) {
        analyticsConfig.trackEnabled = trackEnabled;
        return trackEnabled;
    }

    public static String setSdkName(AnalyticsConfig analyticsConfig, String sdkName) {
        analyticsConfig.sdkName = sdkName;
        return sdkName;
    }

    public static String setDeviceId(AnalyticsConfig analyticsConfig, String deviceId) {
        analyticsConfig.deviceId = deviceId;
        return deviceId;
    }

    public static String setChannel(AnalyticsConfig analyticsConfig, String channel) {
        analyticsConfig.channel = channel;
        return channel;
    }

    public static String setBuildNumber(AnalyticsConfig analyticsConfig, String buildNumber) {
        analyticsConfig.buildNumber = buildNumber;
        return buildNumber;
    }

    public static Object setTag(AnalyticsConfig analyticsConfig, Object tag) {
        analyticsConfig.tag = tag;
        return tag;
    }

    public static String setServerHost(AnalyticsConfig analyticsConfig, String serverHost) {
        analyticsConfig.serverHost = serverHost;
        return serverHost;
    }

    public static int setCacheSize(AnalyticsConfig analyticsConfig, int cacheSize) {
        analyticsConfig.cacheSize = cacheSize;
        return cacheSize;
    }

    /**
     * build may call this twice, first with the builder's deviceModel and then with the referrer,
     * when the first value is null or empty.
     */
    public static String setDeviceModel(AnalyticsConfig analyticsConfig, String deviceModel) {
        analyticsConfig.deviceModel = deviceModel;
        return deviceModel;
    }

    public static String setScheme(AnalyticsConfig analyticsConfig, String scheme) {
        analyticsConfig.scheme = scheme;
        return scheme;
    }

    public static String setAppVersion(AnalyticsConfig analyticsConfig, String appVersion) {
        analyticsConfig.appVersion = appVersion;
        return appVersion;
    }

    public static String setLanguage(AnalyticsConfig analyticsConfig, String language) {
        analyticsConfig.language = language;
        return language;
    }

    public static String setPageName(AnalyticsConfig analyticsConfig, String pageName) {
        analyticsConfig.pageName = pageName;
        return pageName;
    }

    public static int setLogLevel(AnalyticsConfig analyticsConfig, int logLevel) {
        analyticsConfig.logLevel = logLevel;
        return logLevel;
    }

    public static SecurityPolicy setPolicy(AnalyticsConfig analyticsConfig, SecurityPolicy policy) {
        analyticsConfig.policy = policy;
        return policy;
    }

    /**
     * Writes only the field: unlike Builder.build, it does not pass the flag to DebugLogger or
     * SdkSwitches.
     */
    public static boolean setDebugEnabled(AnalyticsConfig analyticsConfig, boolean debugEnabled) {
        analyticsConfig.debugEnabled = debugEnabled;
        return debugEnabled;
    }

    public static String setUserAgent(AnalyticsConfig analyticsConfig, String userAgent) {
        analyticsConfig.userAgent = userAgent;
        return userAgent;
    }

    public static boolean setAutoTrack(AnalyticsConfig analyticsConfig, boolean autoTrack) {
        analyticsConfig.autoTrack = autoTrack;
        return autoTrack;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result affect this
     * config and any builder sharing the same list.
     */
    public List<Class<?>> getExcludedClasses() {
        return excludedClasses;
    }

    /**
     * Returns 1 for a config built with default settings, and 0 for one made with the no-argument
     * constructor and never set.
     */
    public int getRetryCount() {
        return retryCount;
    }

    public EventHandler getHandler() {
        return handler;
    }

    public String getRegion() {
        return region;
    }

    public String getScheme() {
        return scheme;
    }

    public SecurityPolicy getPolicy() {
        return policy;
    }

    /**
     * Returns false unless withTrackEnabled(true) was used before build or the field was set
     * directly.
     */
    public boolean isTrackEnabled() {
        return trackEnabled;
    }

    public String getTestWebBaseUrl() {
        return testWebBaseUrl;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getTestApiBaseUrl() {
        return testApiBaseUrl;
    }

    public String getWebBaseUrl() {
        return webBaseUrl;
    }

    public String getAppVersion() {
        return appVersion;
    }

    /**
     * Returns false unless withUploadEnabled(true) was used before build, because neither the
     * builder field nor the config field has an initializer.
     */
    public boolean isUploadEnabled() {
        return uploadEnabled;
    }

    public String getPageName() {
        return pageName;
    }

    public String getProductId() {
        return productId;
    }

    public String getBuildNumber() {
        return buildNumber;
    }

    public String getReferrer() {
        return referrer;
    }

    public boolean isOptOut() {
        return optOut;
    }

    /**
     * Returns the stored text as is; callers that need a number must parse it themselves.
     */
    public String getMaxEventSize() {
        return maxEventSize;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * May hold the referrer rather than a model name, because of the fallback in build.
     */
    public String getDeviceModel() {
        return deviceModel;
    }

    /**
     * Returns whatever build copied, which is the builder's initial test endpoint unless
     * withSensorsTestUrl replaced it.
     */
    public String getSensorsTestUrl() {
        return sensorsTestUrl;
    }

    public String getDomain() {
        return domain;
    }

    public String getApiBaseUrl() {
        return apiBaseUrl;
    }

    /**
     * Returns 0 for configs made by build unless the builder's public logLevel was assigned, and 1
     * only for configs made with the constructor.
     */
    @Deprecated
    public int getLogLevel() {
        return logLevel;
    }

    public String getTrackChannel() {
        return trackChannel;
    }

    public String getSubChannel() {
        return subChannel;
    }

    /**
     * Returns the production endpoint copied by build; the builder's initial value is used unless
     * withSensorsUrl replaced it.
     */
    public String getSensorsUrl() {
        return sensorsUrl;
    }

}
