/*
 * Binds the confirmation_banner layout, a CardView holding an image and a text view. inflate
 * builds it, and bind requires both children before constructing the binding, throwing a
 * NullPointerException that names the first absent one.
 */
package com.caldaro.android.azuki.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class ConfirmationBannerBinding implements ViewBinding {
  private final CardView rootView;

  /**
   * Refers to the same CardView as the root returned by getRoot.
   */
  public final CardView cardView;

  public final ImageView imageView;

  public final TextView textView;

  /**
   * Parameter order is root, image, card, text. bind passes the root twice, once for each CardView
   * role.
   */
  private ConfirmationBannerBinding(CardView rootView, ImageView imageView, CardView cardView,
      TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.cardView = cardView;
    this.textView = textView;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static ConfirmationBannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ConfirmationBannerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.caldaro.android.azuki.R.layout.confirmation_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConfirmationBannerBinding bind(View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = com.caldaro.android.azuki.R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast runs after imageView is found but before textView is checked, so a root that is
      // not a CardView throws ClassCastException even when textView is absent.
      CardView cardView = (CardView) rootView;

      id = com.caldaro.android.azuki.R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ConfirmationBannerBinding((CardView) rootView, imageView, cardView, textView);
    }
    // If imageView exists but textView does not, the message ends with
    // com.caldaro.android.azuki:id/textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
