/*
 * Gives typed access to the child views of an already inflated banner layout whose root is a
 * ConstraintLayout. bind looks up each child by ID under the given root. It stops at the first
 * required view that is absent and reports that view's resource name. If every required view is
 * present, it wraps them, with the root, in a new binding. Callers then use the public fields, and
 * getRoot for the root.
 */
package com.caldaro.android.azuki.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.caldaro.android.azuki.R;

public final class ViewEventB2bBannerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView titleTextView;

  public final MaterialCardView cardView;

  public final LinearLayout firstLayout;

  public final LinearLayout secondLayout;

  public final View dividerView;

  private ViewEventB2bBannerBinding(ConstraintLayout rootView, TextView titleTextView,
      MaterialCardView cardView, LinearLayout firstLayout, LinearLayout secondLayout,
      View dividerView) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.cardView = cardView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.dividerView = dividerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a ConstraintLayout. Otherwise the cast in the return statement
   * throws ClassCastException, and that happens only after every lookup has succeeded.
   */
  public static ViewEventB2bBannerBinding bind(View rootView) {
    // Holds the ID of the lookup in progress, so a break leaves it naming the missing view. For
    // example, with cardView absent, id ends as R.id.cardView.
    int id;
    missingId: {
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.firstLayout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      // Not required; may be null
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, R.id.secondLayout);

      // The optional secondLayout lookup above never sets id, so a failure can only ever name a
      // required view.
      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new ViewEventB2bBannerBinding((ConstraintLayout) rootView, titleTextView, cardView,
          firstLayout, secondLayout, dividerView);
    }
    // Reached only through break. getResourceName turns the integer ID into its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
