package com.xm.ark.adcore.core.launch;

import android.content.Context;

import com.xm.ark.debug.SplashTestActivity;

/** Shows the ad of a scene on its own screen. */
public final class AdLauncher {

    private AdLauncher() {
    }

    public static void launch(Context context, String adScene) {
        SplashTestActivity.launch(context, adScene);
    }
}
