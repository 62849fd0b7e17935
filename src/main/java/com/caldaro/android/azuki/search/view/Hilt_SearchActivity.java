package com.caldaro.android.azuki.search.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.caldaro.android.azuki.framework.view.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for SearchActivity that injects it once when a context first becomes available and ties the
 * saved state holder to onCreate and onDestroy.
 */
public abstract class Hilt_SearchActivity extends BaseActivity implements GeneratedComponentManager<Object> {
  // Generated Component manager.
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  // Saved states holder.
  private SavedStateHandleHolder savedStateHolder;

  private boolean injected = false;

  Hilt_SearchActivity() {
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
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHolder = getComponentManager().getSavedStateHandleHolder();
      if (savedStateHolder.isInvalid()) {
        savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Returns the component manager, creating it once under a lock.
   */
  public final ActivityComponentManager getComponentManager() {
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
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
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
      ((SearchActivity_GeneratedInjector) generatedComponent()).injectSearchActivity(
          (SearchActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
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
