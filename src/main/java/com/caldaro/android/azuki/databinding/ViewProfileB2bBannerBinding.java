/*
 * Gives typed access to the child views of an inflated profile banner whose root is a
 * MaterialCardView. bind finds each required child by ID and fails on the first missing one,
 * naming its resource. Otherwise it returns a binding that holds the views. The root is cast once
 * and stored both as the root and as avatarCardView, so getRoot() and avatarCardView refer to the
 * same view.
 */
package com.caldaro.android.azuki.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.caldaro.android.azuki.R;

public final class ViewProfileB2bBannerBinding implements ViewBinding {
  private final MaterialCardView rootView;

  public final TextView titleTextView;

  public final MaterialCardView avatarCardView;

  public final TextView firstTextView;

  public final TextView secondTextView;

  public final TextView thirdTextView;

  public final ImageView imageView;

  private ViewProfileB2bBannerBinding(MaterialCardView rootView, TextView titleTextView,
      MaterialCardView avatarCardView, TextView firstTextView, TextView secondTextView,
      TextView thirdTextView, ImageView imageView) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.avatarCardView = avatarCardView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.imageView = imageView;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static ViewProfileB2bBannerBinding bind(View rootView) {
    // Tracks the current required lookup so the failure path can name it. It is never set for
    // avatarCardView, because that view needs no lookup.
    int id;
    missingId: {
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root itself serves as the avatar card. A root that is not a MaterialCardView throws
      // ClassCastException here, after only the title lookup has run.
      MaterialCardView avatarCardView = (MaterialCardView) rootView;

      id = R.id.firstTextView;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.secondTextView;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.thirdTextView;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new ViewProfileB2bBannerBinding(avatarCardView, titleTextView, avatarCardView,
          firstTextView, secondTextView, thirdTextView, imageView);
    }
    // Only reached via break. For example, if thirdTextView is absent, id is R.id.thirdTextView
    // and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
