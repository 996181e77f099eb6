/*
 * Marker interface with no methods, returned by IModuleSceneAdService.getWxLoginCallback.
 */
package com.xm.ark.base.wx;

public interface IWxLoginCallback {
}
