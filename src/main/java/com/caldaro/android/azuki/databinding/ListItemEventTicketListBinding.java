/*
 * Binds the views of the list_item_event_ticket_list layout, rooted in a ConstraintLayout, to
 * typed fields: a divider and four text views. inflate creates the layout detached, optionally
 * adds it to parent, then calls bind. bind finds each child by id in a fixed order and throws a
 * NullPointerException naming the first one that is absent.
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

public final class ListItemEventTicketListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView quantityView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView statusView;

  private ListItemEventTicketListBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView titleView, @NonNull TextView quantityView, @NonNull TextView priceView,
      @NonNull TextView statusView) {
    this.rootView = rootView;
    this.divider = divider;
    this.titleView = titleView;
    this.quantityView = quantityView;
    this.priceView = priceView;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEventTicketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, since the attach step calls
    // parent.addView directly.
    View root = inflater.inflate(R.layout.list_item_event_ticket_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEventTicketListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order divider, title, quantity, price, status. id holds the last one
    // tried, which is the one reported if the block is left early.
    missingId: {
      id = 2131427746;
      // The divider is kept as a plain View, so no cast is needed and any view type with this id
      // is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131428350;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131428571;
      TextView quantityView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (quantityView == null) {
        break missingId;
      }

      id = 2131428573;
      TextView priceView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = 2131428575;
      TextView statusView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different root type fails with
      // ClassCastException even when all children exist.
      return new ListItemEventTicketListBinding((ConstraintLayout) rootView, divider, titleView,
          quantityView, priceView, statusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
