/*
 * Declares the user service that ModuleService serves through UserService: the WX and Alipay
 * sign-in state and a server lookup of the account.
 */
package com.xm.ark.base.services;

import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;

public interface IUserService {
    WxUserLoginResult getWxUserInfo();

    boolean hasBindWxInfo();

    boolean hasBindAliInfo();

    void getUserInfoFromNet(ICommonRequestListener<UserInfoBean> listener);
}
