/*
 * Supplies dependency injection and view-model creation for the splash activity. The constructor
 * registers a context listener that calls injectActivity once the context is attached, which
 * ComponentActivity dispatches during onCreate. After super.onCreate, injectOnCreate prepares the
 * saved-state holder, and onDestroy clears it. A single lazily built component manager backs
 * generatedComponent, injection and the saved-state setup.
 */
package com.caldaro.android.azuki.splash;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.caldaro.android.azuki.framework.view.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated activities.
 */
public abstract class Hilt_SplashActivity extends BaseActivity implements GeneratedComponentManager<Object> {
  // Generated Component
  private volatile ActivityComponentManager componentManager;

  /**
   * Monitor used only by getComponentManager's double-checked creation; private and final, so no
   * other code can synchronize on it.
   */
  private final Object componentLock = new Object();

  private SavedStateHandleHolder savedStateHelper;

  /**
   * Ensures the injector runs once, even if the context-available callback is delivered more than
   * once.
   */
  private boolean injected = false;

  Hilt_SplashActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
        @Override
        public void onContextAvailable(Context context) {
          injectActivity();
        }
      });
  }

  private void injectOnCreate() {
    // savedStateHelper stays null unless the application is a GeneratedComponentManager; onDestroy checks for that.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHelper = getComponentManager().getSavedStateHandleHolder();
      // If the holder is invalid, it is given the activity's default view-model creation extras.
      if (savedStateHelper.isInvalid()) {
        savedStateHelper.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }
  public final ActivityComponentManager getComponentManager() {
    // The outer check skips locking once the manager exists; the inner check, inside the lock,
    // keeps racing threads from each creating a manager; volatile ensures other threads see a
    // fully constructed one.
    if (this.componentManager == null) {
      synchronized (componentLock) {
        if(this.componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }

    return this.componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected void injectActivity() {
    if(!injected) {
      // Set before calling the injector, so later callbacks return early instead of injecting
      // again.
      injected = true;
      ((SplashActivity_GeneratedInjector) generatedComponent()).injectSplashActivity(UnsafeCasts.<SplashActivity>unsafeCast(this));
    }
  }

  // Wraps the default factory so that injected view models can be created.
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass's default factory so that view models needing injected dependencies can
    // be created, with the original factory passed in alongside the activity.
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectOnCreate();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHelper != null) {
      savedStateHelper.clear();
    }
  }
}
