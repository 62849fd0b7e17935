/*
 * Base service that injects its own fields before FirebaseMessagingService starts. onCreate calls
 * injectMembers first. injectMembers gets the component lazily through componentManager and hands
 * this service to the generated injector.
 */
package com.caldaro.android.azuki.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FcmListenerService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {

    private final Object componentLock = new Object();

    private volatile ServiceComponentManager component;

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

    /**
     * Double-checked locking: the volatile field lets callers skip the lock once it is set, and
     * the second null check inside the lock stops two threads from each creating a manager.
     */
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

    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    protected void injectMembers() {
        // The flag makes injection run at most once, even if injectMembers is called again.
        if (!injected) {
            injected = true;
            ((FcmListenerService_GeneratedInjector) generatedComponent()).injectService(
                    (FcmListenerService) UnsafeCasts.unsafeCast(this));
        }
    }
}
