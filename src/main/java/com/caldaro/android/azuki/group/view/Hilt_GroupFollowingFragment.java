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
public abstract class Hilt_GroupFollowingFragment extends GroupListFragment {
  private ContextWrapper contextWrapper2;

  private boolean disableGetContextFix2;

  private boolean injected5 = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper2();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper2;
    // Passes when no wrapper exists yet. Otherwise findActivity of the wrapper must be this activity,
    // because the wrapper is kept for life.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    ensureContextWrapper2();
    injectIfNeeded();
  }

  /**
   * Wraps the base context once, on first use.
   */
  private void ensureContextWrapper2() {
    // Built once, on the first attach or the first getContext call, and never replaced.
    if (contextWrapper2 == null) {
      contextWrapper2 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix2 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // A detached fragment reports no context unless the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix2) {
      return null;
    }
    // The cached wrapper is returned whenever the fragment is attached or the flag allows it.
    ensureContextWrapper2();
    return contextWrapper2;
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
    // Overrides the inherited method without calling it, so only the GroupFollowingFragment
    // injection runs. The generatedComponent() result must implement GroupFollowingFragment_GeneratedInjector, or
    // the cast throws ClassCastException.
    if (!injected5) {
      injected5 = true;
      ((GroupFollowingFragment_GeneratedInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectGroupFollowingFragment((GroupFollowingFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
