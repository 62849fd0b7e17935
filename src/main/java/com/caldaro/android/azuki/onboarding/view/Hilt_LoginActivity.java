/*
 * Base activity that wires LoginActivity into Hilt. A context-available listener registered in the
 * constructor triggers injectActivity, which gets the activity component through a lazily created
 * ActivityComponentManager and injects only once. After super.onCreate, initViewModelComponent
 * takes the manager's SavedStateHandleHolder when the Application is itself a
 * GeneratedComponentManager, and onDestroy clears that holder. View models come from a
 * DefaultViewModelFactories factory that wraps the superclass default.
 */
package com.caldaro.android.azuki.onboarding.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.caldaro.android.azuki.framework.view.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LoginActivity extends BaseActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that the unlocked null check in getActivityComponentManager sees a fully built
   * manager once another thread has set it.
   */
  private volatile ActivityComponentManager activityComponentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards injectActivity so that members are injected at most once, even if the context listener
   * fires again.
   */
  private boolean injected = false;

  /**
   * The listener is registered here, before any lifecycle callback, so it is in place when the
   * context first becomes available.
   */
  Hilt_LoginActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  // Hands the default creation extras to the saved-state holder while it still needs them.
  private void initViewModelComponent() {
    if (getApplication() instanceof GeneratedComponentManager) {
      viewModelComponent = getActivityComponentManager().getSavedStateHandleHolder();
      if (viewModelComponent.isInvalid()) {
        viewModelComponent.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  private SavedStateHandleHolder viewModelComponent;

  /**
   * Double-checked locking: only a caller that still finds the field null while holding the lock
   * calls createComponentManager, and later callers get that same instance.
   */
  public final ActivityComponentManager getActivityComponentManager() {
    if (activityComponentManager == null) {
      synchronized (componentManagerLock) {
        if (activityComponentManager == null) {
          activityComponentManager = createComponentManager();
        }
      }
    }
    return activityComponentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getActivityComponentManager().generatedComponent();
  }

  protected void injectActivity() {
    // The flag is set before the inject call, so a second call, including one made during
    // injection, does nothing.
    if (!injected) {
      injected = true;
      ((LoginActivity_GeneratedInjector) generatedComponent()).injectLoginActivity(UnsafeCasts.<LoginActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in rather than dropped, so DefaultViewModelFactories gets
    // it as the factory to wrap.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initViewModelComponent();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stays null when the application is not a GeneratedComponentManager, because initViewModelComponent then
    // assigns nothing.
    if (viewModelComponent != null) {
      viewModelComponent.clear();
    }
  }
}
