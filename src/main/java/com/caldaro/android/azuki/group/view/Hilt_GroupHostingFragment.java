package com.caldaro.android.azuki.group.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Subclass of GroupListFragment that keeps its own wrapper, flag and injection state, separate
 * from anything the parent holds.
 */
public abstract class Hilt_GroupHostingFragment extends GroupListFragment {
  private ContextWrapper contextWrapper3;

  private boolean disableGetContextFix3;

  private boolean injected6 = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper3();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper3;
    // Passes when no wrapper exists yet. Otherwise findActivity of the wrapper must be this activity,
    // because the wrapper is kept for life.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    ensureContextWrapper3();
    injectIfNeeded();
  }

  /**
   * Wraps the base context once, on first use.
   */
  private void ensureContextWrapper3() {
    // Built once, on the first attach or the first getContext call, and never replaced.
    if (contextWrapper3 == null) {
      contextWrapper3 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix3 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // A detached fragment reports no context unless the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix3) {
      return null;
    }
    // The cached wrapper is returned whenever the fragment is attached or the flag allows it.
    ensureContextWrapper3();
    return contextWrapper3;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater
        .cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Injects dependencies the first time it is called.
   */
  @Override
  protected void injectIfNeeded() {
    // Overrides the inherited method without calling it, so only the GroupHostingFragment
    // injection runs. The generatedComponent() result must implement GroupHostingFragment_GeneratedInjector, or the
    // cast throws ClassCastException.
    if (!injected6) {
      injected6 = true;
      ((GroupHostingFragment_GeneratedInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectGroupHostingFragment((GroupHostingFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
