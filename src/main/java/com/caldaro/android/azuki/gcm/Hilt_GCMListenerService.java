/*
 * Injects the service's fields from its Hilt service component in onCreate, before
 * FirebaseMessagingService's own onCreate runs. The component manager is created lazily under a
 * lock, and the injected flag makes a second injectMembers call a no-op.
 */
package com.caldaro.android.azuki.gcm;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's generated base of GCMListenerService (the shape Hilt gives every injected service): the
 * service component injects it once, in onCreate.
 */
public abstract class Hilt_GCMListenerService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {

    private final Object componentLock = new Object();

    /**
     * volatile is needed for the double-checked locking in componentManager, so another thread
     * never sees a partly built manager.
     */
    private volatile ServiceComponentManager component;

    /**
     * Not synchronized; it is read and written from onCreate, which for a service runs on the main
     * thread.
     */
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        injectMembers();
        super.onCreate();
    }

    public final ServiceComponentManager componentManager() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponentManager();
                }
            }
        }
        return component;
    }

    /**
     * Overridable factory; the default ties the manager to this service instance.
     */
    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    protected void injectMembers() {
        if (!injected) {
            injected = true;
            ((GCMListenerService_GeneratedInjector) generatedComponent()).injectGCMListenerService(
                    (GCMListenerService) UnsafeCasts.<Object>unsafeCast(this));
        }
    }
}
