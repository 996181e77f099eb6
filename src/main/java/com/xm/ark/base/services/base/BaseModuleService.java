package com.xm.ark.base.services.base;

import android.app.Application;

/**
 * Base of every service that ModuleService hands out; it is given the Application once.
 */
public abstract class BaseModuleService {

    protected Application application;

    public void init(Application application) {
        this.application = application;
    }
}
