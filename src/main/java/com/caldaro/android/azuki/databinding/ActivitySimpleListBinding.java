/*
 * Binds the activity_simple_list layout by inflating it and looking up a progress bar and then a
 * list beneath the RelativeLayout root. If either is absent, construction stops with a
 * NullPointerException naming it.
 */
package com.caldaro.android.azuki.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ActivitySimpleListBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  /**
   * The constructor takes progressBar before recyclerView, matching the lookup order in bind.
   */
  private ActivitySimpleListBinding(RelativeLayout rootView, ProgressBar progressBar,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivitySimpleListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySimpleListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.caldaro.android.azuki.R.layout.activity_simple_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySimpleListBinding bind(View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = com.caldaro.android.azuki.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The list is found under the simpleList ID. The view there must also be a RecyclerView, or
      // the assignment throws ClassCastException.
      id = com.caldaro.android.azuki.R.id.simpleList;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last, so a wrongly typed root is only detected once both
      // children exist.
      return new ActivitySimpleListBinding((RelativeLayout) rootView, progressBar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
