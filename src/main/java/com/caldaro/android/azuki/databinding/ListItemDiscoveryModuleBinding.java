/*
 * Binds a discovery module item whose root is a SkeletonLayout. It holds action, subtitle and
 * title texts, a RecyclerView and a ProgressBar. inflate produces the item without attaching it,
 * adds it to the parent when asked, and passes it to bind. bind looks up the five children by id
 * in a fixed order and throws a NullPointerException with the first missing view's resource name.
 * Only after every child is found is the root cast and stored as both rootView and
 * skeletonContainer.
 */
package com.caldaro.android.azuki.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.faltenreich.skeletonlayout.SkeletonLayout;

public final class ListItemDiscoveryModuleBinding implements ViewBinding {
  @NonNull
  private final SkeletonLayout rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final SkeletonLayout skeletonContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  private ListItemDiscoveryModuleBinding(@NonNull SkeletonLayout rootView,
      @NonNull TextView actionText, @NonNull RecyclerView recyclerView,
      @NonNull TextView subtitleText, @NonNull ProgressBar progressBar, @NonNull TextView titleText,
      @NonNull SkeletonLayout skeletonContainer) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.recyclerView = recyclerView;
    this.subtitleText = subtitleText;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.skeletonContainer = skeletonContainer;
  }

  @Override
  @NonNull
  public SkeletonLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDiscoveryModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it supply layout params while keeping the
    // returned view as the module root that bind expects.
    View root = inflater.inflate(2131624111, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDiscoveryModuleBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      id = 2131427798;
      TextView actionText = ViewBindings.findChildViewById(rootView, 2131427798);
      if (actionText == null) {
        break missingId;
      }

      id = 2131427829;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, 2131427829);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131428079;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, 2131428079);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131428292;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, 2131428292);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131428407;
      TextView titleText = ViewBindings.findChildViewById(rootView, 2131428407);
      if (titleText == null) {
        break missingId;
      }

      // The cast is the last step. An item whose children are all present but whose root is not a
      // SkeletonLayout fails with ClassCastException, not the missing-view error.
      SkeletonLayout skeletonContainer = (SkeletonLayout) rootView;

      // skeletonContainer fills the first parameter (rootView) and the last (skeletonContainer).
      // The arguments in between follow the constructor's order, with progressBar before
      // titleText.
      return new ListItemDiscoveryModuleBinding(skeletonContainer, actionText, recyclerView,
          subtitleText, progressBar, titleText, skeletonContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
