/*
 * Sends one POST through the request builder that BaseNetController provides, to the address its
 * getNewUrl makes from "apply", with getFunName giving the base class "withdraw". Listeners learn
 * the outcome only from the default EventBus, never through a callback.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.xm.ark.base.common.events.WithdrawEvent;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.support.functions.withdraw.data.WithdrawBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Withdraws the user's coins on the server; the answer is posted as WithdrawEvent 2 with the
 * WithdrawBean, a failure as WithdrawEvent 3.
 */
public final class WithdrawController extends BaseNetController {

    private WithdrawController(Context context) {
        super(context);
    }

    /**
     * Each call builds a new controller; nothing is cached or shared between calls.
     */
    public static WithdrawController getIns(Context context) {
        return new WithdrawController(context);
    }

    @Override
    protected String getFunName() {
        return "withdraw";
    }

    public void withdraw() {
        // The body is an empty JSON object, so the request carries no parameters. The response's
        // text is re-parsed by fastjson into a WithdrawBean, matching fields by name, and the
        // failure event carries null data.
        requestBuilder()
                .Url(getNewUrl("apply"))
                .Json(new JSONObject())
                .Method(Request.Method.POST)
                .Success(response -> EventBus.getDefault().post(
                        new WithdrawEvent(2, JSON.parseObject(response.toString(), WithdrawBean.class))))
                .Fail(error -> EventBus.getDefault().post(new WithdrawEvent(3, null)))
                .build()
                .request();
    }
}
