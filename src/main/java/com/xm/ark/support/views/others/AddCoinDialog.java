/*
 * Starts the coin dialog screen, passing its params as a string extra.
 */
package com.xm.ark.support.views.others;

import android.content.Context;
import android.content.Intent;

import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.support.functions.SupportScreen;

import org.json.JSONObject;

/** The dialog that adds coins, with the params it was given. */
public class AddCoinDialog extends SupportScreen {

    public static void open(Context context, JSONObject params) {
        Intent intent = new Intent(context, AddCoinDialog.class);
        // String.valueOf turns null params into the text "null".
        intent.putExtra("params", String.valueOf(params));
        // Needed because the context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(context, intent);
    }
}
