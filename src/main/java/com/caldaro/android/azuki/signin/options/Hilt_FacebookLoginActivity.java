/*
 * Base activity that has Hilt inject FacebookLoginActivity once, when the activity's context first
 * becomes available during onCreate. The ActivityComponentManager is made on first use and then
 * shared by generatedComponent and inject. The default ViewModel factory is wrapped in Hilt's
 * activity factory so ViewModels can receive injected dependencies.
 */
package com.caldaro.android.azuki.signin.options;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.caldaro.android.azuki.framework.view.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FacebookLoginActivity extends BaseActivity
    implements GeneratedComponentManager<Object> {
  /**
   * Created at most once by double-checked locking on componentLock; volatile makes a fully set
   * reference visible to other threads.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Keeps inject from running twice if the context-available callback fires again.
   */
  private boolean injected = false;

  Hilt_FacebookLoginActivity() {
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

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager getComponentManager() {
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
   * Called once, under componentLock; a subclass can override it to supply another manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((FacebookLoginActivity_GeneratedInjector) generatedComponent())
          .injectFacebookLoginActivity(UnsafeCasts.<FacebookLoginActivity>unsafeCast(this));
    }
  }
}
