/*
 * Declares the data-binding surface for an attended-event card: ten view fields plus a bindable
 * AttendingEvent held in mEvent. Subclasses implement setEvent so that storing an event also
 * schedules the view updates; getEvent returns the stored value, which is null until set. Both
 * inflate overloads go through ViewDataBinding.inflateInternal with a single layout resource. The
 * three-argument form fills in DataBindingUtil's default component.
 */
package com.caldaro.android.azuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldaro.android.azuki.events.data.attending.AttendingEvent;

public abstract class ListItemEventAttendingBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final Button tertiaryButton;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected AttendingEvent mEvent;

  /**
   * Parameter order differs from field order: titleText comes fourth, and the buttons are
   * interleaved with the container and quantity text. Subclasses must pass views in this parameter
   * order.
   */
  protected ListItemEventAttendingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, TextView dateText, ImageView imageView,
      TextView titleText, TextView locationText, Button primaryButton,
      LinearLayout buttonContainer, TextView quantityText, Button tertiaryButton,
      Button secondaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.dateText = dateText;
    this.imageView = imageView;
    this.titleText = titleText;
    this.locationText = locationText;
    this.primaryButton = primaryButton;
    this.buttonContainer = buttonContainer;
    this.quantityText = quantityText;
    this.tertiaryButton = tertiaryButton;
    this.secondaryButton = secondaryButton;
  }

  public abstract void setEvent(@Nullable AttendingEvent Event);

  @Nullable
  public AttendingEvent getEvent() {
    return mEvent;
  }

  @NonNull
  public static ListItemEventAttendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing DataBindingUtil's default component here keeps callers off the deprecated
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemEventAttendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, 2131624113, root, attachToRoot, component);
  }
}
