/*
 * Binding whose getRoot returns the stored RelativeLayout rootView, the one ViewBinding method.
 */
package com.caldaro.android.azuki.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentCheckoutResalesBinding implements ViewBinding {

  private RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

}
