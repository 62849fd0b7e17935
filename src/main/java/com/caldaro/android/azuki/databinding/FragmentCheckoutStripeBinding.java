/*
 * Binds the card payment checkout screen from R.layout.fragment_checkout_stripe. bind holds
 * fifteen child views, including Stripe's CardNumberEditText and ExpiryDateEditText, next to
 * Material text-input layouts. inflate creates the tree and hands its root to bind. bind searches
 * ids in a fixed order, wraps the included cart_button in a ToolbarCartButtonBinding, and either
 * returns a fully filled binding or throws on the first missing id.
 */
package com.caldaro.android.azuki.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.caldaro.android.azuki.R;
import com.stripe.android.view.CardNumberEditText;
import com.stripe.android.view.ExpiryDateEditText;

public final class FragmentCheckoutStripeBinding implements ViewBinding {
  /**
   * The layout root, reached through getRoot. It is cast only after all fifteen child lookups
   * succeed.
   */
  private final ConstraintLayout rootView;

  public final ToolbarCartButtonBinding cartButton;

  /**
   * Typed as Stripe's ExpiryDateEditText. The lookup result is returned as this type, so a plain
   * EditText under expiry_input would fail with ClassCastException during bind.
   */
  public final ExpiryDateEditText expiryInput;

  public final CardNumberEditText cardNumberInput;

  public final TextInputLayout cardNumberLayout;

  /**
   * Filled from the view with id checkout_button, so that id in the stripe layout decides what
   * this field refers to.
   */
  public final TextView termsText;

  public final TextInputLayout expiryLayout;

  public final TextInputEditText nameInput;

  public final TextInputLayout nameLayout;

  public final ImageView brandIcon;

  public final ProgressBar progressBar;

  public final CheckBox saveCardCheckBox;

  public final TextView saveCardText;

  public final TextView noteText;

  public final MaterialToolbar toolbar;

  public final TextView totalText;

  private FragmentCheckoutStripeBinding(ConstraintLayout rootView,
      ToolbarCartButtonBinding cartButton, ExpiryDateEditText expiryInput,
      CardNumberEditText cardNumberInput, TextInputLayout cardNumberLayout,
      TextView termsText, TextInputLayout expiryLayout,
      TextInputEditText nameInput, TextInputLayout nameLayout,
      ImageView brandIcon, ProgressBar progressBar,
      CheckBox saveCardCheckBox, TextView saveCardText,
      TextView noteText, MaterialToolbar toolbar, TextView totalText) {
    this.rootView = rootView;
    this.cartButton = cartButton;
    this.expiryInput = expiryInput;
    this.cardNumberInput = cardNumberInput;
    this.cardNumberLayout = cardNumberLayout;
    this.termsText = termsText;
    this.expiryLayout = expiryLayout;
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
    this.brandIcon = brandIcon;
    this.progressBar = progressBar;
    this.saveCardCheckBox = saveCardCheckBox;
    this.saveCardText = saveCardText;
    this.noteText = noteText;
    this.toolbar = toolbar;
    this.totalText = totalText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentCheckoutStripeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // inflate does not attach the view, so it returns the inflated root while parent only provides
    // layout params. The manual addView below requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_checkout_stripe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCheckoutStripeBinding bind(View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // A failed lookup breaks out with id naming the missing resource and skips the constructor.
    // Reaching the code after this block therefore always means a view was not found.
    missingId: {
      id = R.id.cart_button;
      View cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }
      // The include is wrapped immediately after its lookup and before expiry_input is searched.
      // The constructor receives the wrapper, not the raw View.
      ToolbarCartButtonBinding binding_cartButton = ToolbarCartButtonBinding.bind(cartButton);

      id = R.id.expiry_input;
      ExpiryDateEditText expiryInput = ViewBindings.findChildViewById(rootView, id);
      if (expiryInput == null) {
        break missingId;
      }

      id = R.id.card_number_input;
      CardNumberEditText cardNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberInput == null) {
        break missingId;
      }

      id = R.id.card_number_layout;
      TextInputLayout cardNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberLayout == null) {
        break missingId;
      }

      // The view with id checkout_button becomes termsText.
      id = R.id.checkout_button;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.expiry_layout;
      TextInputLayout expiryLayout = ViewBindings.findChildViewById(rootView, id);
      if (expiryLayout == null) {
        break missingId;
      }

      id = R.id.name_input;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.name_layout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.brand_icon;
      ImageView brandIcon = ViewBindings.findChildViewById(rootView, id);
      if (brandIcon == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.save_card_checkbox;
      CheckBox saveCardCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (saveCardCheckBox == null) {
        break missingId;
      }

      id = R.id.save_card_text;
      TextView saveCardText = ViewBindings.findChildViewById(rootView, id);
      if (saveCardText == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.total_text;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      // The cast happens last, so a root of the wrong type is reported as ClassCastException only
      // when every child exists.
      return new FragmentCheckoutStripeBinding((ConstraintLayout) rootView, binding_cartButton,
          expiryInput, cardNumberInput, cardNumberLayout, termsText, expiryLayout, nameInput,
          nameLayout, brandIcon, progressBar, saveCardCheckBox, saveCardText, noteText, toolbar,
          totalText);
    }
    // For example, if brand_icon is missing, id still holds R.id.brand_icon. The message then ends
    // with its package:id/brand_icon name, and progress_bar onward are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
