/*
 * Binds PodsFragment's views by id once its layout exists and drops them when the view is
 * destroyed. onCreate registers this instance with its own notifier. onCreateView inflates
 * fragment_pods unless the parent already returned a view. onViewCreated then fires onViewChanged,
 * which looks up the views and calls initViews.
 */
package com.caldaro.android.Azuki.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldaro.android.Azuki.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PodsFragment_
  extends PodsFragment
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier injector_ = new OnViewChangedNotifier();
  private View rootView_;
  
  private void inject(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  public <T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView and after onDestroyView.
    if (rootView_ == null) {
      return null;
    }
    return ((T) rootView_.findViewById(id));
  }
  
  public void onCreate(Bundle savedInstanceState) {
    // Swaps in this instance's notifier so the registration in inject goes to injector_, then
    // restores the previous one.
    OnViewChangedNotifier previousContext_ = OnViewChangedNotifier.replaceNotifier(injector_);
    inject(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousContext_);
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView_ == null) {
      rootView_ = inflater.inflate(R.layout.fragment_pods, container, false);
    }
    return rootView_;
  }
  
  public void onDestroyView() {
    super.onDestroyView();
    // Nulling the views lets the base class's null checks skip UI work while no view exists.
    rootView_ = null;
    swipeRefresh = null;
    recyclerView = null;
    container = null;
    emptyText = null;
  }
  
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    injector_.notifyViewChanged(this);
  }
  
  public void onViewChanged(HasViews finder) {
    // Each lookup depends on the matching id existing in fragment_pods; initViews assumes all of
    // them are found.
    swipeRefresh = ((SwipeRefreshLayout) finder.internalFindViewById(R.id.swipeContainer));
    recyclerView = ((RecyclerView) finder.internalFindViewById(R.id.list));
    container = ((ViewGroup) finder.internalFindViewById(R.id.empty));
    emptyText = ((TextView) finder.internalFindViewById(R.id.text));
    initViews();
  }
  
  public static class FragmentBuilder_ extends FragmentBuilder<PodsFragment_.FragmentBuilder_, PodsFragment> {
    /**
     * Starts from the builder's own args bundle; newInstance then replaces it with the type and
     * user.
     */
    public PodsFragment build() {
      PodsFragment_ fragment = new PodsFragment_();
      fragment.setArguments(args);
      return fragment;
    }
  }
}
