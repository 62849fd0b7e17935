/*
 * Base for CheckoutStripeFragment that wires it into Hilt dependency injection. On attach it wraps
 * the host context in a component context, then injects the fragment once through a component
 * manager created lazily under a lock. That wrapper is what getContext returns, layout inflaters
 * are cloned with a wrapper of the same kind, and the view-model factory is wrapped so Hilt can
 * supply view models. Both onAttach overloads run the same steps, and the injected flag makes the
 * second call do nothing.
 */
package com.caldaro.android.azuki.checkout.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.caldaro.android.azuki.framework.view.BaseFragment;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CheckoutStripeFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManagerHolder {
  /**
   * Context wrapper built from the host context on first attach.
   */
  private ContextWrapper componentContext;

  /**
   * When false, getContext() returns null while the fragment has no host context.
   */
  private boolean contextChecked;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * The wrapper is built on the first call only; the flag is taken from the host context then and
   * left unchanged on later calls.
   */
  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment*/ this);
      contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the component manager, creating it lazily under a lock.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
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

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With no host context, null comes back unless the flag is true; in that case a wrapper
    // created at an earlier attach is returned instead.
    if (super.getContext() == null && !contextChecked) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  /**
   * Injects this fragment if it is not already injected.
   */
  protected void injectFragment() {
    if (!injected) {
      injected = true;
      ((CheckoutStripeFragment_GeneratedInjector) generatedComponent()).injectCheckoutStripeFragment((CheckoutStripeFragment) UnsafeCasts.<CheckoutStripeFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    injectFragment();
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A second attach to a different activity fails this check with the given message; with no
    // wrapper yet, as on the first attach, it always passes.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflating through this clone gives views a context wrapped for this fragment rather than the
    // bare inflater context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
