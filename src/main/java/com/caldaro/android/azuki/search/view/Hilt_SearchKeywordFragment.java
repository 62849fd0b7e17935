package com.caldaro.android.azuki.search.view;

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

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for SearchKeywordFragment that wraps its context, builds its component manager lazily and
 * injects it once on attach.
 */
public abstract class Hilt_SearchKeywordFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManager<Object> {
  // Generated Component manager.
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private ContextWrapper contextWrapper;

  private boolean contextChecked;

  private boolean injected = false;

  private void ensureContext() {
    // Built only once; later attaches keep the first wrapper, so onAttach(Activity) checks the new
    // activity against it.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the component manager for this fragment, creating it once under a lock.
   */
  public final FragmentComponentManager getComponentManager() {
    // The volatile field lets this unlocked read see a fully built manager; the second check
    // inside the lock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**Build the Generated Component for Fragment. Override to create customer component in
   * subclasses.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects this fragment once.
   */
  protected void inject() {
    if (!injected) {
      // Both onAttach overloads call inject, so this flag keeps a single attach from injecting
      // twice.
      injected = true;
      ((SearchKeywordFragment_GeneratedInjector) generatedComponent()).injectSearchKeywordFragment(
          (SearchKeywordFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null only when there is no super context and contextChecked was never set true;
    // otherwise callers get contextWrapper, not the raw context.
    if (super.getContext() == null && !contextChecked) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Sets up the context wrapper and injects this fragment.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // ensureContext comes before inject, so the wrapper is already in place when injection runs.
    ensureContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Clones the inflater so that it uses the component's context.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Checks that the fragment is not attached to a different activity, then sets up the context
   * wrapper and injects this fragment.
   */
  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before ensureContext: null means first attach, and otherwise the condition passed to
    // checkState holds only for the same activity.
    ContextWrapper wrapper = contextWrapper;
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }
}
