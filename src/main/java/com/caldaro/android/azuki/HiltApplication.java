package com.caldaro.android.azuki;

import android.app.Application;

import i9.d_2;
import i9.e_2;

import l9.c_2;

/**
 * Base application that builds its dependency component lazily and injects itself into that
 * component.
 */
abstract class HiltApplication  extends Application implements c_2 {

  private boolean injected = false;

  public final d_2 getComponentManager() {
    return componentManager;
  }

  /**
   * The component is built only when the manager first calls get(), with this application passed
   * into the module.
   */
  private final d_2 componentManager =
        new d_2(new e_2() {
          @Override
          public Object get() {
            return  DaggerCaldaroApplication_HiltComponents_SingletonC.builder()
              .applicationModule(new j9.a_2(HiltApplication.this)).build();
          }
        });

  @Override
  public final Object b() {
    return getComponentManager().b();
  }

  // Injects the application only once, before super.onCreate()
  protected void injectIfNecessary() {
    if (!injected) {
      injected = true;
      ((CaldaroApplication_GeneratedInjector) b()).injectApplication(
          (CaldaroApplication) l9.e_2.a(this));
    }
  }

  @Override
  public void onCreate() {
    injectIfNecessary();
    super.onCreate();
  }
}
