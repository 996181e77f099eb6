/*
 * Callbacks for WX sign-in: one receives the authorisation result and one the signed-in user.
 */
package com.xm.ark.base.beans.wx;

public interface IWxCallback {
    void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult);

    void loginCallback(WxUserLoginResult wxUserLoginResult);
}
