package signin;

import android.content.Context;

import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;

/**
 * Stand-in for the Alipay sign-in service, which can't be had here. It answers "not signed in";
 * only a test's own call to {@link #signIn} makes it sign that user in.
 */
public final class AliSignIn {

    private static AliLoginResult signedInUser;

    private AliSignIn() {
    }

    public static void signIn(AliLoginResult user) {
        signedInUser = user;
    }

    public static void authorize(Context context, IAliCallback callback) {
        AliLoginResult user = signedInUser;
        if (user == null) {
            callback.onLoginFailure("not signed in");
        } else {
            callback.onLoginSuccessful(user);
        }
    }
}
