// Shaped like the view binding compiler's output for res/layout/toolbar_shadow.xml (missing from
// the checked-in classes; ActivityPodBindingImpl binds it as an include).
package com.caldaro.android.azuki.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Any View type can be the root: there is no cast and no child lookup.
 */
public final class ToolbarShadowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ToolbarShadowBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarShadowBinding bind(@NonNull View rootView) {
    // Without this check a null root would be stored and fail only later, when getRoot's result is
    // used.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ToolbarShadowBinding(rootView);
  }
}
