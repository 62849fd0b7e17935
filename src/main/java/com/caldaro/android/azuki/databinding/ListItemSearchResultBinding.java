// Shaped like the data binding compiler's output for res/layout/list_item_search_result.xml (missing
// from the checked-in classes): the search result row, bound to its event by setEvent.
package com.caldaro.android.azuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.data.models.event.Event;
import com.caldaro.android.azuki.utils.CaldaroBindingAdapter;

/**
 * Holds the row's LinearLayout root and three child views, all found once in bind, plus the last
 * Event handed to setEvent; getEvent returns that Event, which stays null until setEvent is first
 * called.
 */
public final class ListItemSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final TextView eventDetails;

  @Nullable
  private Event mEvent;

  private ListItemSearchResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView coverImage,
      @NonNull TextView eventName, @NonNull TextView eventDetails) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.eventName = eventName;
    this.eventDetails = eventDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Shows the event's cover and name. */
  public void setEvent(@Nullable Event event) {
    // Stored first, null included; only getEvent reads it back, and nothing here redraws the views
    // from it later.
    mEvent = event;
    // Runs for a null event too, passing a null source with the placeholder drawable, so every
    // call hands the image view a new request instead of leaving the earlier one in place.
    CaldaroBindingAdapter.loadImage(coverImage, event == null ? null : event.getCover(),
        AppCompatResources.getDrawable(coverImage.getContext(), R.drawable.ic_event_placeholder));
    // A null event sets null text, which TextView shows as empty, so a reused row loses its old
    // name.
    eventName.setText(event == null ? null : event.getName());
  }

  @Nullable
  public Event getEvent() {
    return mEvent;
  }

  @NonNull
  public static ListItemSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's XML layout params are resolved against it; attaching
    // is done separately below, and with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.list_item_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchResultBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first absent view; with
    // search_result_name absent, for example, the message ends in that id's full resource name,
    // package:id/search_result_name.
    missingId: {
      id = R.id.search_result_cover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.search_result_name;
      TextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.search_result_details;
      TextView eventDetails = ViewBindings.findChildViewById(rootView, id);
      if (eventDetails == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new ListItemSearchResultBinding((LinearLayout) rootView, coverImage, eventName, eventDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
