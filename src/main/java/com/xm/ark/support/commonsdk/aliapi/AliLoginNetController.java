/*
 * Sends Alipay-related POST requests to the commerce host: binding an account, fetching a login or
 * authorization signature, and uploading a payment result. Each method builds the URL with
 * NetSeverUtils.getUrl from getHostCommerceNew, an encoded service segment and a static path. It
 * then sends a JSON body through the requestBuilder chain from BaseNetController. bindAli and
 * getAiLoginSign report back through caller-supplied listeners, while uploadAlipayResult discards
 * the response.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xmiles.step_xmiles.StringDecoder;

import org.json.JSONObject;

public class AliLoginNetController extends BaseNetController {

    public AliLoginNetController(Context context) {
        super(context);
    }

    /**
     * Path constants are decoded once, when the class loads.
     */
    private final static String aliLoginApiPath = StringDecoder.decode("");

    //获取ali的 登录或授权回调signature
    private final static String aliLoginSignPath = StringDecoder.decode("");

    //绑定阿里
    private final static String bindAliPath = StringDecoder.decode("");

    //上传支付结果
    private final static String uploadAlipayResultPath = StringDecoder.decode("");

    public void bindAli(String openId,String nickName,Response.Listener<JSONObject> listener, Response.ErrorListener error) {
        JSONObject json = new JSONObject();
        // A failed put is only printed; the request is still sent with whatever fields were added.
        try {
            json.put(StringDecoder.decode(""), openId);
            json.put(StringDecoder.decode(""), nickName);
        }catch (Exception e){
            e.printStackTrace();
        }
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(),
                StringDecoder.decode(""), bindAliPath);
        // build() must come before request(); the listener or error callback receives the server's
        // outcome.
        requestBuilder()
                .Url(url)
                .Json(json)
                .Success(listener)
                .Fail(error)
                .Method(Request.Method.POST)
                .build()
                .request();
    }
    public void getAiLoginSign(Response.Listener<JSONObject> listener, Response.ErrorListener error) {
        // The POST carries no JSON body, so the URL alone identifies this request.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(),
                StringDecoder.decode(""), aliLoginSignPath);
        requestBuilder()
                .Url(url)
                .Json(null)
                .Success(listener)
                .Fail(error)
                .Method(Request.Method.POST)
                .build()
                .request();
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    public void uploadAlipayResult(String orderNo, String result){
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(),
                StringDecoder.decode(""), uploadAlipayResultPath);
        JSONObject jsonObject = new JSONObject();
        // Exceptions from put are dropped without logging, unlike bindAli.
        try {
            jsonObject.put(StringDecoder.decode(""), orderNo);
            jsonObject.put(StringDecoder.decode(""), result);
        }catch (Exception e){}
        // Both callbacks are empty and the method returns void, so the caller learns nothing of
        // success or failure.
        requestBuilder().Url(url).Json(jsonObject).Success(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

            }
        }).Fail(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }).Method(Request.Method.POST).build().request();
    }
}
