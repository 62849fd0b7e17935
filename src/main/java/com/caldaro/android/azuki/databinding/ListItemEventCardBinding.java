/*
 * Holds typed references to the views of the list_item_event_card layout, whose root is a
 * CardView. inflate builds the layout from a LayoutInflater and hands the root to bind. bind looks
 * up each child by id and either returns a binding with every field filled or throws. getRoot
 * returns that CardView root.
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

import com.caldaro.android.azuki.R;

public final class ListItemEventCardBinding implements ViewBinding {
  @NonNull
  private final androidx.cardview.widget.CardView rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final androidx.cardview.widget.CardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView priceView;

  private ListItemEventCardBinding(@NonNull androidx.cardview.widget.CardView rootView,
      @NonNull TextView titleView, @NonNull androidx.cardview.widget.CardView cardView,
      @NonNull ImageView imageView, @NonNull TextView subtitleView, @NonNull TextView dateView,
      @NonNull TextView priceView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.cardView = cardView;
    this.imageView = imageView;
    this.subtitleView = subtitleView;
    this.dateView = dateView;
    this.priceView = priceView;
  }

  @Override
  @NonNull
  public androidx.cardview.widget.CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEventCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached so that bind runs on a standalone root. It is added
    // to parent afterwards only when asked, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.list_item_event_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEventCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. The first missing view breaks out of the
    // labelled block with id still naming that view, and the code after the block turns it into an
    // error.
    missingId: {
      id = 2131427427;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // cardView is the root itself rather than a child, so it needs no lookup and cannot be
      // missing. rootView must therefore be a CardView, or this cast throws ClassCastException.
      androidx.cardview.widget.CardView cardView = (androidx.cardview.widget.CardView) rootView;

      id = 2131427661;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131427701;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131427825;
      TextView dateView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = 2131427911;
      TextView priceView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      // Reached only after all four child lookups succeeded, so every @NonNull field receives a
      // real view.
      return new ListItemEventCardBinding((androidx.cardview.widget.CardView) rootView, titleView,
          cardView, imageView, subtitleView, dateView, priceView);
    }
    // getResourceName turns the numeric id into its resource name so the NullPointerException
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
