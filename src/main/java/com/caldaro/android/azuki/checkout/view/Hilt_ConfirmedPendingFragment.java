/*
 * Binds a BaseFragment subclass to Hilt so that ConfirmedPendingFragment receives its dependencies
 * on attach. Attaching wraps the host context once and runs injectOnce, which obtains the
 * component from a FragmentComponentManager built on first use and injects the concrete fragment.
 * Context lookups, inflated views and default ViewModels all go through Hilt wrappers, so they
 * resolve against the same component.
 */
package com.caldaro.android.azuki.checkout.view;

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

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ConfirmedPendingFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManager<Object> {
  /**
   * Null before the first attach, then fixed; initComponentContext returns early once it is set.
   */
  private ContextWrapper componentContext;

  /**
   * True only if the get-context fix is disabled, which keeps getContext returning the wrapper
   * after detach.
   */
  private boolean contextChecked;

  /**
   * Volatile publication lets getComponentManager skip the lock once the manager exists.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // A null base context with the fix active means the fragment is detached, so null is returned
    // rather than a stale wrapper.
    if (super.getContext() == null && !contextChecked) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // The clone carries a Hilt wrapper so that views inflated by this fragment see its component
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      // Double-checked locking: the lock is taken only while the manager is still null.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectOnce() {
    if (!injected) {
      // Set before the injector runs, so a repeat attach leaves the fields untouched.
      injected = true;
      ConfirmedPendingFragment_GeneratedInjector injector = (ConfirmedPendingFragment_GeneratedInjector) generatedComponent();
      ConfirmedPendingFragment unsafeFragment = UnsafeCasts.unsafeCast(this);
      injector.injectConfirmedPendingFragment(unsafeFragment);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // The first attach passes because no wrapper exists yet; a wrapper whose activity differs from
    // the new one throws.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    injectOnce();
  }
}
