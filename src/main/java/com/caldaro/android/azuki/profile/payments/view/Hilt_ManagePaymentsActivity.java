/*
 * Base for ManagePaymentsActivity that sets up dependency injection: a lazily created
 * ActivityComponentManager supplies the component, a context-available listener added in the
 * constructor runs inject once, and onCreate and onDestroy manage the SavedStateHandleHolder used
 * for view model creation. View models obtained through the default factory go through Hilt's
 * activity factory, with the superclass factory passed in as the fallback.
 */
package com.caldaro.android.azuki.profile.payments.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.caldaro.android.azuki.framework.view.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ManagePaymentsActivity extends BaseActivity implements
    GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Double-checked locking: the volatile field lets later calls skip the lock, and the second null
   * check inside the lock stops two threads from each creating a manager.
   */
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private boolean injected = false;

  Hilt_ManagePaymentsActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * The injected flag makes repeated calls a no-op; the cast assumes this object is a
   * ManagePaymentsActivity.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ManagePaymentsActivity_GeneratedInjector) this.generatedComponent()).injectManagePaymentsActivity((ManagePaymentsActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  private SavedStateHandleHolder componentManagerHolder;

  /**
   * Only runs when the application implements GeneratedComponentManager; otherwise
   * componentManagerHolder stays null and onDestroy skips clearing it.
   */
  private void _setViewModelSavedStateHandleProvider() {
    if (getApplication() instanceof GeneratedComponentManager) {
      componentManagerHolder = getComponentManager().getSavedStateHandleHolder();
      // Extras are set only when the holder reports itself invalid, leaving a holder that already
      // has them untouched.
      if (componentManagerHolder.isInvalid()) {
        componentManagerHolder.setExtras(this.getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    _setViewModelSavedStateHandleProvider();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (componentManagerHolder != null) {
      componentManagerHolder.clear();
    }
  }
}
