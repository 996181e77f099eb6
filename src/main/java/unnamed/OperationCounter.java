/*
 * A process-wide singleton registered as the application's lifecycle callback. Each
 * onActivityResumed adds one to an atomic counter, the other callbacks do nothing, and the count
 * is never reset. Opening screen A, then B, then going back to A counts three.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Counts the user's operations: every screen the user brings to the front counts one.
 */
public final class OperationCounter implements Application.ActivityLifecycleCallbacks {

    private static final OperationCounter INSTANCE = new OperationCounter();

    private final AtomicLong operationCount = new AtomicLong();
    private Application application;

    private OperationCounter() {
    }

    public static OperationCounter getInstance() {
        return INSTANCE;
    }

    /**
     * Unregisters from any previous application first, so calling it twice, even with the same
     * app, never counts a resume twice. The synchronized keyword keeps two registrations from
     * racing over the field.
     */
    public synchronized void register(Application app) {
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(this);
        }
        application = app;
        app.registerActivityLifecycleCallbacks(this);
    }

    public long getOperationCount() {
        return operationCount.get();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        operationCount.incrementAndGet();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
