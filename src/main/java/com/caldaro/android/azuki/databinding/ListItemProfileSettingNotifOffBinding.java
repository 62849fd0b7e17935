/*
 * Inflates the notification-off row of the profile settings list and binds three required children
 * under a ConstraintLayout root: a start icon, a label and an end icon. bind looks them up in that
 * order and breaks out at the first null. The recorded id goes into a NullPointerException, so the
 * binding exists only when all three views are present.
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

public final class ListItemProfileSettingNotifOffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconStart;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView iconEnd;

  private ListItemProfileSettingNotifOffBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconStart, @NonNull TextView label, @NonNull ImageView iconEnd) {
    this.rootView = rootView;
    this.iconStart = iconStart;
    this.label = label;
    this.iconEnd = iconEnd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProfileSettingNotifOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_profile_setting_notif_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProfileSettingNotifOffBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order (icon_start, label, icon_end) sets which id is reported when several are
      // missing. For example, if only icon_start is present and the other two are absent, the
      // error names label.
      ImageView iconStart = ViewBindings.findChildViewById(rootView, R.id.icon_start);
      if (iconStart == null) {
        id = R.id.icon_start;
        break missingId;
      }

      TextView label = ViewBindings.findChildViewById(rootView, R.id.label);
      if (label == null) {
        id = R.id.label;
        break missingId;
      }

      ImageView iconEnd = ViewBindings.findChildViewById(rootView, R.id.icon_end);
      if (iconEnd == null) {
        id = R.id.icon_end;
        break missingId;
      }

      // The views reach the constructor in declared field order, and the root must be a
      // ConstraintLayout for the cast.
      return new ListItemProfileSettingNotifOffBinding((ConstraintLayout) rootView, iconStart,
          label, iconEnd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
