package com.xm.ark.base.beans.ali;

public interface IAliCallback {
    void onLoginFailure(String str);

    void onLoginSuccessful(AliLoginResult aliLoginResult);
}
