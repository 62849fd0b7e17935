/*
 * Binds a search empty-state layout rooted at a ConstraintLayout. It exposes the root both through
 * getRoot and as container, plus an icon image and a message text found by id. bind casts the root
 * first, then looks up the two children in order. The first child not found ends the labeled
 * block, and its resource name goes into a thrown NullPointerException.
 */
package com.caldaro.android.azuki.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutZerostateSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView messageText;

  private LayoutZerostateSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView iconImage,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.container = container;
    this.iconImage = iconImage;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZerostateSearchBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of the wrong type fails with
      // ClassCastException even when both children exist.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = 2131427974;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, 2131427974);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131428661;
      TextView messageText = ViewBindings.findChildViewById(rootView, 2131428661);
      if (messageText == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same object as container.
      return new LayoutZerostateSearchBinding((ConstraintLayout) rootView, container, iconImage,
          messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
