/*
 * Binds the checkout payment info screen layout to typed fields for fifteen required child views:
 * images, text views, linear and constraint containers, a ProgressBar, a MaterialToolbar, and one
 * included layout bound through ToolbarCartButtonBinding. inflate builds the root detached,
 * attaches it on request, and passes it to bind. bind looks up the children by id in a fixed order
 * and stops at the first absent one, throwing a NullPointerException with that id's resource name.
 * For the included cart button, bind finds the view, checks it for null, then hands it to the
 * nested binding's bind and keeps the returned object instead of the raw view. The root is cast to
 * ConstraintLayout.
 */
package com.caldaro.android.azuki.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.caldaro.android.azuki.R;

public final class FragmentCheckoutPaymentInfoBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the view that bind received, cast to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final ImageView cardIcon;

  public final ConstraintLayout cardLayout;

  public final LinearLayout infoContainer;

  public final ImageView logoImage;

  public final TextView amountText;

  public final TextView methodText;

  /**
   * Holds a nested binding object rather than a view. It is built from the child with id
   * cartButton during bind.
   */
  public final ToolbarCartButtonBinding cartButton;

  public final TextView noteText;

  public final LinearLayout methodContainer;

  public final TextView summaryText;

  public final ProgressBar progressBar;

  public final ConstraintLayout statusLayout;

  public final TextView statusText;

  public final TextView statusDetailText;

  public final MaterialToolbar toolbar;

  private FragmentCheckoutPaymentInfoBinding(ConstraintLayout rootView, ImageView cardIcon,
      ConstraintLayout cardLayout, LinearLayout infoContainer, ImageView logoImage,
      TextView amountText, TextView methodText, ToolbarCartButtonBinding cartButton,
      TextView noteText, LinearLayout methodContainer, TextView summaryText,
      ProgressBar progressBar, ConstraintLayout statusLayout, TextView statusText,
      TextView statusDetailText, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.cardLayout = cardLayout;
    this.infoContainer = infoContainer;
    this.logoImage = logoImage;
    this.amountText = amountText;
    this.methodText = methodText;
    this.cartButton = cartButton;
    this.noteText = noteText;
    this.methodContainer = methodContainer;
    this.summaryText = summaryText;
    this.progressBar = progressBar;
    this.statusLayout = statusLayout;
    this.statusText = statusText;
    this.statusDetailText = statusDetailText;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentCheckoutPaymentInfoBinding bind(View rootView) {
    // Tracks the id of the lookup in progress, so a null result can be reported by name after the
    // block. For example, if only progressBar is missing, id ends as R.id.progressBar.
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.cardIcon;
      // First of the fifteen lookups. Order only matters for choosing which id is reported when
      // several are missing.
      ImageView cardIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.cardIcon);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.cardLayout;
      ConstraintLayout cardLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
          R.id.cardLayout);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      LinearLayout infoContainer = (LinearLayout) ViewBindings.findChildViewById(rootView,
          R.id.infoContainer);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.logoImage);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView amountText = (TextView) ViewBindings.findChildViewById(rootView, R.id.amountText);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.methodText;
      TextView methodText = (TextView) ViewBindings.findChildViewById(rootView, R.id.methodText);
      if (methodText == null) {
        break missingId;
      }

      id = R.id.cartButton;
      // Stored under the generic name view because the field keeps the nested binding, not this
      // view.
      View view = ViewBindings.findChildViewById(rootView, R.id.cartButton);
      if (view == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null from this path. Any
      // exception it raises passes straight out of this method rather than through the
      // missing-view message below.
      ToolbarCartButtonBinding cartButton = ToolbarCartButtonBinding.bind(view);

      id = R.id.noteText;
      TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, R.id.noteText);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.methodContainer;
      LinearLayout methodContainer = (LinearLayout) ViewBindings.findChildViewById(rootView,
          R.id.methodContainer);
      if (methodContainer == null) {
        break missingId;
      }

      id = R.id.summaryText;
      TextView summaryText = (TextView) ViewBindings.findChildViewById(rootView, R.id.summaryText);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Kept as a field next to the status views. Showing or hiding it is left to whoever uses the
      // binding.
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      ConstraintLayout statusLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
          R.id.statusLayout);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, R.id.statusText);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.statusDetailText;
      TextView statusDetailText = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.statusDetailText);
      if (statusDetailText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Last lookup. When it succeeds, every required view has been found and the constructor
      // runs.
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The constructor receives the nested cart button binding rather than its root view.
      // Arguments follow the constructor's parameter order.
      return new FragmentCheckoutPaymentInfoBinding((ConstraintLayout) rootView, cardIcon,
          cardLayout, infoContainer, logoImage, amountText, methodText, cartButton, noteText,
          methodContainer, summaryText, progressBar, statusLayout, statusText, statusDetailText,
          toolbar);
    }
    // Reached only after a break. getResourceName turns the recorded id into its resource name for
    // the message, and throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentCheckoutPaymentInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout's own root rather than parent, which
    // is what bind needs. The explicit addView then attaches it and requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_checkout_payment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
