package com.xm.ark.base.beans.wx;

/** Result of a WX sign-in authorisation: code 0 is success. */
public class WxLoginResult {
    private final int resultCode;
    private final String errMsg;

    public WxLoginResult(int resultCode, String errMsg) {
        this.resultCode = resultCode;
        this.errMsg = errMsg;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
