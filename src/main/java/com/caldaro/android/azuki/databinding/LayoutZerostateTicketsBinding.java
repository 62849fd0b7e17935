/*
 * Binds a tickets empty-state layout rooted at a LinearLayout to five child views: action, footer,
 * subtitle and title texts, and an icon image. bind finds each child by id in a fixed order and
 * passes them, with the cast root, to the private constructor, whose parameters place subtitleText
 * before iconImage. The first child not found stops the search and raises a NullPointerException
 * carrying that child's resource name; views after it are not looked up.
 */
package com.caldaro.android.azuki.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class LayoutZerostateTicketsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private LayoutZerostateTicketsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionText, @NonNull TextView footerText, @NonNull TextView subtitleText,
      @NonNull ImageView iconImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.footerText = footerText;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZerostateTicketsBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      id = 2131427739;
      TextView actionText = ViewBindings.findChildViewById(rootView, 2131427739);
      if (actionText == null) {
        break missingId;
      }

      id = 2131428444;
      TextView footerText = ViewBindings.findChildViewById(rootView, 2131428444);
      if (footerText == null) {
        break missingId;
      }

      id = 2131428737;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, 2131428737);
      if (subtitleText == null) {
        break missingId;
      }

      // The icon is the fourth lookup, so a layout missing both the subtitle and the icon reports
      // the subtitle's id.
      id = 2131428738;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, 2131428738);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131428739;
      TextView titleText = ViewBindings.findChildViewById(rootView, 2131428739);
      if (titleText == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order: action, footer, subtitle, icon, title.
      // Swapping two of the TextViews would still compile but would bind the wrong views.
      return new LayoutZerostateTicketsBinding((LinearLayout) rootView, actionText, footerText,
          subtitleText, iconImage, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
