/*
 * Process-wide holder of the latest GlobalConfigBean. It is written when the server's answer
 * arrives and can be read from any thread; lookups of a position's preload strategy go through it.
 */
package com.xm.ark.adcore.ad.loader.cache;

import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

/**
 * Keeps the last global configuration the server sent.
 */
public final class GlobalConfigCache {

    /**
     * volatile, so a bean set from a network callback is seen by readers on other threads.
     */
    private static volatile GlobalConfigBean globalConfig;

    private GlobalConfigCache() {
    }

    public static GlobalConfigBean getGlobalConfig() {
        return globalConfig;
    }

    public static void setGlobalConfig(GlobalConfigBean config) {
        globalConfig = config;
    }

    public static boolean hasPreloadStrategy(String position) {
        return getPreloadStrategyId(position) != null;
    }

    public static String getPreloadStrategyId(String position) {
        // The field is read once into a local, so a concurrent set cannot swap the bean between
        // the null checks and the lookup.
        GlobalConfigBean config = globalConfig;
        // A null config, map or position each give null, which hasPreloadStrategy reports as
        // false.
        if (config == null || config.preloadStrategy == null || position == null) {
            return null;
        }
        return config.preloadStrategy.get(position);
    }
}
