/*
 * Collects typed references to the views of fragment_home_location_search under a ConstraintLayout
 * root. inflate builds the layout without attaching it, adds it to the parent on request, and
 * delegates to bind, which looks up eight required children in turn. If any is absent, bind throws
 * a NullPointerException naming the first missing id. Otherwise it returns a holder with final
 * fields that does nothing beyond exposing the views and the root.
 */
package com.caldaro.android.azuki.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.caldaro.android.azuki.R;

public final class FragmentHomeLocationSearchBinding implements ViewBinding {
  /**
   * Not looked up: bind casts the view it is given, so the layout's root must be a
   * ConstraintLayout or a ClassCastException follows.
   */
  private final ConstraintLayout rootView;

  public final ImageView locationIcon;

  public final ProgressBar progressBar;

  public final CardView resultsCard;

  public final RecyclerView resultsRecyclerView;

  public final TextInputEditText searchInput;

  public final TextInputLayout searchInputLayout;

  public final ConstraintLayout searchLayout;

  public final TextView titleText;

  /**
   * Parameter order follows the lookup order in bind, not the field order, so a new view must be
   * placed consistently in both.
   */
  private FragmentHomeLocationSearchBinding(ConstraintLayout rootView,
      TextView titleText, CardView resultsCard,
      RecyclerView resultsRecyclerView, ConstraintLayout searchLayout,
      ImageView locationIcon, ProgressBar progressBar,
      TextInputEditText searchInput, TextInputLayout searchInputLayout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.resultsCard = resultsCard;
    this.resultsRecyclerView = resultsRecyclerView;
    this.searchLayout = searchLayout;
    this.locationIcon = locationIcon;
    this.progressBar = progressBar;
    this.searchInput = searchInput;
    this.searchInputLayout = searchInputLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentHomeLocationSearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent. Adding the view after inflation keeps the
    // return value the layout root.
    View root = inflater.inflate(R.layout.fragment_home_location_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentHomeLocationSearchBinding bind(View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id on the first missing view. The order
    // is title, results card, results list, search layout, location icon, progress bar, input,
    // input layout.
    missingId: {
      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.results_card;
      CardView resultsCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (resultsCard == null) {
        break missingId;
      }

      id = R.id.results_recyclerView;
      RecyclerView resultsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (resultsRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_layout;
      // A nested ConstraintLayout found by id, separate from the root.
      ConstraintLayout searchLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.location_icon;
      ImageView locationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.search_input;
      TextInputEditText searchInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_inputLayout;
      TextInputLayout searchInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchInputLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view. The root cast happens here, after
      // them.
      return new FragmentHomeLocationSearchBinding((ConstraintLayout) rootView, titleText,
          resultsCard, resultsRecyclerView, searchLayout, locationIcon, progressBar, searchInput,
          searchInputLayout);
    }
    // The message carries the full resource name of the missing id, for example
    // "com.caldaro.android.azuki:id/search_input".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
