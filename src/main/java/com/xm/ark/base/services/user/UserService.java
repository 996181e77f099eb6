/*
 * Holds the WX and Alipay sign-in results set from outside and answers whether each is present.
 * getUserInfoFromNet posts an empty JSON body to the server's user/info path and maps the answer
 * onto a UserInfoBean. The outcome is reported twice, as a UserEvent on the default EventBus and
 * to the optional listener.
 */
package com.xm.ark.base.services.user;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.account.UserEvent;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.base.BaseModuleService;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Keeps the users that the WX and Alipay sign-ins signed in, and gets the user's account from the
 * server.
 */
public class UserService extends BaseModuleService implements IUserService {

    /**
     * Null until setWxUserInfo is called; hasBindWxInfo tests only for null.
     */
    private WxUserLoginResult wxUserInfo;
    private AliLoginResult aliUserInfo;

    public void setWxUserInfo(WxUserLoginResult wxUserInfo) {
        this.wxUserInfo = wxUserInfo;
    }

    public void setAliUserInfo(AliLoginResult aliUserInfo) {
        this.aliUserInfo = aliUserInfo;
    }

    @Override
    public WxUserLoginResult getWxUserInfo() {
        return wxUserInfo;
    }

    @Override
    public boolean hasBindWxInfo() {
        return wxUserInfo != null;
    }

    @Override
    public boolean hasBindAliInfo() {
        return aliUserInfo != null;
    }

    /** Posts UserEvent 2 with the account, or UserEvent 3 when the request fails. */
    @Override
    public void getUserInfoFromNet(ICommonRequestListener<UserInfoBean> listener) {
        SecurityNetRequest.requestBuilder(application)
                .Url(NetSeverUtils.getUrl(NetSeverUtils.getHost3(), "user", "info"))
                .Json(new JSONObject())
                .Method(Request.Method.POST)
                .Success(response -> {
                    // fastjson maps the JSONObject's text onto UserInfoBean; this runs in the
                    // Success listener, outside the request's ParseError handling.
                    UserInfoBean userInfo = JSON.parseObject(response.toString(), UserInfoBean.class);
                    // The event is posted before the listener is called, so subscribers see it
                    // first.
                    EventBus.getDefault().post(new UserEvent(2, userInfo));
                    if (listener != null) {
                        listener.onSuccess(userInfo);
                    }
                })
                .Fail(error -> {
                    EventBus.getDefault().post(new UserEvent(3, null));
                    if (listener != null) {
                        // String.valueOf turns a null message into the text "null" rather than
                        // passing null on.
                        listener.onFail(String.valueOf(error.getMessage()));
                    }
                })
                .build()
                .request();
    }
}
