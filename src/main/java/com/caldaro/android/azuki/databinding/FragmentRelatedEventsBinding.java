// Shaped like the view binding compiler's output for res/layout/fragment_related_events.xml (missing from the
// checked-in classes); the fields are the views RelatedEventsFragment use.
package com.caldaro.android.azuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldaro.android.azuki.R;

/**
 * Exposes fragment_related_events as typed fields: a container LinearLayout and the event_list
 * RecyclerView. bind resolves both from a root view, and inflate simply creates that root first.
 * Every instance therefore has both fields non-null.
 */
public final class FragmentRelatedEventsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView eventList;

  private FragmentRelatedEventsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull RecyclerView eventList) {
    this.rootView = rootView;
    this.container = container;
    this.eventList = eventList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and attaches afterwards only on request. A true attachToParent with a null
   * parent fails at addView.
   */
  @NonNull
  public static FragmentRelatedEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_related_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * container is resolved before event_list, so a layout missing both reports only R.id.container.
   * The root itself must be a LinearLayout.
   */
  @NonNull
  public static FragmentRelatedEventsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.event_list;
      RecyclerView eventList = ViewBindings.findChildViewById(rootView, id);
      if (eventList == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a wrong root type shows up as
      // ClassCastException rather than the missing-view message.
      return new FragmentRelatedEventsBinding((LinearLayout) rootView, container, eventList);
    }
    // The thrown message uses the full resource name; for example, it ends in 'id/event_list' when
    // the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
