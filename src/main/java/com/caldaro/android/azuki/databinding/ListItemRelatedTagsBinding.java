/*
 * Declares the typed handle for a related tag row: one name text view and a bindable Tag, with the
 * setter left to a subclass. Both inflate methods use the list_item_related_tags layout with a
 * null root and no attachment, so the caller adds the returned root to a parent itself.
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

import com.caldaro.android.azuki.events.data.Tag;

public abstract class ListItemRelatedTagsBinding extends ViewDataBinding {
  @NonNull
  public final TextView name;

  @Bindable
  protected Tag tag;

  protected ListItemRelatedTagsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
  }

  /**
   * Implementations must store the tag and mark the binding dirty so the name view is refreshed on
   * the next rebind.
   */
  public abstract void setTag(@Nullable Tag tag);

  @Nullable
  public Tag getTag() {
    return tag;
  }

  @NonNull
  public static ListItemRelatedTagsBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default binding component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated. Use {@link #inflate(LayoutInflater)}.
   */
  @NonNull
  @Deprecated
  public static ListItemRelatedTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null root and attachToRoot false, the inflated row has no parent.
    return ViewDataBinding.<ListItemRelatedTagsBinding>inflateInternal(inflater, com.caldaro.android.azuki.R.layout.list_item_related_tags, null, false, bindingComponent);
  }
}
