package com.caldaro.android.azuki.profile.settings.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.caldaro.android.azuki.framework.view.BaseActivity;

import i9.g_2;

/**
 * Base for SettingsActivity that injects it once when a context first becomes available and ties
 * the saved state holder to onCreate and onDestroy.
 */
public abstract class Hilt_SettingsActivity extends BaseActivity implements l9.c_2 {
  // Generated Component manager.
  private volatile i9.a_2 componentManager;

  private final Object componentLock = new Object();

  // Saved states holder.
  private g_2 savedStateHolder;

  private boolean injected = false;

  Hilt_SettingsActivity() {
    // Registered in the constructor so the listener exists before onCreate makes a context
    // available.
    setupContextListener();
  }

  // Injects this activity as soon as a context is available.
  private void setupContextListener() {
    addOnContextAvailableListener(new d.b_2() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  /**
   * Sets up the saved state holder when the application provides generated components.
   */
  private void initSavedStateHolder() {
    // If the application is not an l9.b_2, the holder stays null and onDestroy skips it.
    if (getApplication() instanceof l9.b_2) {
      savedStateHolder = getComponentManager().c();
      if (savedStateHolder.b()) {
        savedStateHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Returns the component manager, creating it once under a lock.
   */
  public final i9.a_2 getComponentManager() {
    // The volatile field lets this unlocked read see a fully built manager; the second check
    // inside the lock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Build the Generated Component for Activity. Override to create customer component in
   * subclasses.
   */
  protected i9.a_2 createComponentManager() {
    return new i9.a_2(this);
  }

  @Override
  public final Object b() {
    return getComponentManager().b();
  }

  /**
   * Inject the Generated Component into this. Override it if you have supplied your own Generated
   * Component in {@link #createComponentManager}.
   */
  protected void inject() {
    if (!injected) {
      // Set before injecting, so a repeated context callback does nothing.
      injected = true;
      ((SettingsActivity_GeneratedInjector) b()).injectSettingsActivity(
          (SettingsActivity) l9.e_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return h9.a_2.a(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, by which point the context listener has already called inject.
    initSavedStateHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when the application check in initSavedStateHolder failed.
    if (savedStateHolder != null) {
      savedStateHolder.a();
    }
  }
}
