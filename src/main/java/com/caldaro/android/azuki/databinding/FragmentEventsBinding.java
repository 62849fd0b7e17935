// Shaped like the view binding compiler's output for res/layout/fragment_events.xml (missing from the
// checked-in classes); the fields are the views the event lists (EventsListFragment, EventsFollowingFragment, EventsHostingFragment) use.
package com.caldaro.android.azuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldaro.android.azuki.R;

/**
 * Holds typed references to the views of the fragment_events layout, so the event-list screens can
 * reach the refresh container, the list, the empty state with its help link, and the loading view
 * with its progress bar without repeated lookups. inflate builds the view tree and passes its root
 * to bind. bind resolves each child by id in a fixed order. It either returns an instance with
 * every field set or throws, naming the first id it could not find. All fields are final and set
 * once in the private constructor.
 */
public final class FragmentEventsBinding implements ViewBinding {
  /**
   * Private, and reachable only through getRoot; it is typed FrameLayout, so bind requires the
   * layout's root to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView helpLink;

  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentEventsBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout swipeContainer, @NonNull RecyclerView recyclerView, @NonNull LinearLayout emptyView, @NonNull TextView emptyText, @NonNull TextView helpLink, @NonNull FrameLayout loadingView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.swipeContainer = swipeContainer;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.emptyText = emptyText;
    this.helpLink = helpLink;
    this.loadingView = loadingView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates fragment_events and binds it. The parent, when given, is used only for layout
   * parameters during inflation, and attaching is a separate step. When attachToParent is true,
   * parent must be non-null because addView is called on it.
   */
  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, LayoutInflater.inflate returns the parent
    // rather than the layout's root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the seven children in field order. The id variable always holds the id of the lookup
   * in progress, so on failure it names the first view that was not found.
   */
  @NonNull
  public static FragmentEventsBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this labelled block, which skips the constructor call and
    // falls through to the error path with id still set.
    missingId: {
      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.help_link;
      TextView helpLink = ViewBindings.findChildViewById(rootView, id);
      if (helpLink == null) {
        break missingId;
      }

      id = R.id.loading_view;
      FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast of rootView happens last, so a
      // root that is not a FrameLayout throws ClassCastException rather than the missing-view
      // error.
      return new FragmentEventsBinding((FrameLayout) rootView, swipeContainer, recyclerView, emptyView, emptyText, helpLink, loadingView, progressBar);
    }
    // Example: if empty_view is absent but swipe_container and recycler_view exist, id equals
    // R.id.empty_view here and the message ends in 'id/empty_view'; empty_text, help_link and the
    // later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
