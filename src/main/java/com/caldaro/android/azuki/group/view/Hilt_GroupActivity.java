package com.caldaro.android.azuki.group.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.caldaro.android.azuki.framework.view.BaseActivity;

import i9.g_2;

/**
 * Activity base that injects its members once, when a context first becomes available. It also
 * holds a saved-state holder from onCreate until onDestroy.
 */
public abstract class Hilt_GroupActivity extends BaseActivity implements l9.c_2 {
  private volatile i9.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private g_2 savedStateHandleHolder;

  private boolean injected = false;

  Hilt_GroupActivity() {
    super();

    // Inject as soon as a context becomes available.
    registerContextListener();
  }

  /**
   * Injection waits for the context callback because no context exists yet when the constructor
   * runs.
   */
  private void registerContextListener() {
    addOnContextAvailableListener(new d.b_2() {
      @Override
      public void a(Context context) {
        injectIfNeeded();
      }
    });
  }

  private void initSavedStateHandle() {
    // The holder is set only when the application is an l9.b_2. Otherwise it stays null, and
    // onDestroy checks for that.
    if (getApplication() instanceof l9.b_2) {
      savedStateHandleHolder = getComponentManager().c();

      if (savedStateHandleHolder.b()) {
        savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Returns the component manager, creating it on first use.
   */
  public final i9.a_2 getComponentManager() {
    // The volatile field lets the unlocked read see a fully built manager. The second check, made
    // under the lock, stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected i9.a_2 createComponentManager() {
    return new i9.a_2(this);
  }

  @Override
  public final Object b() {
    return getComponentManager().b();
  }

  /**
   * Injects dependencies the first time it is called.
   */
  protected void injectIfNeeded() {
    // The flag is set before injection starts, so a repeated or re-entrant call never injects
    // twice.
    if (!injected) {
      injected = true;
      ((GroupActivity_GeneratedInjector) b()).injectGroupActivity((GroupActivity) l9.e_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return h9.a_2.a(this, super.getDefaultViewModelProviderFactory()
    );
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Still null if the application was not an l9.b_2 or if onCreate never reached
    // initSavedStateHandle.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }
}
