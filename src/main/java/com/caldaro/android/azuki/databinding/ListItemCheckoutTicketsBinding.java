/*
 * Binds a checkout ticket card whose root is a CardView. The root is exposed both through getRoot
 * and as cardView, along with cover and icon images and name, price and quantity texts. inflate
 * creates the card from a layout resource without attaching it, adds it to the parent on request,
 * and then calls bind. bind casts the root first, then finds the five children by id in a fixed
 * order. The first child that is absent ends the search, and its resource name is thrown in a
 * NullPointerException.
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
import androidx.cardview.widget.CardView;

public final class ListItemCheckoutTicketsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView quantityText;

  private ListItemCheckoutTicketsBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView coverImage, @NonNull ImageView iconImage, @NonNull TextView nameText,
      @NonNull TextView priceText, @NonNull TextView quantityText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.coverImage = coverImage;
    this.iconImage = iconImage;
    this.nameText = nameText;
    this.priceText = priceText;
    this.quantityText = quantityText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCheckoutTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624110, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCheckoutTicketsBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      // The cast precedes every lookup, so a root that is not a CardView throws ClassCastException
      // before any missing-view check.
      CardView cardView = (CardView) rootView;

      id = 2131427714;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, 2131427714);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131427958;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, 2131427958);
      if (iconImage == null) {
        break missingId;
      }

      // These name, price and quantity lookups use the same ids as
      // ListItemCheckoutCartBinding.bind.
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

      // rootView and cardView receive the same object.
      return new ListItemCheckoutTicketsBinding((CardView) rootView, cardView, coverImage, iconImage,
          nameText, priceText, quantityText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
