/*
 * Binds the activity_messages layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which looks up the list, progress bar, swipe-refresh container and button by ID.
 * The binding is built only if all four are found; otherwise a NullPointerException names the
 * first view that is absent.
 */
package com.caldaro.android.azuki.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ActivityMessagesBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button button;

  public final RecyclerView recyclerView;

  public final ProgressBar progressBar;

  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Parameters come in a different order from the fields, and bind must pass them in this order.
   * The compiler only catches a swap between views of different types.
   */
  private ActivityMessagesBinding(RelativeLayout rootView, RecyclerView recyclerView,
      ProgressBar progressBar, SwipeRefreshLayout swipeRefreshLayout, Button button) {
    this.rootView = rootView;
    this.button = button;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityMessagesBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has nothing to resolve the root's layout_* attributes
    // against, so the root keeps default layout parameters.
    return inflate(inflater, null, false);
  }

  public static ActivityMessagesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies layout parameters. Attaching happens
    // next, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(com.caldaro.android.azuki.R.layout.activity_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMessagesBinding bind(View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    // Lookup order decides which ID is reported: if recyclerView and button are both absent, only
    // recyclerView is named.
    missingId: {
      id = com.caldaro.android.azuki.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.caldaro.android.azuki.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.caldaro.android.azuki.R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = com.caldaro.android.azuki.R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of another type shows up as a
      // ClassCastException rather than a missing-view error.
      return new ActivityMessagesBinding((RelativeLayout) rootView, recyclerView, progressBar,
          swipeRefreshLayout, button);
    }
    // Reports the resource name, e.g. "com.caldaro.android.azuki:id/progressBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
