/*
 * One mutable request whose params and listeners persist between sends: callers chain newRequest,
 * success, fail and param, then call a send method. Each send posts the shared params to a path
 * under the base URL and reports only to the listeners set at that moment. Params are not cleared
 * after a send, so a second withdraw without newRequest resends the same keys.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The withdrawals a host app asks for through WithdrawProvider: each sends the params set so far
 * to the server and hands its JSON answer to the success listener, a failure to the fail one.
 */
public final class WithdrawOutsideController extends BaseNetController {

    private JSONObject params = new JSONObject();
    private IWithdraw.ResultListener<JSONObject> successListener;
    private IWithdraw.ResultListener<WithdrawError> failListener;

    public WithdrawOutsideController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return "withdraw";
    }

    /**
     * Resets both listeners and the params, so keys from an earlier request can't carry into the
     * next one.
     */
    public WithdrawOutsideController newRequest() {
        params = new JSONObject();
        successListener = null;
        failListener = null;
        return this;
    }

    public WithdrawOutsideController success(IWithdraw.ResultListener<JSONObject> listener) {
        this.successListener = listener;
        return this;
    }

    public WithdrawOutsideController fail(IWithdraw.ResultListener<WithdrawError> listener) {
        this.failListener = listener;
        return this;
    }

    /**
     * A put under an existing key overwrites it. A value JSONObject rejects, such as a NaN or
     * infinite money, is logged and left out, and the chain goes on.
     */
    public WithdrawOutsideController param(String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException e) {
            Log.w("WithdrawOutside", e);
        }
        return this;
    }

    public void withdraw() {
        send("outside", params);
    }

    public void withdrawTasks() {
        send("tasks", params);
    }

    public void customizeWithdrawApply(String tradeNo, int withdrawType, double money, int activityId) {
        param("trade_no", tradeNo);
        param("withdrawType", withdrawType);
        param("money", money);
        param("activityId", activityId);
        send("customize", params);
    }

    private void send(String path, JSONObject body) {
        // Copied to locals so that a newRequest or a new listener set while this request is in
        // flight doesn't change who receives its result.
        IWithdraw.ResultListener<JSONObject> success = successListener;
        IWithdraw.ResultListener<WithdrawError> fail = failListener;
        requestBuilder()
                .Url(getNewUrl(path))
                .Json(body)
                .Method(Request.Method.POST)
                .Success(response -> {
                    if (success != null) {
                        success.onResult(response);
                    }
                })
                .Fail(error -> {
                    if (fail != null) {
                        // A null error message becomes the text "null" through String.valueOf, so
                        // the WithdrawError never holds null.
                        fail.onResult(new WithdrawError(String.valueOf(error.getMessage())));
                    }
                })
                .build()
                .request();
    }
}
