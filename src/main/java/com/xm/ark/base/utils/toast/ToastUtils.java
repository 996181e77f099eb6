package com.xm.ark.base.utils.toast;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {

    private static Toast currentToast;

    private ToastUtils() {
    }

    /** Shows the text, replacing the toast shown before, so only one is on screen at a time. */
    public static void showSingleToast(Context context, String text) {
        if (currentToast != null) {
            currentToast.cancel();
        }
        currentToast = makeText(context, text, Toast.LENGTH_SHORT);
        currentToast.show();
    }

    public static Toast makeText(Context context, String text, int duration) {
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }
}
