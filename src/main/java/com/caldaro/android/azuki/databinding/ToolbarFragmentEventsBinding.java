// Shaped like the view binding compiler's output for res/layout/toolbar_fragment_events.xml
// (missing from the checked-in classes; FragmentHomeEventsBinding binds it as its toolbar).
package com.caldaro.android.azuki.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldaro.android.azuki.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Has no inflate method: it only wraps an existing MaterialToolbar and finds the config button and
 * location label inside it.
 */
public final class ToolbarFragmentEventsBinding implements ViewBinding {
  @NonNull
  private final MaterialToolbar rootView;

  @NonNull
  public final ImageView configButton;

  @NonNull
  public final TextView locationText;

  private ToolbarFragmentEventsBinding(@NonNull MaterialToolbar rootView,
      @NonNull ImageView configButton, @NonNull TextView locationText) {
    this.rootView = rootView;
    this.configButton = configButton;
    this.locationText = locationText;
  }

  @Override
  @NonNull
  public MaterialToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarFragmentEventsBinding bind(@NonNull View rootView) {
    int id;
    // configButton is checked before locationText; a break leaves id on the first view not found,
    // and the code after the block reports it.
    missingId: {
      id = R.id.configButton;
      // A view with this id that is not an ImageView makes this assignment throw
      // ClassCastException.
      ImageView configButton = ViewBindings.findChildViewById(rootView, id);
      if (configButton == null) {
        break missingId;
      }

      id = R.id.locationText;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      // The root passed in must itself be the MaterialToolbar, not a parent of it.
      return new ToolbarFragmentEventsBinding((MaterialToolbar) rootView, configButton, locationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException naming the absent view by resource name, rather than returning
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
