/*
 * Declares the typed handle for a search category row: one name text view and a bindable
 * SearchCategory, with the setter left to a subclass. The static inflate methods use the
 * list_item_search_category_name layout with no parent and no attachment, passing either the
 * default binding component or a supplied one.
 */
package com.caldaro.android.azuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldaro.android.azuki.search.data.SearchCategory;

public abstract class ListItemSearchCategoryNameBinding extends ViewDataBinding {
  @NonNull
  public final TextView name;

  @Bindable
  protected SearchCategory category;

  protected ListItemSearchCategoryNameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
  }

  /**
   * Implementations must store the category and mark the binding dirty, or the name view keeps its
   * old text.
   */
  public abstract void setCategory(@Nullable SearchCategory category);

  @Nullable
  public SearchCategory getCategory() {
    return category;
  }

  @NonNull
  public static ListItemSearchCategoryNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated. Use {@link #inflate(LayoutInflater)}.
   */
  @NonNull
  @Deprecated
  public static ListItemSearchCategoryNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Both overloads arrive here with a null root and attachToRoot false, so the caller places the
    // row in a container.
    return ViewDataBinding.<ListItemSearchCategoryNameBinding>inflateInternal(inflater, com.caldaro.android.azuki.R.layout.list_item_search_category_name, null, false, bindingComponent);
  }
}
