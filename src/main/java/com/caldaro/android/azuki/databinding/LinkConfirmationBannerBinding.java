/*
 * Creates or attaches a binding for a banner layout rooted at a LinearLayout that holds an icon
 * image and a message text. inflate builds the view tree from a layout resource without attaching
 * it, adds it to the parent when asked, then hands the root to bind. bind finds the two children
 * by id and reuses the root as container. A missing child produces a NullPointerException naming
 * that child's resource.
 */
package com.caldaro.android.azuki.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LinkConfirmationBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView messageText;

  private LinkConfirmationBannerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconImage, @NonNull LinearLayout container,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.container = container;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkConfirmationBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated root rather than the parent, and bind
    // needs that root as a LinearLayout. Attaching is done afterwards through addView.
    View root = inflater.inflate(2131624104, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkConfirmationBannerBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      id = 2131427925;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, 2131427925);
      if (iconImage == null) {
        break missingId;
      }

      // The root is cast between the two lookups, so a root that is not a LinearLayout is detected
      // only after the icon has been found.
      LinearLayout container = (LinearLayout) rootView;

      id = 2131428155;
      TextView messageText = ViewBindings.findChildViewById(rootView, 2131428155);
      if (messageText == null) {
        break missingId;
      }

      return new LinkConfirmationBannerBinding((LinearLayout) rootView, iconImage, container,
          messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
