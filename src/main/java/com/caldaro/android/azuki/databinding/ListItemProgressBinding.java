/*
 * Declares the typed handle for the progress list item: a progress bar, a title and a subtitle,
 * plus a bindable Paging LoadState. Subclasses store the state and schedule a rebind. The static
 * inflate methods build the concrete binding through ViewDataBinding.inflateInternal with the
 * list_item_progress layout and either the default or a supplied binding component.
 */
package com.caldaro.android.azuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.paging.LoadState;

public abstract class ListItemProgressBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * Held here so getLoadState can return it. Only setLoadState in a subclass assigns it and
   * triggers a rebind.
   */
  @Bindable
  protected LoadState loadState;

  protected ListItemProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, ProgressBar progressBar, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.progressBar = progressBar;
    this.subtitle = subtitle;
  }

  /**
   * Implementations must store the state and mark the binding dirty; otherwise the views keep
   * showing the old state.
   */
  public abstract void setLoadState(@Nullable LoadState loadState);

  @Nullable
  public LoadState getLoadState() {
    return loadState;
  }

  @NonNull
  public static ListItemProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, which may be null when none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  @Deprecated
  public static ListItemProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal takes the attach flag and root as given, so attaching is left to the layout
    // inflater rather than done by hand.
    return ViewDataBinding.<ListItemProgressBinding>inflateInternal(inflater, com.caldaro.android.azuki.R.layout.list_item_progress, root, attachToRoot, bindingComponent);
  }
}
