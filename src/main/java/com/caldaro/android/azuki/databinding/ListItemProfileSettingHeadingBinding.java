/*
 * Inflates the heading row of the profile settings list and binds two required children, a divider
 * view and a title text view, under a LinearLayout root. bind checks them in a fixed order and
 * stops at the first one missing. It reports that id in a NullPointerException, so a caller only
 * ever sees one missing view per failure.
 */
package com.caldaro.android.azuki.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldaro.android.azuki.R;

public final class ListItemProfileSettingHeadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView title;

  private ListItemProfileSettingHeadingBinding(@NonNull LinearLayout rootView,
      @NonNull View divider, @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProfileSettingHeadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_profile_setting_heading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProfileSettingHeadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The divider is checked first. If the layout lacks both views, the error names the divider
      // id, not the label id.
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }

      // The title field is filled from the view whose id is label. Renaming that id in the layout
      // breaks this lookup, even though the field is called title.
      TextView title = ViewBindings.findChildViewById(rootView, R.id.label);
      if (title == null) {
        id = R.id.label;
        break missingId;
      }

      return new ListItemProfileSettingHeadingBinding((LinearLayout) rootView, divider, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
