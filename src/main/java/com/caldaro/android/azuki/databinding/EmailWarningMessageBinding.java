/*
 * Binds the email_warning_message layout, resolving a title text, a message text and an icon under
 * a ConstraintLayout root. The sole inflate takes an explicit parent and passes the inflated root
 * to bind, which throws a NullPointerException naming the first absent child.
 */
package com.caldaro.android.azuki.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class EmailWarningMessageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Filled from the warningIcon resource ID, not from one named iconImage.
   */
  public final ImageView iconImage;

  public final TextView messageText;

  public final TextView titleText;

  /**
   * The constructor lists titleText, messageText, iconImage, the same order in which bind looks
   * them up.
   */
  private EmailWarningMessageBinding(ConstraintLayout rootView, TextView titleText,
      TextView messageText, ImageView iconImage) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EmailWarningMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached. addView follows only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(com.caldaro.android.azuki.R.layout.email_warning_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EmailWarningMessageBinding bind(View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = com.caldaro.android.azuki.R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = com.caldaro.android.azuki.R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = com.caldaro.android.azuki.R.id.warningIcon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      return new EmailWarningMessageBinding((ConstraintLayout) rootView, titleText, messageText,
          iconImage);
    }
    // With titleText present and messageText absent, id is messageText and the message reads
    // Missing required view with ID: com.caldaro.android.azuki:id/messageText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
