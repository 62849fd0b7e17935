/*
 * Binds a section header for transferable tickets: a LinearLayout root holding one title TextView.
 * inflate expands the layout and passes its root to bind, which requires the title view and
 * exposes the root both through getRoot and through container.
 */
package com.caldaro.android.azuki.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldaro.android.azuki.R;

public final class ItemTransferableTicketSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, because bind passes the cast root for both arguments.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleView;

  /**
   * The parameters run root, title, container, which differs from the field order; bind passes its
   * arguments in this same order.
   */
  private ItemTransferableTicketSectionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleView, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransferableTicketSectionHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624096, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferableTicketSectionHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_view;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root cast comes after the title lookup. A root that is not a LinearLayout but does
      // contain the title fails here with ClassCastException rather than the missing-view error.
      LinearLayout container = (LinearLayout) rootView;

      return new ItemTransferableTicketSectionHeaderBinding((LinearLayout) rootView, titleView,
          container);
    }
    // The only id that can reach this point is R.id.title_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
