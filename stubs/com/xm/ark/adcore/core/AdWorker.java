/*
 * Each step records its outcome in a message that getDebugMessage returns. A show with no banner
 * container adds nothing and calls no listener. Destroy empties the whole banner container, not
 * only the ad this worker added.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xm.ark.base.common.ad.SceneAdRequest;

/**
 * Stand-in for the ad networks, which can't be had here. A position that is named loads a plain
 * placeholder ad; show puts it, with a close control, into the params' banner container, and
 * closing it reports onAdClosed. A request without a position fails to load.
 */
public class AdWorker {

    private final Context context;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private final IAdListener listener;
    private String debugMessage = "";

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this.context = context;
        this.request = request;
        this.params = params;
        this.listener = listener;
    }

    public void load() {
        String position = request.getPosition();
        if (TextUtils.isEmpty(position)) {
            debugMessage = "position empty: no ad to load";
            listener.onAdFailed(debugMessage);
            return;
        }
        debugMessage = "position " + position + ": placeholder ad loaded";
        listener.onAdLoaded();
    }

    public void show(Activity activity) {
        ViewGroup container = params.getBannerContainer();
        if (container == null) {
            debugMessage = "position " + request.getPosition() + ": no container to show the ad in";
            return;
        }
        LinearLayout ad = new LinearLayout(activity);
        ad.setOrientation(LinearLayout.VERTICAL);
        ad.setBackgroundColor(Color.parseColor("#fff3cd"));
        TextView label = new TextView(activity);
        label.setText("广告 " + request.getPosition());
        label.setTextColor(Color.BLACK);
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setTextColor(Color.BLACK);
        close.setGravity(Gravity.END);
        close.setOnClickListener(v -> {
            container.removeView(ad);
            listener.onAdClosed();
        });
        ad.addView(close);
        ad.addView(label);
        container.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        debugMessage = "position " + request.getPosition() + ": placeholder ad shown";
    }

    public String getDebugMessage() {
        return debugMessage;
    }

    public void destroy() {
        ViewGroup container = params.getBannerContainer();
        if (container != null) {
            container.removeAllViews();
        }
    }
}
