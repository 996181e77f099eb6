package signin;

import android.content.Context;

import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

/**
 * Stand-in for the WX sign-in service, which can't be had here. It answers "not signed in";
 * only a test's own call to {@link #signIn} makes it sign that user in.
 */
public final class WxSignIn {

    private static WxUserLoginResult signedInUser;

    private WxSignIn() {
    }

    public static void signIn(WxUserLoginResult user) {
        signedInUser = user;
    }

    public static void authorize(Context context, IWxCallback callback) {
        WxUserLoginResult user = signedInUser;
        if (user == null) {
            callback.onWxLoginAuthorizeResult(new WxLoginResult(-1, "not signed in"));
            return;
        }
        callback.loginCallback(user);
        callback.onWxLoginAuthorizeResult(new WxLoginResult(0, null));
    }
}
