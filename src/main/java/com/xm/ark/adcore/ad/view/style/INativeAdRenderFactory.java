/*
 * Marker interface that declares no methods, so implementing it requires nothing.
 */
package com.xm.ark.adcore.ad.view.style;

public interface INativeAdRenderFactory {
}
