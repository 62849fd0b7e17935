package com.caldaro.android.azuki.onboarding.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.caldaro.android.azuki.framework.view.BaseActivity;

import i9.g_2;

/**
 * Abstract base for LoginActivity. Fields are injected once, when the activity first receives a
 * context.
 */
public abstract class Hilt_LoginActivity extends BaseActivity implements l9.c_2 {
  private volatile i9.a_2 activityComponentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_LoginActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registered from the constructor so the listener is in place before the activity gets its
    // first context.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  // Hands the default creation extras to the saved-state holder while it still needs them.
  private void initViewModelComponent() {
    if (getApplication() instanceof l9.b_2) {
      viewModelComponent = getActivityComponentManager().c();
      if (viewModelComponent.b()) {
        viewModelComponent.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  private g_2 viewModelComponent;

  public final i9.a_2 getActivityComponentManager() {
    // The volatile field lets later calls skip the lock. The second null check under the lock
    // stops two threads from each creating a manager.
    if (activityComponentManager == null) {
      synchronized (componentManagerLock) {
        if (activityComponentManager == null) {
          activityComponentManager = createComponentManager();
        }
      }
    }
    return activityComponentManager;
  }

  protected i9.a_2 createComponentManager() {
    return new i9.a_2(this);
  }

  @Override
  public final Object b() {
    return getActivityComponentManager().b();
  }

  protected void injectActivity() {
    // Set before injecting, so a repeated context callback never injects twice.
    if (!injected) {
      injected = true;
      ((LoginActivity_GeneratedInjector) b()).injectLoginActivity((LoginActivity) l9.e_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return h9.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initViewModelComponent();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stays null when the application is not an l9.b_2, because initViewModelComponent then
    // assigns nothing.
    if (viewModelComponent != null) {
      viewModelComponent.a();
    }
  }
}
