/*
 * Presents a ConstraintLayout through the ViewBinding interface, with getRoot returning the
 * rootView field as it stands.
 */
package com.caldaro.android.azuki.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DiscoveryModuleSkeletonBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
