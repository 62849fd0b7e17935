/*
 * Wraps the list_item_home_location layout, a ConstraintLayout holding a title and an address text
 * view. inflate creates it detached, attaches it if asked and passes the root to bind. bind looks
 * up both text views by id and throws a NullPointerException naming the first one that is missing.
 */
package com.caldaro.android.azuki.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.caldaro.android.azuki.R;

public final class ListItemHomeLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView addressView;

  private ListItemHomeLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleView, @NonNull TextView addressView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.addressView = addressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHomeLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind sees the bare root; a null parent is only valid with
    // attachToParent false, because addView is called on it directly.
    View root = inflater.inflate(R.layout.list_item_home_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHomeLocationBinding bind(@NonNull View rootView) {
    int id;
    // The title is looked up before the address, so when both are absent the error names the
    // title's id.
    missingId: {
      id = 2131428283;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131428403;
      TextView addressView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws if the layout's root is some other type.
      return new ListItemHomeLocationBinding((ConstraintLayout) rootView, titleView, addressView);
    }
    // Converts the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
