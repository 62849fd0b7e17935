/*
 * Holds the Toolbar root of the ticket toolbar binding, and getRoot returns the exact view passed
 * to the private constructor.
 */
package com.caldaro.android.azuki.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

public final class ToolbarTicketBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  private ToolbarTicketBinding(@NonNull Toolbar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

}
