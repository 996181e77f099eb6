/*
 * Requests ad position configuration from the third host. Three methods POST a JSON body through
 * SecurityNetRequest and return the raw JSONObject. requestAdConfig builds a protobuf
 * AdConfigRequest from the AdRequestInfo, the global config cache, the network type, the operation
 * count and a source version lookup, then converts the reply to a PositionConfigBean. Every method
 * picks its function id from the group-package flag in the SDK parameters, and none of them keeps
 * state in the controller between calls.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.pb.AdConfigProto;
import com.xm.ark.adcore.ad.loader.cache.GlobalConfigCache;
import com.xm.ark.adcore.ad.loader.SourceVersionLookup;
import com.xm.ark.adcore.core.SdkEnvironment;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xm.ark.base.utils.ProtobufUtils;
import com.xmiles.step_xmiles.StringDecoder;

import org.json.JSONObject;

import unnamed.NetworkTypeUtils;
import unnamed.OperationCounter;

public class PositionConfigNetController extends BaseNetController {

    private static final String requestTag = StringDecoder.decode("");

    public PositionConfigNetController(Context context) {
        super(context);
    }
    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    @Override
    protected String getNewUrl(String functionId) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHost3(), getFunName(), functionId);
    }

    public void requestPositionConfig(Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url;
        // Only the function id passed to getNewUrl depends on group-package support; host and
        // function name stay the same.
        if (SdkEnvironment.getParams().isSupportGroupPackages()) {
            url = getNewUrl(StringDecoder.decode(""));
        } else {
            url = getNewUrl(StringDecoder.decode(""));
        }
        // This method puts no fields in the body, so an empty JSON object is sent.
        JSONObject json = new JSONObject();
        // With a 30 s start, three retries and multiplier 1, Volley's per-attempt timeouts grow
        // 30, 60, 120 and 240 s.
        SecurityNetRequest.requestBuilder(SdkEnvironment.getApplication())
                .Url(url)
                .Json(json)
                .Success(success)
                .Fail(fail)
                .Method(Request.Method.POST)
                .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0F))
                .build()
                .request();
    }

    /**
     * adRequestInfo is dereferenced right away, so it must not be null.
     */
    public void requestAdConfig(AdRequestInfo adRequestInfo, Response.Listener<PositionConfigBean> success, Response.ErrorListener fail) {
        String url = SdkEnvironment.getParams().isSupportGroupPackages() ?
                getNewUrl(StringDecoder.decode("")) :
                getNewUrl(StringDecoder.decode(""));
        // Protobuf string setters throw on null, so each string value goes through toNonNullString
        // first.
        AdConfigProto.AdConfigRequest.Builder reqBuilder = AdConfigProto.AdConfigRequest.newBuilder()
                .setPosition(ProtobufUtils.toNonNullString(adRequestInfo.getPosition()))
                .setSessionId(ProtobufUtils.toNonNullString(adRequestInfo.getSessionId()))
                .setRealtimeBid(true)   // 实时竞价默认打开
                .setNetworkType(ProtobufUtils.toNonNullString(NetworkTypeUtils.getNetworkType(SdkEnvironment.getApplication())))
                .setOperationCount((int) OperationCounter.getInstance().getOperationCount())
                .setRealTimeBidType(adRequestInfo.getRealTimeBidType());
        // The preload strategy id is attached only when the global cache has a strategy for this
        // position; otherwise the field keeps its proto default.
        if (GlobalConfigCache.hasPreloadStrategy(adRequestInfo.getPosition())) {
            String preloadStrategyId = GlobalConfigCache.getPreloadStrategyId(adRequestInfo.getPosition());
            reqBuilder.setPreStgId(ProtobufUtils.toNonNullString(preloadStrategyId));
        }
        // 版本号不低于 220 时开启 bidSupport
        SourceVersionLookup.VersionInfo sourceVersion = SourceVersionLookup.find(StringDecoder.decode(""));
        // If the lookup finds no entry, it is treated as unsupported and bidSupport stays unset.
        if(sourceVersion != null && sourceVersion.versionCode >= 220){
            reqBuilder.setBidSupport(true);
        }

        // A strategy type of zero or less is not sent, so the server sees the proto default.
        if (adRequestInfo.getStgType() > 0) {
            reqBuilder.setStgType(adRequestInfo.getStgType());
        }

        // The cache price is optional and is set only when present.
        if (adRequestInfo.getCachePrice() != null) {
            reqBuilder.setCachePrice(adRequestInfo.getCachePrice());
        }

        // putAll merges every entry of the map into the request; a null map is skipped because
        // putAll cannot take null.
        if(adRequestInfo.getMaxBidEcpmMap() != null){
            reqBuilder.putAllMaxBidEcpmMap(adRequestInfo.getMaxBidEcpmMap());
        }

        AdConfigProto.AdConfigRequest req = reqBuilder.build();
        // No retry policy is set here, unlike the other requests in this file.
        ProtobufNetRequest.requestBuilder(SdkEnvironment.getApplication(), AdConfigProto.AdConfigResp.getDefaultInstance())
                .RequestProtobuf(req)
                .Url(url)
                .Method(Request.Method.POST)
                .Success(response -> {
                    // A null success listener skips the conversion to PositionConfigBean.
                    if(null != success){
                        PositionConfigBean positionConfigBean = ResponseConverter.toPositionConfigBean(response);
                        success.onResponse(positionConfigBean);
                    }
                })
                .Fail(fail)
                .build()
                .request();
    }

    /**
     * Has the same shape, body and retry policy as requestPositionConfig; only the function ids it
     * chooses differ.
     */
    public void requestPositionConfigFallback(Response.Listener<JSONObject> success, Response.ErrorListener fail){
        String url;
        if (SdkEnvironment.getParams().isSupportGroupPackages()) {
            url = getNewUrl(StringDecoder.decode(""));
        } else {
            url = getNewUrl(StringDecoder.decode(""));
        }
        JSONObject json = new JSONObject();
        SecurityNetRequest.requestBuilder(SdkEnvironment.getApplication())
                .Url(url)
                .Json(json)
                .Success(success)
                .Fail(fail)
                .Method(Request.Method.POST)
                .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0F))
                .build()
                .request();
    }

    /**
     * 请求中附带操作计数
     */
    public void requestPositionConfigWithCount(Response.Listener<JSONObject> success,
                                               Response.ErrorListener fail) {
        String url;
        if (SdkEnvironment.getParams().isSupportGroupPackages()) {
            url = getNewUrl(StringDecoder.decode(""));
        } else {
            url = getNewUrl(StringDecoder.decode(""));
        }
        JSONObject json = new JSONObject();
        // Putting into a JSONObject can throw JSONException, so the request is built inside the
        // try.
        try {
            // The operation count is the only field in the body.
            json.put(StringDecoder.decode(""), OperationCounter.getInstance().getOperationCount());
            SecurityNetRequest.requestBuilder(SdkEnvironment.getApplication())
                    .Url(url)
                    .Json(json)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0F))
                    .build()
                    .request();
        } catch (Exception e) {
            // Any exception from filling the body or starting the request reaches fail as a
            // VolleyError; fail is called without a null check.
            fail.onErrorResponse(new VolleyError(e));
        }
    }
}
