/*
 * Looks up a service by its interface. On the first request it creates the implementation by
 * reflection, calls init with SdkEnvironment's Application and caches it until reset. Both maps
 * are static and used only in synchronized methods, so each interface gets at most one instance
 * between resets.
 */
package com.xm.ark.base.services;

import com.xm.ark.adcore.config.SdkConfigService;
import com.xm.ark.adcore.core.SceneAdModuleService;
import com.xm.ark.adcore.core.SdkEnvironment;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.user.UserService;
import com.xm.ark.support.SupportService;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the one implementation of each service interface, created once and given the
 * Application.
 */
public final class ModuleService {

    /**
     * Maps each interface to its implementation class; each implementation needs a no-argument
     * constructor.
     */
    private static final Map<Class<?>, Class<? extends BaseModuleService>> IMPLEMENTATIONS = new HashMap<>();
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    static {
        IMPLEMENTATIONS.put(IModuleSceneAdService.class, SceneAdModuleService.class);
        IMPLEMENTATIONS.put(ISupportService.class, SupportService.class);
        IMPLEMENTATIONS.put(ISdkConfigService.class, SdkConfigService.class);
        IMPLEMENTATIONS.put(IUserService.class, UserService.class);
    }

    private ModuleService() {
    }

    public static synchronized <T> T getService(Class<T> serviceClass) {
        Object service = SERVICES.get(serviceClass);
        if (service == null) {
            try {
                // For an interface missing from IMPLEMENTATIONS, get returns null and this line
                // throws a NullPointerException, not the IllegalStateException below.
                BaseModuleService created = IMPLEMENTATIONS.get(serviceClass).getDeclaredConstructor().newInstance();
                created.init(SdkEnvironment.getApplication());
                service = created;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // The service is cached only after init returns, so a failed creation is tried again
            // on the next call.
            SERVICES.put(serviceClass, service);
        }
        // cast checks the type, so a mapped class that does not implement its key interface throws
        // ClassCastException here.
        return serviceClass.cast(service);
    }

    /** Drops the services made for an earlier Application, so the next ones get the new one. */
    public static synchronized void reset() {
        SERVICES.clear();
    }
}
