/*
 * Base activity that connects MessageFormActivity to Hilt injection. The constructor registers a
 * listener that injects once when a context becomes available, using the component of an
 * ActivityComponentManager that is created lazily. After super.onCreate, the saved-state holder
 * from that manager is bound and given default creation extras while it is invalid, and onDestroy
 * clears it. Hilt's activity factory is used to create ViewModels.
 */
package com.caldaro.android.azuki.profile.messages.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.caldaro.android.azuki.framework.view.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MessageFormActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Declared volatile so that threads reading it after the locked creation in componentManager see
   * a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Prevents a repeated context-available callback from injecting more than once.
   */
  private boolean injected = false;

  Hilt_MessageFormActivity() {
    super();
    // With the listener added in the constructor, injection needs no call from the subclass.
    setupContextListener();
  }

  private void setupContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context localContext) {
        inject();
      }
    });
  }

  private SavedStateHandleHolder savedStateHandleHolder;

  private void initSavedStateHandles() {
    // A holder is bound only when the application exposes a component. Otherwise the field stays
    // null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Default creation extras are supplied only while the holder reports itself invalid.
      if(savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * @return The component managing injection of dependencies
   */
  public final ActivityComponentManager componentManager() {
    if(componentManager == null) {
      synchronized(componentLock) {
        if(componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the {@link com.caldaro.android.azuki.profile.messages.view.Hilt_MessageFormActivity}'s
   * {@link ActivityComponentManager} for managing injection.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Called when the correct {@link Context} is available.
   */
  protected void inject() {
    if(!injected) {
      // The flag is set before the injector call, so any later call does nothing.
      injected = true;
      ((MessageFormActivity_GeneratedInjector) generatedComponent()).injectMessageFormActivity(UnsafeCasts.<MessageFormActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that Hilt can construct the ViewModels this activity requests.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandles();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Skips clearing when initSavedStateHandles bound no holder because the application had no
    // component.
    if(savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
