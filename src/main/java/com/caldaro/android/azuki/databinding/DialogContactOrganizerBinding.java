/*
 * Binds the dialog_contact_organizer layout, exposing ten child views (six text views, two image
 * views and two plain views) over a ConstraintLayout root. Only the three-argument inflate exists
 * here, so callers pass a parent argument and an attachment choice; it inflates the layout and
 * hands the root to bind. bind resolves the children one by one in a fixed order and builds the
 * binding only when every one is found. Otherwise it throws a NullPointerException that names the
 * first absent resource.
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

public final class DialogContactOrganizerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView closeIcon;

  public final View divider;

  public final ImageView iconImage;

  public final TextView labelView;

  public final TextView footerView;

  public final TextView noteView;

  public final TextView subtitleView;

  public final View separator;

  public final TextView titleView;

  public final TextView valueView;

  /**
   * Constructor parameters follow lookup order, not field order. With six TextView parameters,
   * swapping two of them in the call from bind still compiles but binds the wrong widgets.
   */
  private DialogContactOrganizerBinding(ConstraintLayout rootView, TextView titleView,
      ImageView iconImage, View divider, TextView labelView, TextView valueView,
      TextView subtitleView, TextView noteView, View separator, TextView footerView,
      ImageView closeIcon) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.divider = divider;
    this.iconImage = iconImage;
    this.labelView = labelView;
    this.footerView = footerView;
    this.noteView = noteView;
    this.subtitleView = subtitleView;
    this.separator = separator;
    this.titleView = titleView;
    this.valueView = valueView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogContactOrganizerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it. The
    // inflate call itself never attaches.
    View root = inflater.inflate(com.caldaro.android.azuki.R.layout.dialog_contact_organizer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogContactOrganizerBinding bind(View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      // The lookup order is titleView, iconImage, divider, labelView, valueView, subtitleView,
      // noteView, separator, footerView, closeIcon, and it decides which ID is reported. For
      // example, with noteView and closeIcon both absent, only noteView is named.
      id = com.caldaro.android.azuki.R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = com.caldaro.android.azuki.R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = com.caldaro.android.azuki.R.id.divider;
      // divider and separator are typed as View, so any widget under those IDs satisfies the
      // lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = com.caldaro.android.azuki.R.id.labelView;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = com.caldaro.android.azuki.R.id.valueView;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = com.caldaro.android.azuki.R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = com.caldaro.android.azuki.R.id.noteView;
      TextView noteView = ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      id = com.caldaro.android.azuki.R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = com.caldaro.android.azuki.R.id.footerView;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = com.caldaro.android.azuki.R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // All ten lookups have returned non-null by this point, so no public field of the binding is
      // ever null.
      return new DialogContactOrganizerBinding((ConstraintLayout) rootView, titleView, iconImage,
          divider, labelView, valueView, subtitleView, noteView, separator, footerView, closeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
