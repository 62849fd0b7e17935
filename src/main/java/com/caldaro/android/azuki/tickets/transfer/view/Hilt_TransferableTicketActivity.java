/*
 * Base activity that wires TransferableTicketActivity into Hilt. The constructor registers a
 * context-available listener that injects the activity once through a lazily built
 * ActivityComponentManager. onCreate then links the saved-state holder, and onDestroy clears it.
 * The default view-model factory is wrapped so that view models come from the activity's
 * component.
 */
package com.caldaro.android.azuki.tickets.transfer.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.caldaro.android.azuki.framework.view.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_TransferableTicketActivity extends BaseActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile so the double-checked creation in getComponentHolder publishes a fully built manager
   * to other threads.
   */
  private volatile ActivityComponentManager componentHolder;

  private final Object componentLock = new Object();

  /**
   * Keeps injectActivity from injecting more than once if the listener fires again.
   */
  private boolean injected = false;

  private SavedStateHandleHolder savedStateHolder;

  Hilt_TransferableTicketActivity() {
    super();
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

  private void initSavedStateHolder() {
    // Only an application that is a GeneratedComponentManager gets a holder; otherwise
    // savedStateHolder stays null and onDestroy skips clearing it.
    if (getApplication() instanceof GeneratedComponentManager) {
      this.savedStateHolder = getComponentHolder().getSavedStateHandleHolder();
      // An invalid holder is given the activity's default creation extras so saved-state handles
      // can be built.
      if (this.savedStateHolder.isInvalid()) {
        this.savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Gets the component holder.
   */
  public final ActivityComponentManager getComponentHolder() {
    // The first check avoids locking once the manager exists; the second check, inside the lock,
    // stops two threads from both creating one.
    if (componentHolder == null) {
      synchronized (componentLock) {
        if (componentHolder == null) {
          componentHolder = createComponentHolder();
        }
      }
    }
    return componentHolder;
  }

  /**
   * Creates the component holder.
   *
   * <p>Override to make a custom component holder.
   */
  protected ActivityComponentManager createComponentHolder() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentHolder().generatedComponent();
  }

  protected void injectActivity() {
    if (!injected) {
      injected = true;
      ((TransferableTicketActivity_GeneratedInjector) generatedComponent()).injectTransferableTicketActivity((TransferableTicketActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory is tried first, and super's factory is passed in as the fallback.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHolder != null) {
      savedStateHolder.clear();
    }
  }
}
