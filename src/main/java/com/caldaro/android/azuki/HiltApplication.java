/*
 * Creates the app's singleton dependency component and injects the application into it before
 * normal startup. componentManager() holds an ApplicationComponentManager whose supplier builds
 * the component, with this application as the context module, the first time the component is
 * asked for. generatedComponent() reads it through that manager, and onCreate() runs injection
 * before super.onCreate() so injected fields are ready for any startup code that follows.
 */
package com.caldaro.android.azuki;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltApplication  extends Application implements GeneratedComponentManagerHolder {

  /**
   * Guards injectIfNecessary, so a second call, for example from a subclass's own onCreate,
   * returns without injecting again.
   */
  private boolean injected = false;

  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  private final ApplicationComponentManager componentManager =
        new ApplicationComponentManager(new ComponentSupplier() {
          @Override
          public Object get() {
            return  DaggerCaldaroApplication_HiltComponents_SingletonC.builder()
              .applicationContextModule(new ApplicationContextModule(HiltApplication.this)).build();
          }
        });

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  // Injects the application only once, before super.onCreate()
  protected void injectIfNecessary() {
    if (!injected) {
      // Set before injecting, so a call that re-enters during injection sees true and returns
      // early.
      injected = true;
      ((CaldaroApplication_GeneratedInjector) generatedComponent()).injectApplication(
          (CaldaroApplication) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    injectIfNecessary();
    super.onCreate();
  }
}
