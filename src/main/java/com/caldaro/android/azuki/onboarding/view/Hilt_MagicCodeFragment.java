package com.caldaro.android.azuki.onboarding.view;

import O2.a_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.caldaro.android.azuki.framework.view.BaseFragment;

import i9.f_2;

import l9.c_2;
import l9.d_2;
import l9.e_2;

/**
 * Abstract base for MagicCodeFragment. It wraps the fragment's context and injects fields on the
 * first attach.
 */
public abstract class Hilt_MagicCodeFragment<T extends a_2> extends BaseFragment<T> implements c_2
{
  private ContextWrapper contextWrapper;
  
  private boolean baseContextAvailable;
  
  private volatile f_2 componentManager;
  
  private final Object componentManagerLock = new Object();
  
  private boolean injected = false;
  
  private void initContextWrapper()
  {
    if (contextWrapper == null)
    {
      // Built once. Later attaches reuse this wrapper, and onAttach(Activity) checks it against
      // the new activity.
      contextWrapper = f_2.c(super.getContext(), this);
      baseContextAvailable = e9.a_2.a(super.getContext());
    }
  }
  
  @Override
  public final Object b()
  { return getComponentManager().b(); }
  
  @Override
  public Context getContext()
  {
    // Returns null only while detached and before any base context has been seen. After that the
    // existing wrapper is returned.
    if ((super.getContext() == null) && (!baseContextAvailable)) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }
  
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
  { return h9.a_2.b(this, super.getDefaultViewModelProviderFactory()); }
  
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
    // Passes only on a first attach or a reattach to the same activity. A wrapper tied to an older
    // activity fails the check.
    if ((contextWrapper == null) || (f_2.e(contextWrapper) == activity)) {
      bool = true;
    } else {
      bool = false;
    }
    d_2.c(bool, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectFragment();
  }
  
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle)
  {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // The clone lets views inflated here get the context from f_2.d instead of the original
    // inflater's.
    return inflater.cloneInContext(f_2.d(inflater, this));
  }
  
  public final f_2 getComponentManager()
  {
    // Double-checked locking on a volatile field, so at most one manager is created.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
  
  protected f_2 createComponentManager()
  { return new f_2(this); }
  
  protected void injectFragment()
  {
    // Both onAttach overloads call this, and the flag keeps injection to a single run.
    if (!injected) {
      injected = true;
      ((MagicCodeFragment_GeneratedInjector)b()).injectMagicCodeFragment((MagicCodeFragment) e_2.a(this));
    }
  }
}
