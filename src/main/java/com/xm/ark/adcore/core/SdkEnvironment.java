/*
 * Static holder of the host Application and its SceneAdParams. init fills it, and the rest of the
 * SDK reads it through getters that fall back to false, 0, null or an empty MdidInfo when init has
 * not run. init also resets the module services, registers the operation counter and starts the
 * global config request, whose result lands in GlobalConfigCache. The class builds the common
 * request header and wraps the WX and Alipay sign-ins so a signed-in user is stored in the user
 * service before the caller is told. It also reports and formats the SDK version.
 */
package com.xm.ark.adcore.core;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.xm.ark.adcore.ad.controller.GlobalConfigNetController;
import com.xm.ark.adcore.ad.loader.cache.GlobalConfigCache;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.user.UserService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.wx.IWxLoginCallback;
import com.xm.ark.debug.DebugOptions;
import com.xmiles.step_xmiles.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import signin.AliSignIn;
import signin.WxSignIn;
import unnamed.OperationCounter;

/**
 * What the host app started the SDK with, read by the whole SDK. Set up once by {@link #init}.
 */
public final class SdkEnvironment {

    private static final String TAG = "SdkEnvironment";

    /**
     * Null until init runs, so getApplication and getContext return null before then.
     */
    private static Application application;
    private static SceneAdParams params;
    /** No ad network SDK of its own is initialised by this build. */
    private static boolean csjUroiSdkInit;
    /**
     * volatile because it is written by the network callback in requestWithdrawQualification and
     * may be read on any thread.
     */
    private static volatile boolean withdrawQualification;

    private SdkEnvironment() {
    }

    public static void init(Application app, SceneAdParams sceneAdParams) {
        application = app;
        params = sceneAdParams;
        // Cleared on every init, so a second init drops an earlier qualification until the server
        // is asked again.
        withdrawQualification = false;
        // The services are reset before the config request below is started.
        ModuleService.reset();
        OperationCounter.getInstance().register(app);
        // Asynchronous: init returns before the answer arrives. Until then GlobalConfigCache keeps
        // what it held, null on first start, and a failure is only logged.
        new GlobalConfigNetController(app).requestGlobalConfig(GlobalConfigCache::setGlobalConfig,
                error -> Log.w(TAG, "global config request failed", error));
    }

    public static SceneAdParams getParams() {
        return params;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static boolean isDebug() {
        // Gives false rather than throwing when init has not run; the getters below follow the
        // same pattern with 0 or null.
        return params != null && params.isDebug();
    }

    public static boolean isTest() {
        return params != null && params.isTest();
    }

    public static int getNetMode() {
        return params != null ? params.getNetMode() : 0;
    }

    public static boolean hasCsjUroiSdkInit() {
        return csjUroiSdkInit;
    }

    public static boolean isOnlyPreInit() {
        return params != null && params.isOnlyPreInit();
    }

    public static String getStartFrom() {
        return params != null ? params.getStartFrom() : null;
    }

    public static MdidInfo getMdidInfo() {
        // Never returns null: with no MdidInfo set, each call makes a new empty one, so
        // getRequestHeader can call getOaid on it directly.
        return params != null && params.getMdidInfo() != null ? params.getMdidInfo() : new MdidInfo();
    }

    public static String getDeviceId(Context context) {
        return Machine.getAndroidId(context);
    }

    public static String getCurChannel() {
        return params != null ? params.getChannel() : null;
    }

    public static String getPrdId() {
        return params != null ? params.getPrdId() : null;
    }

    public static String getActivityChannel() {
        return params != null ? params.getActivityChannel() : null;
    }

    public static IWxLoginCallback getWxLoginCallback() {
        return params != null ? params.getWxLoginCallback() : null;
    }

    /** The values every request to the server carries. */
    public static JSONObject getRequestHeader() {
        JSONObject header = new JSONObject();
        try {
            header.put("prdid", getPrdId());
            header.put("channel", getCurChannel());
            header.put("activityChannel", getActivityChannel());
            // org.json's put removes the key when the value is null, so before init this key, like
            // any other null value, is absent from the header rather than sent as null.
            header.put("deviceId", application != null ? getDeviceId(application) : null);
            header.put("oaid", getMdidInfo().getOaid());
            header.put("userId", params != null ? params.getUserId() : null);
            header.put("netMode", getNetMode());
            header.put("sdkVersion", getVersionCode());
        } catch (JSONException e) {
            Log.w(TAG, e);
        }
        return header;
    }

    /** Asks the WX sign-in; a user it signs in is kept by the user service. */
    public static void callWxLoginAuthorize(Context context, IWxCallback callback) {
        WxSignIn.authorize(context, new IWxCallback() {
            @Override
            public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                // The authorisation result is passed through unchanged.
                callback.onWxLoginAuthorizeResult(wxLoginResult);
            }

            @Override
            public void loginCallback(WxUserLoginResult wxUserLoginResult) {
                // The user is stored before the caller is told, so the caller's callback already
                // finds it in the user service.
                userService().setWxUserInfo(wxUserLoginResult);
                callback.loginCallback(wxUserLoginResult);
            }
        });
    }

