package com.caldaro.android.azuki.signin.linkaccount;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.caldaro.android.azuki.framework.view.BaseActivity;

import d.OnContextAvailableListener;
import i9.a_2;
import i9.g_2;
import l9.b_2;
import l9.c_2;
import l9.e_2;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated activities.
 */
public abstract class Hilt_LinkSnsAccountActivity extends BaseActivity implements c_2 {
  // Generated Component
  private volatile a_2 componentManager;

  /**
   * Lock for the one-time creation of componentManager.
   */
  private final Object componentLock = new Object();

  private g_2 savedStateHelper;

  private boolean injected = false;

  Hilt_LinkSnsAccountActivity() {
    // Registered here so the listener exists before onCreate dispatches context-available
    // callbacks.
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
    // savedStateHelper stays null unless the application is a b_2; onDestroy checks for that.
    if (getApplication() instanceof b_2) {
      savedStateHelper = getComponentManager().c();
      if (savedStateHelper.b()) {
        savedStateHelper.c(getDefaultViewModelCreationExtras());
      }
    }
  }
  public final a_2 getComponentManager() {
    // Double-checked locking: volatile makes the unlocked read safe, and the inner check stops a
    // second manager.
    if (this.componentManager == null) {
      synchronized (componentLock) {
        if(this.componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }

    return this.componentManager;
  }

  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  @Override
  public final Object b() {
    return getComponentManager().b();
  }

  protected void injectActivity() {
    // Set before injecting and never reset, so repeat callbacks inject only once.
    if(!injected) {
      injected = true;
      ((LinkSnsAccountActivity_GeneratedInjector) b()).inject(e_2.a(this));
    }
  }

  // Wraps the default factory so that injected view models can be created.
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return h9.a_2.a(
        this,
        super.getDefaultViewModelProviderFactory());
  }
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Must come before injectOnCreate, because super.onCreate fires the callback that injects.
    super.onCreate(savedInstanceState);
    injectOnCreate();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHelper != null) {
      savedStateHelper.a();
    }
  }
}
