/*
 * Binding whose getRoot returns the stored LinearLayout rootView, the sole ViewBinding method.
 */
package com.caldaro.android.azuki.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ListItemEventWithHeaderBinding implements ViewBinding {

  private LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

}
