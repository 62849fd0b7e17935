/*
 * Connects a RelatedEventsFragment to Hilt injection. On attach it wraps the host context once in
 * a ContextWrapper, then inject takes the component from a FragmentComponentManager built on first
 * demand, casts it to RelatedEventsFragment_GeneratedInjector and injects the fragment. The
 * injected flag keeps that to one time per instance. Both onAttach overloads share the wrapper and
 * the flag, so whichever runs first does the setup.
 */
package com.caldaro.android.azuki.events.view;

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

public abstract class Hilt_RelatedEventsFragment<T extends ViewBinding> extends BaseFragment<T>
    implements GeneratedComponentManager {
  /**
   * Volatile so that a thread reading it non-null without taking the lock also sees the fully
   * built manager.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private ContextWrapper componentContext;
  /**
   * When false, getContext returns null once the fragment loses its host context, instead of
   * handing back the old wrapper.
   */
  private boolean disableGetContextFix;
  /**
   * Lets both onAttach overloads call inject while the fields are filled only once.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory receives the default factory as its delegate, so view models
    // requested from this fragment can be built by Hilt.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Double-checked locking: the second null test inside the lock stops two racing threads from
   * each creating a manager.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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

  /**
   * The unsafe cast assumes this object is a RelatedEventsFragment, and the component must
   * implement RelatedEventsFragment_GeneratedInjector for the call to succeed.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((RelatedEventsFragment_GeneratedInjector) generatedComponent()).injectRelatedEventsFragment(((RelatedEventsFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A wrapper left from an earlier attach must belong to the activity attaching now; a different
    // activity fails the state check.
    ContextWrapper wrapperContext = componentContext;
    Preconditions.checkState(wrapperContext == null|| FragmentComponentManager.findActivity(wrapperContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
