/*
 * Binds the views of the list_item_payment_card layout: an icon, brand, number and expiry text
 * views and a delete button under a ConstraintLayout root. inflate creates the row detached,
 * attaches it to parent when requested and passes it to bind. bind finds each child by id in a
 * fixed order. It either returns a fully filled binding or throws a NullPointerException naming
 * the first id it could not find.
 */
package com.caldaro.android.azuki.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.caldaro.android.azuki.R;

public final class ListItemPaymentCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView brandView;

  @NonNull
  public final TextView numberView;

  @NonNull
  public final TextView expiryView;

  @NonNull
  public final ImageButton deleteButton;

  private ListItemPaymentCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconView, @NonNull TextView brandView, @NonNull TextView numberView,
      @NonNull TextView expiryView, @NonNull ImageButton deleteButton) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.brandView = brandView;
    this.numberView = numberView;
    this.expiryView = expiryView;
    this.deleteButton = deleteButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPaymentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated without attaching, then added to parent only when attachToParent is
    // true. parent must be non-null in that case.
    View root = inflater.inflate(R.layout.list_item_payment_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPaymentCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before the search, so a break out of this block always leaves id naming
    // the view that was not found.
    missingId: {
      id = 2131427564;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131427565;
      TextView brandView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (brandView == null) {
        break missingId;
      }

      id = 2131427566;
      TextView numberView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (numberView == null) {
        break missingId;
      }

      id = 2131427837;
      TextView expiryView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expiryView == null) {
        break missingId;
      }

      id = 2131428197;
      // The delete button is the last lookup, so it is reported as missing only when the four
      // views before it exist.
      ImageButton deleteButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // Every reference passed here is non-null, matching the @NonNull fields, and the root cast
      // requires a ConstraintLayout.
      return new ListItemPaymentCardBinding((ConstraintLayout) rootView, iconView, brandView,
          numberView, expiryView, deleteButton);
    }
    // Looks up the resource name of the failed id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
