/*
 * Binds the paid-order confirmation layout R.layout.fragment_confirmed_paid, whose root is a
 * ScrollView. inflate builds the tree and passes its root to bind. bind looks up ten child views
 * in a fixed order and keeps them in final fields, or throws naming the first missing id.
 */
package com.caldaro.android.azuki.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.caldaro.android.azuki.R;

public final class FragmentConfirmedPaidBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot and cast to ScrollView in bind after every child lookup
   * succeeds.
   */
  private final ScrollView rootView;

  public final TextView actionText;

  public final LinearLayout buttonLayout;

  public final TextView detailText;

  /**
   * Filled from the view with id confirmed_footer_text.
   */
  public final TextView footerText;

  public final ImageView iconImage;

  public final TextView messageText;

  public final TextView referenceText;

  public final ImageView statusIcon;

  public final TextView titleText;

  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this constructor. Its parameter order differs from the field declaration
   * order, so arguments must be matched by name.
   */
  private FragmentConfirmedPaidBinding(ScrollView rootView, TextView actionText,
      ImageView iconImage, TextView detailText, TextView footerText,
      TextView messageText, ImageView statusIcon, MaterialToolbar toolbar,
      TextView referenceText, TextView titleText, LinearLayout buttonLayout) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.iconImage = iconImage;
    this.detailText = detailText;
    this.footerText = footerText;
    this.messageText = messageText;
    this.statusIcon = statusIcon;
    this.toolbar = toolbar;
    this.referenceText = referenceText;
    this.titleText = titleText;
    this.buttonLayout = buttonLayout;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static FragmentConfirmedPaidBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the new root, while parent only provides layout params.
    // The root is added manually, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_confirmed_paid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentConfirmedPaidBinding bind(View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // A failed lookup breaks out of this block with id left on the missing resource, skipping the
    // constructor. The code after the block therefore always handles a missing view.
    missingId: {
      id = R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // The view with id confirmed_footer_text becomes footerText.
      id = R.id.confirmed_footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.reference_text;
      TextView referenceText = ViewBindings.findChildViewById(rootView, id);
      if (referenceText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      // The cast comes after all ten lookups. A root that is not a ScrollView throws
      // ClassCastException here only when every child exists.
      return new FragmentConfirmedPaidBinding((ScrollView) rootView, actionText, iconImage,
          detailText, footerText, messageText, statusIcon, toolbar, referenceText, titleText,
          buttonLayout);
    }
    // For example, if status_icon is absent, id still holds R.id.status_icon. The message names
    // it, and toolbar, reference_text, title_text and button_layout are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
