/*
 * Binds a checkout cart row rooted at a ConstraintLayout to its name, price and quantity texts.
 * inflate creates the row from a layout resource without attaching it, adds it to the parent only
 * when asked, and delegates to bind. bind looks up each text by id in that order. The first lookup
 * that fails aborts binding with a NullPointerException built from that view's resource name.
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

public final class ListItemCheckoutCartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView quantityText;

  private ListItemCheckoutCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nameText, @NonNull TextView priceText, @NonNull TextView quantityText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.priceText = priceText;
    this.quantityText = quantityText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCheckoutCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it supplies layout params while the
    // returned view stays the row root, which bind casts to ConstraintLayout.
    View root = inflater.inflate(2131624109, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCheckoutCartBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      id = 2131428282;
      TextView nameText = ViewBindings.findChildViewById(rootView, 2131428282);
      if (nameText == null) {
        break missingId;
      }

      id = 2131428304;
      TextView priceText = ViewBindings.findChildViewById(rootView, 2131428304);
      if (priceText == null) {
        break missingId;
      }

      id = 2131428572;
      TextView quantityText = ViewBindings.findChildViewById(rootView, 2131428572);
      if (quantityText == null) {
        break missingId;
      }

      // The cast comes only after all three lookups succeed, so a wrong root type shows up here as
      // ClassCastException.
      return new ListItemCheckoutCartBinding((ConstraintLayout) rootView, nameText, priceText,
          quantityText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
