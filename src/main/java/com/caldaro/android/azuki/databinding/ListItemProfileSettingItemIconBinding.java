/*
 * Inflates a profile settings row with a leading icon, binding a text view and an image view under
 * a ConstraintLayout root. bind looks up both children by id, caption first, then icon. It builds
 * the binding only when both exist; otherwise it throws with the resource name of the first
 * missing id.
 */
package com.caldaro.android.azuki.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.caldaro.android.azuki.R;

public final class ListItemProfileSettingItemIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView icon;

  private ListItemProfileSettingItemIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.title = title;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProfileSettingItemIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_profile_setting_item_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProfileSettingItemIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title field is taken from the caption id. Code that reads title is therefore reading
      // the caption view of this layout.
      TextView title = ViewBindings.findChildViewById(rootView, R.id.caption);
      if (title == null) {
        id = R.id.caption;
        break missingId;
      }

      // Checked after the caption, so a layout missing both views reports caption in the
      // exception.
      ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        id = R.id.icon;
        break missingId;
      }

      // Success exits here from inside the labeled block, skipping the throw below.
      return new ListItemProfileSettingItemIconBinding((ConstraintLayout) rootView, title, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
