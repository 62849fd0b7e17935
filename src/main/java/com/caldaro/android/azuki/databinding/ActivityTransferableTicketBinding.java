/*
 * Binds the activity_transferable_ticket layout. inflate creates the view tree and bind resolves a
 * progress bar, a list, a swipe-refresh container and a toolbar under the ConstraintLayout root,
 * in that order. Construction happens only when all four resolve; otherwise a NullPointerException
 * names the first one absent.
 */
package com.caldaro.android.azuki.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityTransferableTicketBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * A Material toolbar bound from the toolbarMain ID, which the webview layout binding also uses.
   */
  public final MaterialToolbar toolbar;

  private ActivityTransferableTicketBinding(ConstraintLayout rootView, ProgressBar progressBar,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityTransferableTicketBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTransferableTicketBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attachment is decided below. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(com.caldaro.android.azuki.R.layout.activity_transferable_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTransferableTicketBinding bind(View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      // IDs here are snake_case (progress_bar, recycler_view), while the messages and settings
      // bindings use progressBar. Each binding must reference its own layout's IDs.
      id = com.caldaro.android.azuki.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // If the list and the toolbar are both absent, the block breaks here and only recycler_view
      // appears in the message, as com.caldaro.android.azuki:id/recycler_view.
      id = com.caldaro.android.azuki.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.caldaro.android.azuki.R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = com.caldaro.android.azuki.R.id.toolbarMain;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Argument order must follow the constructor: progressBar, recyclerView, swipeRefreshLayout,
      // toolbar.
      return new ActivityTransferableTicketBinding((ConstraintLayout) rootView, progressBar,
          recyclerView, swipeRefreshLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
