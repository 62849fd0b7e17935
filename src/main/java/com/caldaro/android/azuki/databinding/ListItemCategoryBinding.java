/*
 * Declares the data-binding surface for a category list item: a card, a cover image, a title text
 * and a bindable SearchCategory held in mCategory. setCategory is abstract, so the concrete
 * binding can store the value, mark itself dirty and schedule a rebind; getCategory only returns
 * the stored value. Both inflate overloads end in ViewDataBinding.inflateInternal with a single
 * layout resource. The three-argument form supplies DataBindingUtil's default component.
 */
package com.caldaro.android.azuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldaro.android.azuki.search.data.SearchCategory;

public abstract class ListItemCategoryBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected SearchCategory mCategory;

  protected ListItemCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView coverImage, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.coverImage = coverImage;
    this.titleText = titleText;
  }

  public abstract void setCategory(@Nullable SearchCategory category);

  @Nullable
  public SearchCategory getCategory() {
    return mCategory;
  }

  @NonNull
  public static ListItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal is generic, so its result comes back as this type without an explicit cast.
    return ViewDataBinding.inflateInternal(inflater, 2131624108, root, attachToRoot, component);
  }
}
