/*
 * Binds a sign-in prompt layout whose root is a LinearLayout. bind looks up the action text, icon
 * image, subtitle text and title text by id under the given root, then hands them and the root to
 * the private constructor. The root is used twice: as rootView, which getRoot returns, and as the
 * public container field. If any lookup returns null, bind throws a NullPointerException naming
 * the first missing view's resource, so a layout without one of these views fails at bind time
 * rather than later, when the view is used.
 */
package com.caldaro.android.azuki.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class LayoutSigninPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView actionText;

  private LayoutSigninPromptBinding(@NonNull LinearLayout rootView, @NonNull TextView actionText,
      @NonNull LinearLayout container, @NonNull ImageView iconImage,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.container = container;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSigninPromptBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      id = 2131428439;
      TextView actionText = ViewBindings.findChildViewById(rootView, 2131428439);
      if (actionText == null) {
        break missingId;
      }
      // The cast runs only after the action text is found, so a root that is not a LinearLayout
      // throws ClassCastException instead of the missing-view error.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = 2131428584;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, 2131428584);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131428656;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, 2131428656);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131428657;
      TextView titleText = ViewBindings.findChildViewById(rootView, 2131428657);
      if (titleText == null) {
        break missingId;
      }

      return new LayoutSigninPromptBinding(containerLayout, actionText, containerLayout, iconImage,
          subtitleText, titleText);
    }
    // id still holds the last value assigned before the break. For example, if the icon lookup
    // fails, id is the icon's id, not the action text's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
