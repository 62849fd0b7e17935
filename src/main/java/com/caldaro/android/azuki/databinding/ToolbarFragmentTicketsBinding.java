// Shaped like the view binding compiler's output for res/layout/toolbar_fragment_tickets.xml
// (missing from the checked-in classes; FragmentMainTicketsBinding binds it as an include).
package com.caldaro.android.azuki.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Has no child fields; it only gives typed access to the toolbar root.
 */
public final class ToolbarFragmentTicketsBinding implements ViewBinding {
  @NonNull
  private final MaterialToolbar rootView;

  private ToolbarFragmentTicketsBinding(@NonNull MaterialToolbar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarFragmentTicketsBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what keeps a null root out of the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a MaterialToolbar throws ClassCastException here.
    return new ToolbarFragmentTicketsBinding((MaterialToolbar) rootView);
  }
}
