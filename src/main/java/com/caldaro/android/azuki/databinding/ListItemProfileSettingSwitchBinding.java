/*
 * Inflates the switch row of the profile settings list and binds one MaterialSwitch under a
 * ConstraintLayout root. bind resolves the switch by id and throws with the resource name if it is
 * absent, so the public toggle field is never null on a returned binding.
 */
package com.caldaro.android.azuki.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.caldaro.android.azuki.R;

public final class ListItemProfileSettingSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialSwitch toggle;

  private ListItemProfileSettingSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialSwitch toggle) {
    this.rootView = rootView;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProfileSettingSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_profile_setting_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProfileSettingSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The toggle is looked up under the label id. findChildViewById infers the MaterialSwitch
      // type from the assignment, so a view of another type with that id fails the implicit cast
      // with ClassCastException.
      MaterialSwitch toggle = ViewBindings.findChildViewById(rootView, R.id.label);
      if (toggle == null) {
        id = R.id.label;
        break missingId;
      }

      return new ListItemProfileSettingSwitchBinding((ConstraintLayout) rootView, toggle);
    }
    // Only reached through the break, when the switch id was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
