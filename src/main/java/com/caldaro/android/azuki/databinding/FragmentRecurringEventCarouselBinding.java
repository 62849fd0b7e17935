// Shaped like the view binding compiler's output for res/layout/fragment_recurring_event_carousel.xml (missing from the
// checked-in classes); the fields are the views RecurringEventCarouselFragment use.
package com.caldaro.android.azuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldaro.android.azuki.R;

/**
 * Collects the recurring-event carousel's session list, progress bar, two empty-state texts, error
 * text and retry button as typed fields. The views come from fragment_recurring_event_carousel,
 * either freshly inflated or passed in by a caller, and bind resolves them one after another. If
 * any view is absent, bind stops at it and throws a NullPointerException with its resource name,
 * so every instance has all of its fields set.
 */
public final class FragmentRecurringEventCarouselBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView sessionRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView emptyStateText;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final Button tryAgainButton;

  private FragmentRecurringEventCarouselBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView sessionRecyclerView, @NonNull ProgressBar progressBar, @NonNull TextView emptyText, @NonNull TextView emptyStateText, @NonNull TextView errorTextView, @NonNull Button tryAgainButton) {
    this.rootView = rootView;
    this.sessionRecyclerView = sessionRecyclerView;
    this.progressBar = progressBar;
    this.emptyText = emptyText;
    this.emptyStateText = emptyStateText;
    this.errorTextView = errorTextView;
    this.tryAgainButton = tryAgainButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * parent, if given, supplies layout parameters during inflation. The root is added to parent
   * only when attachToParent is true, which then requires parent to be non-null.
   */
  @NonNull
  public static FragmentRecurringEventCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated FrameLayout root; with true, the
    // inflater would return parent instead.
    View root = inflater.inflate(R.layout.fragment_recurring_event_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Six lookups run in order: session_recycler_view, progress_bar, empty_text, empty_state_text,
   * error_text_view, try_again_button. Each stores its id before searching, so the error path
   * knows which one failed.
   */
  @NonNull
  public static FragmentRecurringEventCarouselBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.session_recycler_view;
      RecyclerView sessionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sessionRecyclerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // empty_text and empty_state_text are separate ids, and both are required. A layout with
      // only one of them fails either here or at the previous step.
      id = R.id.empty_state_text;
      TextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      id = R.id.error_text_view;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.try_again_button;
      Button tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      // All six views were found. The root must also be a FrameLayout, or this cast throws
      // ClassCastException.
      return new FragmentRecurringEventCarouselBinding((FrameLayout) rootView, sessionRecyclerView, progressBar, emptyText, emptyStateText, errorTextView, tryAgainButton);
    }
    // Example: if try_again_button is the only absent view, five lookups succeed and the message
    // names a resource ending in 'id/try_again_button'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
