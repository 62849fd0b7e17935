/*
 * Declares the empty-state text and the event list of the pod events fragment layout, along with
 * two bindable variables: whether the list is empty and which PodEventType is shown.
 * FragmentPodEventsBindingImpl implements the setters: each stores its value in mIsEmpty or mType
 * and schedules a rebind that switches visibility between the two views and sets the empty-state
 * text. Inflation honours the caller's root and attach flag.
 */
package com.caldaro.android.azuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.data.models.pod.PodEventType;

public abstract class FragmentPodEventsBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView eventsList;

  /**
   * A boxed Boolean that may be null. The subclass unboxes it with safeUnbox, so null acts like
   * false.
   */
  protected Boolean mIsEmpty;

  /**
   * Supplies the string resource shown as the empty-state text.
   */
  protected PodEventType mType;

  protected FragmentPodEventsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyText, RecyclerView eventsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.eventsList = eventsList;
  }

  public abstract void setIsEmpty(@Nullable Boolean isEmpty);

  @Nullable
  public Boolean getIsEmpty() {
    return mIsEmpty;
  }

  public abstract void setType(@Nullable PodEventType type);

  @Nullable
  public PodEventType getType() {
    return mType;
  }

  @NonNull
  public static FragmentPodEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPodEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPodEventsBinding>inflateInternal(inflater, R.layout.fragment_pod_events, root, attachToRoot, component);
  }
}
