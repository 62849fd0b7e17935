package com.caldaro.android.azuki.profile.settings.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.caldaro.android.azuki.base.BaseActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Base for SettingsActivity that injects it once when a context first becomes available and ties
 * the saved state holder to onCreate and onDestroy.
 */
public abstract class Hilt_SettingsActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  // Generated Component manager.
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  // Saved states holder.
  private SavedStateHandleHolder savedStateHolder;

  private boolean injected = false;

  Hilt_SettingsActivity() {
    // Registered in the constructor so the listener exists before onCreate makes a context
    // available.
    setupContextListener();
  }

  // Injects this activity as soon as a context is available.
  private void setupContextListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Sets up the saved state holder when the application provides generated components.
   */
  private void initSavedStateHolder() {
    // If the application is not a GeneratedComponentManager, the holder stays null and onDestroy skips it.
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      savedStateHolder = getComponentManager().getSavedStateHandleHolder();
      if (savedStateHolder.isInvalid()) {
        savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Returns the component manager, creating it once under a lock.
   */
  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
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
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Inject the Generated Component into this. Override it if you have supplied your own Generated
   * Component in {@link #createComponentManager}.
   */
  protected void inject() {
    if (!injected) {
      // Set before injecting, so a repeated context callback does nothing.
      injected = true;
      ((SettingsActivity_GeneratedInjector) generatedComponent()).injectSettingsActivity(
          (SettingsActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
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
      savedStateHolder.clear();
    }
  }
}
