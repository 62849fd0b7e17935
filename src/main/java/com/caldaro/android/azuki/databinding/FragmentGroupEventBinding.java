/*
 * Declares the data-binding holder for fragment_group_event: two included event sections, a
 * swipe-refresh container, and two nullable Boolean variables saying whether each event list is
 * empty. The setters are abstract, so the concrete binding can mark its dirty state and schedule a
 * rebind. The getters only read the stored field. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with the fragment_group_event layout.
 */
package com.caldaro.android.azuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldaro.android.azuki.R;

public abstract class FragmentGroupEventBinding extends ViewDataBinding {
  /**
   * Stays null until its setter runs. The concrete binding passes a null straight on to the
   * section's setIsEmpty.
   */
  protected Boolean isEmptyUpcomingEvent;

  protected Boolean isEmptyPastEvent;

  public final LayoutEventSectionBinding pastEventSection;

  public final LayoutEventSectionBinding upcomingEventSection;

  public final SwipeRefreshLayout swipeRefreshLayout;

  protected FragmentGroupEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutEventSectionBinding pastEventSection,
      LayoutEventSectionBinding upcomingEventSection, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pastEventSection = pastEventSection;
    this.upcomingEventSection = upcomingEventSection;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public abstract void setIsEmptyPastEvent(Boolean isEmptyPastEvent);

  public Boolean getIsEmptyPastEvent() {
    return isEmptyPastEvent;
  }

  public abstract void setIsEmptyUpcomingEvent(Boolean isEmptyUpcomingEvent);

  public Boolean getIsEmptyUpcomingEvent() {
    return isEmptyUpcomingEvent;
  }

  public static FragmentGroupEventBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, which is null unless one has been set
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroupEventBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentGroupEventBinding>inflateInternal(inflater, R.layout.fragment_group_event, root, attachToRoot, component);
  }
}
