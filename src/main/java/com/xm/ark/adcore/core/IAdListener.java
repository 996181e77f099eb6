/*
 * Callbacks for one ad: loaded, failed with a message, and closed.
 */
package com.xm.ark.adcore.core;

public interface IAdListener {
    void onAdLoaded();

    void onAdFailed(String errorMessage);

    void onAdClosed();
}
