/*
 * Binds a layout that pairs a TabLayout with a ViewPager2 under a ConstraintLayout root. inflate
 * expands the layout and passes the root to bind. bind finds the tabs first and then the pager,
 * and throws with the resource name of the first one missing. The two views are only exposed here;
 * linking tabs to pages is left to the caller.
 */
package com.caldaro.android.azuki.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.caldaro.android.azuki.R;

public final class LayoutGroupsEventsTabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first in bind, so when both views are missing the error names the tab layout.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private LayoutGroupsEventsTabsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and does not attach, so the root's layout params must come from whatever
   * container it is added to later.
   */
  @NonNull
  public static LayoutGroupsEventsTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGroupsEventsTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attaching is done by the addView call
    // below, so bind receives the layout's own root, not the parent.
    View root = inflater.inflate(2131624099, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGroupsEventsTabsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when both views exist; the root is cast here and fails with
      // ClassCastException if it is not a ConstraintLayout.
      return new LayoutGroupsEventsTabsBinding((ConstraintLayout) rootView, tabLayout, viewPager);
    }
    // id still holds the constant of the lookup that failed, so getResourceName reports either the
    // tab layout or the pager, never both.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
