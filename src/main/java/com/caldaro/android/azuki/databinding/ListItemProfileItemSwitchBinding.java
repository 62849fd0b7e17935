/*
 * Wraps the RelativeLayout root of a profile switch list item, and getRoot returns the same view
 * the private constructor stored.
 */
package com.caldaro.android.azuki.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListItemProfileItemSwitchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ListItemProfileItemSwitchBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
