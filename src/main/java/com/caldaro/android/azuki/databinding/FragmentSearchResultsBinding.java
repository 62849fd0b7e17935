/*
 * Declares the data-binding class for the search results layout. Four views with ids become public
 * final fields. One Boolean variable, isResultEmpty, is kept in mIsResultEmpty and set through an
 * abstract setter that the generated implementation supplies. Both inflate overloads go through
 * ViewDataBinding.inflateInternal with R.layout.fragment_search_results, and the shorter one uses
 * the default binding component.
 */
package com.caldaro.android.azuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldaro.android.azuki.R;

public abstract class FragmentSearchResultsBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RecyclerView primaryList;

  @NonNull
  public final RecyclerView secondaryList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Last value given to setIsResultEmpty; it is null until set and is returned as is by
   * getIsResultEmpty.
   */
  protected Boolean mIsResultEmpty;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the implementation passes 0.
   */
  protected FragmentSearchResultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar loadingBar, RecyclerView primaryList, RecyclerView secondaryList,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingBar = loadingBar;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setIsResultEmpty(@Nullable Boolean isResultEmpty);

  @Nullable
  public Boolean getIsResultEmpty() {
    return mIsResultEmpty;
  }

  @NonNull
  public static FragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; the component and attachToParent go to inflateInternal unchanged, with no
   * addView here.
   */
  @Deprecated
  @NonNull
  public static FragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return (FragmentSearchResultsBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_search_results, parent, attachToParent, component);
  }
}
