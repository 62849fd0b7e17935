/*
 * Binds the search location layout: inflate builds the tree from
 * R.layout.fragment_search_location, and bind fills one holder with four plain child views and two
 * included layouts. The includes at suggestion_top and suggestion_bottom are found as plain Views,
 * and each is passed to KeywordSuggestionBinding.bind, so those fields hold nested bindings rather
 * than views. Any absent id stops the lookups and is reported by its resource name in a
 * NullPointerException.
 */
package com.caldaro.android.azuki.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.azuki.R;

public final class FragmentSearchLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the KeywordSuggestionBinding made from the view at suggestion_bottom, not the view
   * itself.
   */
  @NonNull
  public final KeywordSuggestionBinding suggestionBottom;

  /**
   * Found under R.id.recycler_view, the same id the keyword layout uses; the lookup searches only
   * this root's subtree.
   */
  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final KeywordSuggestionBinding suggestionTop;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final ConstraintLayout container;

  private FragmentSearchLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull KeywordSuggestionBinding suggestionBottom, @NonNull RecyclerView resultsList,
      @NonNull KeywordSuggestionBinding suggestionTop, @NonNull ImageView locationIcon,
      @NonNull ProgressBar loadingIndicator, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.suggestionBottom = suggestionBottom;
    this.resultsList = resultsList;
    this.suggestionTop = suggestionTop;
    this.locationIcon = locationIcon;
    this.loadingIndicator = loadingIndicator;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same detached inflation as the other bindings: a true attachToParent requires a non-null
   * parent.
   */
  @NonNull
  public static FragmentSearchLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchLocationBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.suggestion_bottom;
      View suggestionBottom = ViewBindings.findChildViewById(rootView, id);
      if (suggestionBottom == null) {
        break missingId;
      }
      // The nested bind runs at once, before the remaining lookups, so anything it throws leaves
      // this bind before the later ids are checked.
      KeywordSuggestionBinding binding_suggestionBottom = KeywordSuggestionBinding.bind(suggestionBottom);

      id = R.id.recycler_view;
      RecyclerView resultsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = R.id.suggestion_top;
      View suggestionTop = ViewBindings.findChildViewById(rootView, id);
      if (suggestionTop == null) {
        break missingId;
      }
      KeywordSuggestionBinding binding_suggestionTop = KeywordSuggestionBinding.bind(suggestionTop);

      id = R.id.location_icon;
      ImageView locationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar loadingIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // location_container is a ConstraintLayout inside the root ConstraintLayout, and both casts
      // must match the layout.
      id = R.id.location_container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Argument order must follow the constructor, which takes the bottom suggestion first and
      // the top one third.
      return new FragmentSearchLocationBinding((ConstraintLayout) rootView, binding_suggestionBottom,
          resultsList, binding_suggestionTop, locationIcon, loadingIndicator, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
