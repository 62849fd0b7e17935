/*
 * Binds the views of the fragment_group layout to typed fields, so callers reach them without
 * repeated lookups. inflate builds the layout without attaching it, adds it to the parent on
 * request, and hands the root to bind. bind looks up six required children by id and either builds
 * the holder or throws. Once built, the instance only holds view references, and getRoot returns
 * the root as a ConstraintLayout.
 */
package com.caldaro.android.azuki.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.caldaro.android.azuki.R;

public final class FragmentGroupBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts whatever view it receives to ConstraintLayout only
   * after all lookups succeed, so any other root type fails there with a ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final MaterialButton button;

  public final LinearLayout contentLayout;

  public final TextView messageText;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentGroupBinding(ConstraintLayout rootView, MaterialButton button,
      ProgressBar progressBar, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayout, LinearLayout contentLayout,
      TextView messageText) {
    this.rootView = rootView;
    this.button = button;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.contentLayout = contentLayout;
    this.messageText = messageText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentGroupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view by hand keeps the return value the layout
    // root rather than the parent, while parent still supplies layout params. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentGroupBinding bind(View rootView) {
    int id;
    // Labeled block: each step stores its id before searching, so a break leaves id on the first
    // missing view for the code after the block. The lookup order is button, progress bar,
    // recycler view, swipe refresh, content layout, message text.
    missingId: {
      id = R.id.button;
      MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout =
          (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view.
      return new FragmentGroupBinding((ConstraintLayout) rootView, button, progressBar,
          recyclerView, swipeRefreshLayout, contentLayout, messageText);
    }
    // The failure is raised as a NullPointerException carrying the full resource name, for example
    // "com.caldaro.android.azuki:id/progress_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
