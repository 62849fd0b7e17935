/*
 * Holds typed references to the views of fragment_home_events, whose root is a SkeletonLayout.
 * inflate builds the layout without attaching it, adds it to the parent on request, and passes the
 * root to bind. bind checks seven required children in order, wraps the toolbar view in its own
 * nested binding, and either returns the holder or throws a NullPointerException naming the first
 * id not found. The root also serves as the loading skeleton, so getRoot and loadingSkeleton
 * return the same view.
 */
package com.caldaro.android.azuki.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.caldaro.android.azuki.R;

public final class FragmentHomeEventsBinding implements ViewBinding {
  /**
   * Same object as loadingSkeleton, because bind passes the root for both.
   */
  private final SkeletonLayout rootView;

  public final RecyclerView eventsRecyclerView;

  public final TextView emptyText;

  public final LinearLayout footerLayout;

  public final ImageView headerImage;

  public final RecyclerView listRecyclerView;

  public final SkeletonLayout loadingSkeleton;

  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Nested binding wrapping the view with the toolbar id, not that view itself.
   */
  public final ToolbarFragmentEventsBinding toolbar;

  private FragmentHomeEventsBinding(SkeletonLayout rootView,
      ImageView headerImage, RecyclerView eventsRecyclerView,
      SkeletonLayout loadingSkeleton, RecyclerView listRecyclerView,
      SwipeRefreshLayout swipeRefreshLayout, ToolbarFragmentEventsBinding toolbar,
      LinearLayout footerLayout, TextView emptyText) {
    this.rootView = rootView;
    this.headerImage = headerImage;
    this.eventsRecyclerView = eventsRecyclerView;
    this.loadingSkeleton = loadingSkeleton;
    this.listRecyclerView = listRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.footerLayout = footerLayout;
    this.emptyText = emptyText;
  }

  @Override
  public SkeletonLayout getRoot() {
    return rootView;
  }

  public static FragmentHomeEventsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root proper layout params while the return value
    // stays the layout root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentHomeEventsBinding bind(View rootView) {
    int id;
    // Each step stores its id before its lookup, so a break leaves id on the first missing view.
    // The order is header image, events list, list recycler view, swipe refresh, toolbar, footer,
    // empty text.
    missingId: {
      id = R.id.header_image;
      ImageView headerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.events_recycler_view;
      RecyclerView eventsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (eventsRecyclerView == null) {
        break missingId;
      }

      // No lookup or null check is done here. A root that is not a SkeletonLayout throws
      // ClassCastException at this point, before the later ids are checked.
      SkeletonLayout loadingSkeleton = (SkeletonLayout) rootView;

      id = R.id.list_recycler_view;
      RecyclerView listRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout =
          (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View because it is handed to ToolbarFragmentEventsBinding.bind rather than
      // used directly.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarFragmentEventsBinding toolbarBinding = ToolbarFragmentEventsBinding.bind(toolbar);

      id = R.id.footer_layout;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is passed for both the root and
      // loadingSkeleton.
      return new FragmentHomeEventsBinding((SkeletonLayout) rootView, headerImage, eventsRecyclerView,
          loadingSkeleton, listRecyclerView, swipeRefreshLayout, toolbarBinding, footerLayout,
          emptyText);
    }
    // The message carries the full resource name of the missing id, such as
    // "com.caldaro.android.azuki:id/empty_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
