/*
 * Marker interface with no methods; IModuleSceneAdService returns classes that implement it.
 */
package com.xm.ark.base.common.statistics;

public interface IThirdPartyStatistics {
}
