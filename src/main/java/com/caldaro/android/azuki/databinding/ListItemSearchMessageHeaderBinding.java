/*
 * Declares the typed handle for a search message header: one label text view and a bindable String
 * title, with the setter left to a subclass. The three-argument inflate passes the default binding
 * component to the deprecated four-argument overload, which builds the binding through
 * ViewDataBinding.inflateInternal with the given root and attach flag.
 */
package com.caldaro.android.azuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemSearchMessageHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  /**
   * Only getTitle reads this field here. The subclass setter is expected to assign it and trigger
   * a rebind that updates label.
   */
  @Bindable
  protected String title;

  protected ListItemSearchMessageHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return title;
  }

  @NonNull
  public static ListItemSearchMessageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  @Deprecated
  public static ListItemSearchMessageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root and attachToRoot are forwarded unchanged, so when attachToRoot is true the inflater
    // adds the header to root.
    return ViewDataBinding.<ListItemSearchMessageHeaderBinding>inflateInternal(inflater, com.caldaro.android.azuki.R.layout.list_item_search_message_header, root, attachToRoot, bindingComponent);
  }
}
