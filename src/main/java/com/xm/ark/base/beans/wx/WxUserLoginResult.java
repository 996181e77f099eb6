/*
 * Immutable holder of the signed-in WX user's current city, which is set once in the constructor.
 */
package com.xm.ark.base.beans.wx;

/** The signed-in WX user. */
public class WxUserLoginResult {
    private final String currentCity;

    public WxUserLoginResult(String currentCity) {
        this.currentCity = currentCity;
    }

    public String getCurrentCity() {
        return currentCity;
    }
}
