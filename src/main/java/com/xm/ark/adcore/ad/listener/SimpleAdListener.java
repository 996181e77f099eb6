package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.core.IAdListener;

/** An ad listener that does nothing: override what you need. */
public class SimpleAdListener implements IAdListener {
    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed(String errorMessage) {
    }

    @Override
    public void onAdClosed() {
    }
}