    /** Asks the Alipay sign-in; a user it signs in is kept by the user service. */
    public static void callAliLoginAuthorize(Context context, IAliCallback callback) {
        AliSignIn.authorize(context, new IAliCallback() {
            @Override
            public void onLoginFailure(String errorMessage) {
                callback.onLoginFailure(errorMessage);
            }

            @Override
            public void onLoginSuccessful(AliLoginResult aliLoginResult) {
                // As with WX, the user service holds the Alipay user before the caller's success
                // callback runs.
                userService().setAliUserInfo(aliLoginResult);
                callback.onLoginSuccessful(aliLoginResult);
            }
        });
    }

    private static UserService userService() {
        // The cast expects the registered IUserService to be the UserService class; any other
        // implementation throws ClassCastException.
        return (UserService) ModuleService.getService(IUserService.class);
    }

    public static boolean hasWithdrawQualification() {
        return withdrawQualification;
    }

    /** Asks the server whether the user may withdraw; its answer sets the qualification. */
    public static void requestWithdrawQualification() {
        // POST with an empty JSON body and no result returned to the caller.
        // hasWithdrawQualification stays false until a success arrives. optBoolean turns a missing
        // qualified field into false, and a failure keeps the earlier value.
        SecurityNetRequest.requestBuilder(application)
                .Url(NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), "withdraw", "qualification"))
                .Json(new JSONObject())
                .Method(Request.Method.POST)
                .Success(response -> withdrawQualification = response.optBoolean("qualified"))
                .Fail(error -> Log.w(TAG, "withdraw qualification request failed", error))
                .build()
                .request();
    }

    /** The version set in the debug options, else the SDK's version. */
    public static String getConfiguredVersion() {
        String value = DebugOptions.getInstance().getValue(StringDecoder.decode(""), null);
        // A null or empty option falls back to the numeric version as text: 23512 gives "23512",
        // not the dotted form.
        return value == null || value.isEmpty() ? String.valueOf(getVersionCode()) : value;
    }

    public static int getVersionCode() {
        return ModuleService.getService(IModuleSceneAdService.class).getSDKVersionCode();
    }

    public static String formatVersionName(String versionCode) {
        // Integer.parseInt throws NumberFormatException for text that is not a plain int, such as
        // "2.35.12".
        return formatVersionName(Integer.parseInt(versionCode));
    }

    /** 23512 -> "2.35.12": two digits each for the minor and the patch number. */
    public static String formatVersionName(int versionCode) {
        // Parts are not zero-padded: 20105 gives 2, then 201 % 100 = 1, then 5, so "2.1.5".
        return versionCode / 10000 + "." + versionCode / 100 % 100 + "." + versionCode % 100;
    }
}
