/*
 * A withdrawal request assembled by chaining: newRequest, success and fail each return a request
 * to keep building, and the void methods send it in one of their forms.
 */
package com.xm.ark.support.functions.withdraw.controller;

import com.xm.ark.support.functions.withdraw.data.WithdrawError;

import org.json.JSONObject;

/** A withdrawal request built step by step. */
public interface IWithdraw {
    IWithdraw success(ResultListener<JSONObject> listener);

    IWithdraw fail(ResultListener<WithdrawError> listener);

    IWithdraw newRequest();

    void withdraw();

    void withdrawTasks();

    void customizeWithdrawApply(int withdrawType, double money, int activityId);

    void customizeWithdrawApply(String trade_no, int withdrawType, double money, int activityId);

    interface ResultListener<T> {
        void onResult(T result);
    }
}
