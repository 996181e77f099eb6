/*
 * Starts the JDD first dialog screen with its entry, amount and scene path as extras;
 * SupportScreen then lists those extras sorted by key.
 */
package com.xm.ark.support.functions.jddFirstDialog;

import android.content.Context;
import android.content.Intent;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.support.functions.SupportScreen;

/** The first dialog of the JDD activity: its entry and the amount. */
public class JddFirstDialog extends SupportScreen {

    public static void open(Context context, int entry, long amount, SceneAdPath scenePath) {
        Intent intent = new Intent(context, JddFirstDialog.class);
        intent.putExtra("entry", entry);
        intent.putExtra("amount", amount);
        // SceneAdPath is Serializable, so it goes in as a Serializable extra and is shown through
        // its toString as entrance/source.
        intent.putExtra("scenePath", scenePath);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(context, intent);
    }
}
