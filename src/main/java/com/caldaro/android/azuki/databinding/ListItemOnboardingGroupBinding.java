/*
 * Holds the ConstraintLayout root of an onboarding group list item binding, and getRoot returns
 * exactly the view given to the private constructor.
 */
package com.caldaro.android.azuki.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ListItemOnboardingGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ListItemOnboardingGroupBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
