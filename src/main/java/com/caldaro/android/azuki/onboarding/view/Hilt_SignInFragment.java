/*
 * Base fragment that injects SignInFragment through Hilt when it is attached. Each onAttach
 * overload builds a context wrapper around the host context once and then calls injectFragment,
 * which gets the fragment component from a lazily created FragmentComponentManager and injects
 * only the first time. getContext and onGetLayoutInflater both hand out wrapped contexts. View
 * models come from a DefaultViewModelFactories factory that wraps the superclass default.
 */
package com.caldaro.android.azuki.onboarding.view;

import androidx.viewbinding.ViewBinding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.caldaro.android.azuki.framework.view.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SignInFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManager<Object>
{
  private ContextWrapper contextWrapper;
  
  /**
   * Set only together with contextWrapper, from the flag read on the context of the first attach.
   */
  private boolean baseContextAvailable;
  
  private volatile FragmentComponentManager componentManager;
  
  private final Object componentManagerLock = new Object();
  
  private boolean injected = false;
  
  private void initContextWrapper()
  {
    if (contextWrapper == null)
    {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      baseContextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  
  @Override
  public final Object generatedComponent()
  { return getComponentManager().generatedComponent(); }
  
  @Override
  public Context getContext()
  {
    // baseContextAvailable stays false until contextWrapper exists, so a null base context passes
    // this check only when a wrapper cached from an earlier attach can be returned.
    if ((super.getContext() == null) && (!baseContextAvailable)) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }
  
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
  { return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory()); }
  
  @Override
  public void onAttach(Context context)
  {
    super.onAttach(context);
    initContextWrapper();
    injectFragment();
  }
  
  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    boolean bool;
    // Suppose a fragment is first attached to one activity and later to another. The cached
    // wrapper still resolves to the first activity, so checkState throws IllegalStateException.
    if ((contextWrapper == null) || (FragmentComponentManager.findActivity(contextWrapper) == activity)) {
      bool = true;
    } else {
      bool = false;
    }
    Preconditions.checkState(bool, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectFragment();
  }
  
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle)
  {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // The clone lets views inflated here get the context from createContextWrapper instead of the original
    // inflater's.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
  
  /**
   * Double-checked locking on a volatile field: createComponentManager runs once, and later
   * callers share its result.
   */
  public final FragmentComponentManager getComponentManager()
  {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
  
  protected FragmentComponentManager createComponentManager()
  { return new FragmentComponentManager(this); }
  
  protected void injectFragment()
  {
    // The flag is set first, so repeated attaches, or both onAttach overloads running for one
    // attach, inject only once.
    if (!injected) {
      injected = true;
      ((SignInFragment_GeneratedInjector)generatedComponent()).injectSignInFragment(UnsafeCasts.<SignInFragment>unsafeCast(this));
    }
  }
}
