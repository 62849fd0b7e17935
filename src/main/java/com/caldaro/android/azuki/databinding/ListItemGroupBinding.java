/*
 * Gives typed access to the views of the list_item_group layout: the CardView root, a LinearLayout
 * content area, an image and three text views. inflate builds the layout without attaching it,
 * attaches it only on request and delegates to bind. bind requires the root to be a CardView and
 * each of the five children to exist, and otherwise throws.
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

import com.caldaro.android.azuki.R;

public final class ListItemGroupBinding implements ViewBinding {
  @NonNull
  private final androidx.cardview.widget.CardView rootView;

  @NonNull
  public final androidx.cardview.widget.CardView cardView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView membersView;

  private ListItemGroupBinding(@NonNull androidx.cardview.widget.CardView rootView,
      @NonNull androidx.cardview.widget.CardView cardView, @NonNull LinearLayout contentLayout,
      @NonNull ImageView imageView, @NonNull TextView nameView, @NonNull TextView countView,
      @NonNull TextView membersView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.nameView = nameView;
    this.countView = countView;
    this.membersView = membersView;
  }

  @Override
  @NonNull
  public androidx.cardview.widget.CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent throws at the addView call.
    View root = inflater.inflate(R.layout.list_item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemGroupBinding bind(@NonNull View rootView) {
    int id;
    // A root that is not a CardView throws ClassCastException here, before any id is assigned or
    // looked up.
    missingId: {
      // cardView and rootView are the same object, so the root is exposed twice: once as the
      // public cardView field and once through getRoot.
      androidx.cardview.widget.CardView cardView = (androidx.cardview.widget.CardView) rootView;

      id = 2131427904;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131427909;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131427911;
      TextView nameView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = 2131427913;
      TextView countView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = 2131428666;
      TextView membersView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (membersView == null) {
        break missingId;
      }

      // Reached only when every findChildViewById call returned a view, so no field of the binding
      // is null.
      return new ListItemGroupBinding((androidx.cardview.widget.CardView) rootView, cardView,
          contentLayout, imageView, nameView, countView, membersView);
    }
    // id still holds the value of the lookup that failed. For example, if imageView is missing,
    // the message names that view's resource, not contentLayout's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
