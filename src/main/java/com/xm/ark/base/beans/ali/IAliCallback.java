/*
 * Result callback for Alipay sign-in, with one method for failure and one for success.
 */
package com.xm.ark.base.beans.ali;

public interface IAliCallback {
    void onLoginFailure(String errorMessage);

    void onLoginSuccessful(AliLoginResult aliLoginResult);
}
