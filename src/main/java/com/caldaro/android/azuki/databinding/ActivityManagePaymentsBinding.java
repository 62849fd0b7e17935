/*
 * Binds the payment management layout. inflate inflates it and always hands the root to bind,
 * which looks up each child view by id in a fixed order. bind either builds a binding with all
 * fields set or throws naming the first absent id. The root is a FrameLayout that also serves as
 * contentContainer, so it is not searched for. The other fields are the saved-cards list with its
 * swipe refresh wrapper and header, the zero-state and error-state views, an add-card button and
 * two progress bars.
 */
package com.caldaro.android.azuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldaro.android.azuki.R;

/**
 * View binding of layout/activity_manage_payments.xml (no class stood for it; written from its callers, with the views
 * they use). bind() throws when a view is missing.
 */
public final class ActivityManagePaymentsBinding implements ViewBinding {
  /**
   * Same object as contentContainer; both come from the one cast in bind.
   */
  private final FrameLayout rootView;

  public final FrameLayout contentContainer;
  public final SwipeRefreshLayout swipeContainer;
  public final TextView savedCardsHeader;
  public final RecyclerView cardsList;
  public final TextView zeroStateText;
  public final LinearLayout errorStateContainer;
  public final Button addCardButtonPrimary;
  public final ProgressBar progress;
  public final ProgressBar progressRefresh;

  private ActivityManagePaymentsBinding(FrameLayout rootView, FrameLayout contentContainer, SwipeRefreshLayout swipeContainer, TextView savedCardsHeader, RecyclerView cardsList, TextView zeroStateText, LinearLayout errorStateContainer, Button addCardButtonPrimary, ProgressBar progress, ProgressBar progressRefresh) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.swipeContainer = swipeContainer;
    this.savedCardsHeader = savedCardsHeader;
    this.cardsList = cardsList;
    this.zeroStateText = zeroStateText;
    this.errorStateContainer = errorStateContainer;
    this.addCardButtonPrimary = addCardButtonPrimary;
    this.progress = progress;
    this.progressRefresh = progressRefresh;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityManagePaymentsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityManagePaymentsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so only layout params come from parent; attaching happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_manage_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityManagePaymentsBinding bind(View rootView) {
    int id;
    // id is set before every lookup, so after a break it holds the failed id; e.g. a layout with
    // swipeContainer but no savedCardsHeader yields a message naming savedCardsHeader.
    missingId: {
      // The root is cast rather than searched, so a root other than a FrameLayout throws
      // ClassCastException before any lookup runs.
      FrameLayout contentContainer = (FrameLayout) rootView;
      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }
      id = R.id.savedCardsHeader;
      TextView savedCardsHeader = ViewBindings.findChildViewById(rootView, id);
      if (savedCardsHeader == null) {
        break missingId;
      }
      id = R.id.cardsList;
      // Found by id anywhere below the root, not only among its direct children.
      RecyclerView cardsList = ViewBindings.findChildViewById(rootView, id);
      if (cardsList == null) {
        break missingId;
      }
      id = R.id.zeroStateText;
      TextView zeroStateText = ViewBindings.findChildViewById(rootView, id);
      if (zeroStateText == null) {
        break missingId;
      }
      id = R.id.errorStateContainer;
      LinearLayout errorStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorStateContainer == null) {
        break missingId;
      }
      id = R.id.addCardButtonPrimary;
      Button addCardButtonPrimary = ViewBindings.findChildViewById(rootView, id);
      if (addCardButtonPrimary == null) {
        break missingId;
      }
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      id = R.id.progressRefresh;
      ProgressBar progressRefresh = ViewBindings.findChildViewById(rootView, id);
      if (progressRefresh == null) {
        break missingId;
      }
      // All eight lookups succeeded; progress and progressRefresh are distinct views with separate
      // ids.
      return new ActivityManagePaymentsBinding((FrameLayout) rootView, contentContainer, swipeContainer, savedCardsHeader, cardsList, zeroStateText, errorStateContainer, addCardButtonPrimary, progress, progressRefresh);
    }
    // The failed id's resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
