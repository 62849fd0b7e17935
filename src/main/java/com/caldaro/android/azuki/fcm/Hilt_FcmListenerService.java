package com.caldaro.android.azuki.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;

import i9.h_2;

import l9.c_2;
import l9.e_2;

public abstract class Hilt_FcmListenerService extends FirebaseMessagingService implements c_2 {

    private final Object componentLock = new Object();

    private volatile h_2 component;

    private boolean injected = false;

    @Override
    public final Object b() {
        return componentManager().b();
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so the fields are set before any messaging
        // callback can use them.
        injectMembers();
        super.onCreate();
    }

    /**
     * Double-checked locking. The volatile field lets other threads see a fully built component.
     */
    public final h_2 componentManager() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponentManager();
                }
            }
        }
        return component;
    }

    protected h_2 createComponentManager() {
        return new h_2(this);
    }

    protected void injectMembers() {
        // The flag makes injection run only once, even if injectMembers is called again.
        if (!injected) {
            injected = true;
            ((FcmListenerService_GeneratedInjector) b()).injectService(
                    (FcmListenerService) e_2.a(this));
        }
    }
}
