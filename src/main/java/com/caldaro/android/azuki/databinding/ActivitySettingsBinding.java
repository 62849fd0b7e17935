/*
 * Binds the activity_settings layout. inflate builds the tree from the resource and passes its
 * root to bind, which requires an empty-state view, a progress bar and a list before it constructs
 * the binding. Otherwise it throws a NullPointerException naming the first absent resource.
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

public final class ActivitySettingsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any widget under the emptyView ID satisfies bind.
   */
  public final View emptyView;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  private ActivitySettingsBinding(ConstraintLayout rootView, View emptyView,
      ProgressBar progressBar, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false here. When attachToParent is true the parent must be non-null, or
    // addView throws.
    View root = inflater.inflate(com.caldaro.android.azuki.R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySettingsBinding bind(View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = com.caldaro.android.azuki.R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = com.caldaro.android.azuki.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The recyclerView field comes from the settingsList ID, not from an ID named recyclerView,
      // so renaming that resource means editing this line.
      id = com.caldaro.android.azuki.R.id.settingsList;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivitySettingsBinding((ConstraintLayout) rootView, emptyView, progressBar,
          recyclerView);
    }
    // For example, with emptyView present but progressBar absent, id still holds progressBar and
    // the message ends with com.caldaro.android.azuki:id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
