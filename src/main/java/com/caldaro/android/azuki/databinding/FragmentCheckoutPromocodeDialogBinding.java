/*
 * Wraps the promo-code dialog layout R.layout.fragment_checkout_promocode_dialog. inflate builds
 * the view tree and passes its root to bind, which finds four child views by id and stores them in
 * final fields next to the ConstraintLayout root. bind can also be called on a view tree inflated
 * elsewhere. Callers then reach the views through the public fields and through getRoot.
 */
package com.caldaro.android.azuki.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.caldaro.android.azuki.R;

public final class FragmentCheckoutPromocodeDialogBinding implements ViewBinding {
  /**
   * The layout root, exposed only through getRoot. bind casts the root to ConstraintLayout only
   * after every child lookup has succeeded.
   */
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  public final TextView cancelText;

  public final TextView applyText;

  public final TextInputEditText codeInput;

  public final TextInputLayout codeLayout;

  private FragmentCheckoutPromocodeDialogBinding(
      androidx.constraintlayout.widget.ConstraintLayout rootView,
      TextView cancelText, TextView applyText,
      TextInputEditText codeInput, TextInputLayout codeLayout) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.applyText = applyText;
    this.codeInput = codeInput;
    this.codeLayout = codeLayout;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentCheckoutPromocodeDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the new root itself rather than parent, while
    // parent still supplies the layout params. The root is attached by hand below, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_checkout_promocode_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCheckoutPromocodeDialogBinding bind(View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // Each failed lookup breaks out of this block with id still set to the resource that was
    // missing. That skips the constructor call, so the block is left normally only through its
    // return.
    missingId: {
      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.apply_text;
      TextView applyText = ViewBindings.findChildViewById(rootView, id);
      if (applyText == null) {
        break missingId;
      }

      id = R.id.code_input;
      TextInputEditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.code_layout;
      TextInputLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      return new FragmentCheckoutPromocodeDialogBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          cancelText, applyText, codeInput, codeLayout);
    }
    // For example, if apply_text is absent, id holds R.id.apply_text here, so the message names
    // apply_text and code_input and code_layout are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
