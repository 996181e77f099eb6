/*
 * Builder-style entry point for withdrawals that wraps a WithdrawOutsideController. success, fail,
 * withdrawId and newRequest configure the controller and return this for chaining, while withdraw,
 * withdrawTasks and customizeWithdrawApply start requests. Before a withdrawal it checks that SDK
 * params with a Wx app id and secret exist. It then calls the controller at once if the needed
 * account is already bound, or first runs the matching login authorization and calls the
 * controller from its callback. Authorization failures go to the fail listener held here, the same
 * listener that is also handed to the controller.
 */
package com.xm.ark.support.functions.withdraw;

import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.xm.ark.adcore.core.SdkEnvironment;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.functions.withdraw.controller.IWithdraw;
import com.xm.ark.support.functions.withdraw.controller.WithdrawOutsideController;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;
import com.xmiles.step_xmiles.StringDecoder;

import org.json.JSONObject;

public final class WithdrawProvider implements IWithdraw, IParam {
    /**
     * 外部控制器
     */
    private final WithdrawOutsideController outsideController;
    /**
     * Kept here as well as in the controller so authorization failures, which happen before any
     * controller call, can be reported through notifyFailure.
     */
    private ResultListener<WithdrawError> failListener;

    private WithdrawProvider() {
        // The controller gets the application context and starts from a fresh request.
        this.outsideController = new WithdrawOutsideController(SdkEnvironment.getApplication()).newRequest();
    }

    public static WithdrawProvider create() {
        return new WithdrawProvider();
    }

    @Override
    public IWithdraw success(ResultListener<JSONObject> listener) {
        this.outsideController.success(listener);
        return this;
    }

    @Override
    public IWithdraw fail(ResultListener<WithdrawError> listener) {
        this.failListener = listener;
        // The same listener is handed to the controller, so both authorization failures and
        // controller failures reach it.
        this.outsideController.fail(this.failListener);
        return this;
    }

    @Override
    public IWithdraw newRequest() {
        this.outsideController.newRequest();
        // Also clears the local listener, so a new request never reports authorization failures to
        // an earlier caller's listener.
        this.failListener = null;

        return this;
    }

    @Override
    public IWithdraw withdrawId(int id) {
        // The id is stored as a request parameter on the controller under a fixed key.
        this.outsideController.param(StringDecoder.decode(""), id);
        return this;
    }

    @Override
    public void withdraw() {
        // 参数检测
        if (SdkEnvironment.getParams() == null) {
            // Each missing setting throws at the call site instead of reaching the fail listener.
            throw new NullPointerException(StringDecoder.decode(""));
        }

        if (TextUtils.isEmpty(SdkEnvironment.getParams().getWxAppId())) {
            throw new NullPointerException(StringDecoder.decode(""));
        }

        if (TextUtils.isEmpty(SdkEnvironment.getParams().getWxSecret())) {
            throw new NullPointerException(StringDecoder.decode(""));
        }

        IUserService service = ModuleService.getService(IUserService.class);

        // With a bound Wx account the request goes out immediately; otherwise Wx authorization
        // runs first.
        if (service.hasBindWxInfo()) {
            this.outsideController.withdraw();

        } else {
            SdkEnvironment.callWxLoginAuthorize(SdkEnvironment.getApplication(), new IWxCallback() {
                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                    // A null result or any non-zero result code counts as failure; a null result
                    // produces an error with an empty message.
                    if (wxLoginResult == null || wxLoginResult.getResultCode() != 0) {
                        notifyFailure(new WithdrawError(wxLoginResult == null ? "" : wxLoginResult.getErrMsg()));

                    } else{
                        doWithdraw();
                    }
                }

                @Override
                public void loginCallback(WxUserLoginResult wxUserLoginResult) {

                }
            });
        }
    }

    @Override
    public void withdrawTasks() {
        this.outsideController.withdrawTasks();
    }

    /**
     * Called from the Wx authorization callback to send the withdrawal once login succeeds.
     */
    void doWithdraw() {
        this.outsideController.withdraw();
    }

    /**
     * 自定义提现申请
     */
    @Override
    public void customizeWithdrawApply(int withdrawType, double money, int activityId) {
        // Delegates with a null trade number.
        customizeWithdrawApply(null, withdrawType, money, activityId);
    }

    /**
     * 自定义提现申请
     */
    @Override
    public void customizeWithdrawApply(String trade_no, int withdrawType, double money, int activityId) {
        // 参数检测
        if (SdkEnvironment.getParams() == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }

        if (TextUtils.isEmpty(SdkEnvironment.getParams().getWxAppId())) {
            throw new NullPointerException(StringDecoder.decode(""));
        }

        if (TextUtils.isEmpty(SdkEnvironment.getParams().getWxSecret())) {
            throw new NullPointerException(StringDecoder.decode(""));
        }

        IUserService userService = ModuleService.getService(IUserService.class);
        // withdrawType 1 uses Wx binding and authorization and 2 uses Ali. Any other value starts
        // no request and reports nothing.
        switch (withdrawType) {
            case 1:
                if (userService.hasBindWxInfo()) {
                    this.outsideController.customizeWithdrawApply(trade_no, withdrawType, money, activityId);
                } else {
                    SdkEnvironment.callWxLoginAuthorize(SdkEnvironment.getApplication(), new IWxCallback() {
                        @Override
                        public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                            if (wxLoginResult == null || wxLoginResult.getResultCode() != 0) {
                                notifyFailure(new WithdrawError(wxLoginResult == null ? "" : wxLoginResult.getErrMsg()));

                            } else{
                                // The captured parameters are effectively final, so the callback
                                // repeats exactly the call that was requested.
                                outsideController.customizeWithdrawApply(trade_no, withdrawType, money, activityId);
                            }
                        }

                        @Override
                        public void loginCallback(WxUserLoginResult wxUserLoginResult) {

                        }
                    });
                }
                break;
            case 2:
                if (userService.hasBindAliInfo()) {
                    this.outsideController.customizeWithdrawApply(trade_no, withdrawType, money, activityId);
                } else {
                    // Ali authorization is started from the current top activity, whereas Wx
                    // authorization uses the application.
                    SdkEnvironment.callAliLoginAuthorize(ActivityUtils.getTopActivity(), new IAliCallback() {
                        @Override
                        public void onLoginFailure(String errorMessage) {
                            notifyFailure(new WithdrawError(errorMessage));
                        }

                        @Override
                        public void onLoginSuccessful(AliLoginResult aliLoginResult) {
                            outsideController.customizeWithdrawApply(trade_no, withdrawType, money, activityId);
                        }
                    });
                }
        }
    }

    void notifyFailure(WithdrawError error) {
        // With no fail listener set, the error is dropped.
        if (this.failListener != null) {
            this.failListener.onResult(error);
        }
    }
}
