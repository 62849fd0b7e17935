/*
 * Declares the data-binding holder for fragment_group_home. It holds header, divider, empty-state
 * and more texts, a WebView, a swipe-refresh container and two included event sections. Like the
 * event binding, it carries two nullable Boolean empty flags, with abstract setters and getters
 * that only read the stored field. Both inflate overloads end in ViewDataBinding.inflateInternal
 * with the fragment_group_home layout, and the short form supplies the default component.
 */
package com.caldaro.android.azuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldaro.android.azuki.R;

public abstract class FragmentGroupHomeBinding extends ViewDataBinding {
  public final View divider;

  public final TextView emptyStateText;

  public final TextView headerText;

  public final TextView moreText;

  public final LayoutEventSectionBinding pastEventSection;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final LayoutEventSectionBinding upcomingEventSection;

  public final WebView webView;

  /**
   * Null until its setter runs. The concrete binding unboxes null as false when deriving the
   * action visibility.
   */
  protected Boolean isEmptyUpcomingEvent;

  protected Boolean isEmptyPastEvent;

  /**
   * Parameter order differs from field order, so a subclass must pass each view in this
   * signature's position.
   */
  protected FragmentGroupHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerText, View divider, TextView emptyStateText, TextView moreText,
      LayoutEventSectionBinding pastEventSection,
      LayoutEventSectionBinding upcomingEventSection, SwipeRefreshLayout swipeRefreshLayout,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.emptyStateText = emptyStateText;
    this.headerText = headerText;
    this.moreText = moreText;
    this.pastEventSection = pastEventSection;
    this.upcomingEventSection = upcomingEventSection;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.webView = webView;
  }

  public abstract void setIsEmptyPastEvent(Boolean isEmptyPastEvent);

  public Boolean getIsEmptyPastEvent() {
    return isEmptyPastEvent;
  }

  public abstract void setIsEmptyUpcomingEvent(Boolean isEmptyUpcomingEvent);

  public Boolean getIsEmptyUpcomingEvent() {
    return isEmptyUpcomingEvent;
  }

  public static FragmentGroupHomeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroupHomeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Does the actual inflation. With attachToRoot true, the view is added to root.
    return ViewDataBinding.<FragmentGroupHomeBinding>inflateInternal(inflater, R.layout.fragment_group_home, root, attachToRoot, component);
  }
}
