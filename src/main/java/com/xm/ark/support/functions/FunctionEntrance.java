/*
 * Opens the agreement or policy page by sending an ACTION_VIEW intent for a URL taken from
 * SdkEnvironment's params. A failure to start the activity is logged by AppUtils, not thrown.
 */
package com.xm.ark.support.functions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.xm.ark.adcore.core.SdkEnvironment;
import com.xm.ark.base.utils.device.AppUtils;

/** Opens the pages the host app named in the SDK's params. */
public final class FunctionEntrance {

    private FunctionEntrance() {
    }

    public static void launchAgreementPage(Context context) {
        openPage(context, SdkEnvironment.getParams().getAgreementPageUrl());
    }

    public static void launchPolicyPage(Context context) {
        openPage(context, SdkEnvironment.getParams().getPolicyPageUrl());
    }

    private static void openPage(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a context that is not an activity, such as the Application, start the
        // page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(context, intent);
    }
}
