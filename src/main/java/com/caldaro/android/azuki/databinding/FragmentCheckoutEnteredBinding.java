/*
 * Binding around a FrameLayout root, whose getRoot returns the stored rootView field.
 */
package com.caldaro.android.azuki.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentCheckoutEnteredBinding implements ViewBinding {

  private FrameLayout rootView;

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

}
