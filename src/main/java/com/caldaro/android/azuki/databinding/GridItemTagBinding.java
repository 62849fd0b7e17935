/*
 * Implements ViewBinding over a RelativeLayout root, returning the stored rootView from getRoot.
 */
package com.caldaro.android.azuki.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class GridItemTagBinding implements ViewBinding {

  private RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

}
