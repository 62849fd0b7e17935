// Shaped like the view binding compiler's output for res/layout/session_list_item.xml (missing from the
// checked-in classes); the fields are the views SessionsRecyclerViewAdapter use.
package com.caldaro.android.azuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldaro.android.azuki.R;

/**
 * Wraps a FrameLayout root whose descendants include the sessionItem LinearLayout and four
 * TextViews for date, start time, end time and time zone; all five are required.
 */
public final class SessionListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout sessionItem;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final TextView timezoneText;

  private SessionListItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout sessionItem, @NonNull TextView dateText, @NonNull TextView startTimeText, @NonNull TextView endTimeText, @NonNull TextView timezoneText) {
    this.rootView = rootView;
    this.sessionItem = sessionItem;
    this.dateText = dateText;
    this.startTimeText = startTimeText;
    this.endTimeText = endTimeText;
    this.timezoneText = timezoneText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching, when asked, is a separate addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.session_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first absent view, so only that one is
    // reported: with start_time_text and end_time_text both absent, the exception names only
    // start_time_text.
    missingId: {
      id = R.id.session_item;
      // findChildViewById searches the root's descendants, not the root itself; a view with this
      // id that is not a LinearLayout fails this assignment with ClassCastException.
      LinearLayout sessionItem = ViewBindings.findChildViewById(rootView, id);
      if (sessionItem == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.start_time_text;
      TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      id = R.id.end_time_text;
      TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeText == null) {
        break missingId;
      }

      id = R.id.timezone_text;
      TextView timezoneText = ViewBindings.findChildViewById(rootView, id);
      if (timezoneText == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new SessionListItemBinding((FrameLayout) rootView, sessionItem, dateText, startTimeText, endTimeText, timezoneText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the saved id into its package:type/entry name, for example one ending
    // in id/timezone_text, so the message says which view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
