/*
 * Sends the global configuration request as a protobuf POST and gives the caller the result as a
 * GlobalConfigBean. The URL joins the third host, the function name from getFunName and a function
 * id. The request body carries the current operation count and the group-package flag from the SDK
 * parameters. A successful response goes through ResponseConverter before it reaches the listener,
 * and failures go straight to the caller's error listener.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.adcore.ad.data.pb.GlobalConfigBeanPb;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.SdkEnvironment;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xmiles.step_xmiles.StringDecoder;

import unnamed.OperationCounter;

/**
 * @Description: 获取全局配置接口请求
 */
public class GlobalConfigNetController extends BaseNetController {

    private static final String requestTag = StringDecoder.decode("");

    public GlobalConfigNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    @Override
    protected String getNewUrl(String functionId) {
        // Both controllers build URLs the same way, so calls to the same host differ only in
        // function name and function id.
        return NetSeverUtils.getUrl(NetSeverUtils.getHost3(), getFunName(), functionId);
    }

    public void requestGlobalConfig(Response.Listener<GlobalConfigBean> successListener, Response.ErrorListener failListener) {
        String url = getNewUrl(StringDecoder.decode(""));

        // The operation count is narrowed to int by the cast before it is set on the request.
        GlobalConfigBeanPb.Req.Builder builder = GlobalConfigBeanPb.Req.newBuilder()
                .setOperationCount((int) OperationCounter.getInstance().getOperationCount())
                .setSupportGroupPackages(SdkEnvironment.getParams().isSupportGroupPackages());

        // Volley's DefaultRetryPolicy adds timeout times multiplier after each failed attempt, so
        // the first try waits 10 s and the single retry waits 20 s.
        ProtobufNetRequest.requestBuilder(SdkEnvironment.getApplication(), GlobalConfigBeanPb.Resp.getDefaultInstance())
                .RequestProtobuf(builder.build())
                .Url(url)
                .Method(Request.Method.POST)
                .Success(response -> {
                    // With a null success listener the response is dropped without being
                    // converted.
                    if (successListener != null) {
                        // 转换成目标类型
                        GlobalConfigBean globalConfigBean = ResponseConverter.toGlobalConfigBean(response);
                        successListener.onResponse(globalConfigBean);
                    }
                })
                .Fail(failListener)
                .retryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F))
                .build()
                .request();
    }
}
