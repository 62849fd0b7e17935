/*
 * Declares the data-binding surface for an event list item. It has eight view fields (card; cover,
 * badge, status and arrow images; title, date and venue texts) and a bindable Event kept in
 * mEvent. setEvent is abstract, so a subclass can store the event and refresh the views; getEvent
 * returns whatever was stored.
 */
package com.caldaro.android.azuki.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.caldaro.android.azuki.data.models.event.Event;

public abstract class ListItemEventBindBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView venueText;

  @NonNull
  public final ImageView arrowImage;

  @Bindable
  protected Event mEvent;

  /**
   * Views must be passed in this parameter order, which matches the field declarations.
   */
  protected ListItemEventBindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView coverImage, TextView titleText, ImageView badgeImage,
      ImageView statusImage, TextView dateText, TextView venueText, ImageView arrowImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.badgeImage = badgeImage;
    this.statusImage = statusImage;
    this.dateText = dateText;
    this.venueText = venueText;
    this.arrowImage = arrowImage;
  }

  public abstract void setEvent(@Nullable Event Event);

  @Nullable
  public Event getEvent() {
    return mEvent;
  }

}
