/*
 * Holds the LinearLayout root of the checkout toolbar binding, and getRoot returns the same view
 * the private constructor was given.
 */
package com.caldaro.android.azuki.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ToolbarCheckoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ToolbarCheckoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
