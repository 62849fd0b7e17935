/*
 * Base fragment that connects MainProfileFragment to Hilt injection. On attach it wraps the host
 * context once and then injects once, through the component exposed by a FragmentComponentManager
 * that is created lazily. getContext and the layout inflater hand out context wrappers tied to
 * that component, and ViewModel creation goes through Hilt's fragment factory. Both onAttach
 * overloads share the contextWrapper and injected fields, so wrapping and injection each happen at
 * most once per instance.
 */
package com.caldaro.android.azuki.profile;

import androidx.viewbinding.ViewBinding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.caldaro.android.azuki.framework.view.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MainProfileFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManagerHolder {
  /**
   * Wraps the host context so that lookups made through it reach this fragment's component.
   * initContext creates it once, and it is kept across later attaches.
   */
  private ContextWrapper contextWrapper;

  /**
   * Set from the context-fix flag. When it is true, getContext returns the wrapper even after
   * super.getContext() has gone null.
   */
  private boolean contextInjected;

  /**
   * Declared volatile so that the double-checked creation in componentManager publishes a fully
   * built manager to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Makes inject set the members only on the first attach.
   */
  private boolean injected = false;

  private void initContext() {
    // Only the first call builds the wrapper. Later calls keep it even if super.getContext() has
    // changed.
    if(contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * @return The component managing injection of dependencies
   */
  public final FragmentComponentManager componentManager() {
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
   * Creates the {@link com.caldaro.android.azuki.profile.Hilt_MainProfileFragment}'s
   * {@link FragmentComponentManager} for managing injection.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // After detach, super.getContext() is null. In that case this returns null unless
    // contextInjected is true, and then the wrapper is handed out instead.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that Hilt can build the ViewModels this fragment requests.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    // super.onAttach must run first so that super.getContext() is set before initContext wraps it.
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a wrapped context lets views inflated by this fragment find its
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Called when the correct {@link Context} is available.
   */
  protected void inject() {
    if(!injected) {
      // The flag is set before injecting, so a second call skips the work even if it arrives while
      // injection is still running.
      injected = true;
      ((MainProfileFragment_GeneratedInjector) generatedComponent()).injectMainProfileFragment(UnsafeCasts.<MainProfileFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = contextWrapper;
    // Fails when the fragment is attached again to a different activity, because the kept wrapper
    // would still point at the earlier one.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }
}
