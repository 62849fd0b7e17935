/*
 * Inflates the related categories list item and binds a RecyclerView for the categories plus a
 * title text view under a LinearLayout root. inflate creates the layout detached, adds it to
 * parent if asked, and defers to bind. bind resolves categories_list then title and returns the
 * binding only if both are found; otherwise it throws a NullPointerException carrying the first
 * missing resource name.
 */
package com.caldaro.android.azuki.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.azuki.R;

public final class ListItemRelatedCategoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView categoriesList;

  @NonNull
  public final TextView title;

  private ListItemRelatedCategoriesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView categoriesList, @NonNull TextView title) {
    this.rootView = rootView;
    this.categoriesList = categoriesList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRelatedCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_related_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRelatedCategoriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The list is checked before the title, so a layout missing both reports categories_list.
      RecyclerView categoriesList = ViewBindings.findChildViewById(rootView, R.id.categories_list);
      if (categoriesList == null) {
        id = R.id.categories_list;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      // The constructor receives views already checked non-null, matching the NonNull annotations
      // on the fields.
      return new ListItemRelatedCategoriesBinding((LinearLayout) rootView, categoriesList, title);
    }
    // The exception is thrown with the resolved resource name, for example the full name of the
    // title id when only the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
