package com.xm.ark.support.functions.extra_reward.controller;

import android.content.Context;
import android.content.SharedPreferences;

import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * Decides when the reward dialog at the end of an ad shows: it keeps the time it last showed by
 * itself.
 */
public final class ExtraRewardController {

    private static final String KEY_LAST_AUTO_SHOW = "last_auto_show_reward_dialog_time";
    private static ExtraRewardController instance;

    private final Context context;

    private ExtraRewardController(Context context) {
        this.context = context;
    }

    public static synchronized ExtraRewardController getIns(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new ExtraRewardController(app);
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("sdk_extra_reward", Context.MODE_PRIVATE);
    }

    public void recordLastAutoShowRewardDialogTime(String lastTime) {
        prefs().edit().putString(KEY_LAST_AUTO_SHOW, lastTime).apply();
    }

    /** Yes when the bean allows it and its interval has passed since the time recorded last. */
    public boolean needShowPlayEndDialog(AdModuleExcitationBean bean) {
        if (bean == null || !bean.showPlayEndDialog) {
            return false;
        }
        long lastTime;
        try {
            lastTime = Long.parseLong(prefs().getString(KEY_LAST_AUTO_SHOW, "0"));
        } catch (NumberFormatException e) {
            lastTime = 0;
        }
        return System.currentTimeMillis() - lastTime >= bean.autoShowInterval;
    }
}
