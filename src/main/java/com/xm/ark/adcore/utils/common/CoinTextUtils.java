package com.xm.ark.adcore.utils.common;

import android.widget.TextView;

import com.xm.ark.adcore.core.SdkEnvironment;
import com.xm.ark.support.R;

/**
 * The SDK's texts say 金币; the host app names its coin with the string resource
 * sceneadsdk_coin_name.
 */
public final class CoinTextUtils {

    private static final String DEFAULT_COIN_NAME = "金币";

    private CoinTextUtils() {
    }

    public static String getCoinName() {
        return SdkEnvironment.getContext().getString(R.string.sceneadsdk_coin_name);
    }

    public static String replaceCoinName(String text) {
        return text == null ? null : text.replace(DEFAULT_COIN_NAME, getCoinName());
    }

    public static void applyCoinName(TextView textView) {
        if (textView != null) {
            textView.setText(replaceCoinName(textView.getText().toString()));
        }
    }
}
