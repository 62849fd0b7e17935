/*
 * Holds the three text views of the list_item_manage_payments_error layout (title, message,
 * action) under a ConstraintLayout root. bind resolves them by id in that order and throws at the
 * first one not found. inflate creates the layout detached, adds it to parent when attachToParent
 * is set, and then calls bind.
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

public final class ListItemManagePaymentsErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView actionView;

  private ListItemManagePaymentsErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleView, @NonNull TextView messageView, @NonNull TextView actionView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.messageView = messageView;
    this.actionView = actionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemManagePaymentsErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it without a
    // check.
    View root = inflater.inflate(R.layout.list_item_manage_payments_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemManagePaymentsErrorBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives every lookup one shared error path: each failure breaks out with id
    // set to the view being sought.
    missingId: {
      id = 2131427794;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131427799;
      TextView messageView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = 2131428328;
      TextView actionView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      // Returned only after all three text views were found, so callers can use every field
      // without null checks.
      return new ListItemManagePaymentsErrorBinding((ConstraintLayout) rootView, titleView,
          messageView, actionView);
    }
    // The thrown message joins a fixed prefix with the resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
