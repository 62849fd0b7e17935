// Shaped like the view binding compiler's output for res/layout/fragment_payment_methods_dialog.xml (missing from the
// checked-in classes); the fields are the views the checkout screens use.
package com.caldaro.android.azuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldaro.android.azuki.R;

/**
 * Holds typed references to the payment-methods dialog's title, three option text views, the
 * second_label text and the Google Pay image. inflate builds fragment_payment_methods_dialog and
 * hands the root to bind, which resolves the six children in a fixed order. The result is
 * all-or-nothing: either every field is non-null, or a NullPointerException names the first id
 * that was not found.
 */
public final class FragmentPaymentMethodsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView firstOption;

  @NonNull
  public final TextView secondOption;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdOption;

  @NonNull
  public final ImageView googlePayImageView;

  private FragmentPaymentMethodsDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView firstOption, @NonNull TextView secondOption, @NonNull TextView secondLabel, @NonNull TextView thirdOption, @NonNull ImageView googlePayImageView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.secondLabel = secondLabel;
    this.thirdOption = thirdOption;
    this.googlePayImageView = googlePayImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation never attaches, so the view handed to bind is the layout's own root. Attaching, when
   * requested, is a separate addView on parent, which must then be non-null.
   */
  @NonNull
  public static FragmentPaymentMethodsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment_methods_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is title_text, first_option, second_option, second_label, third_option, then
   * google_pay_image_view. The id variable tracks the current step so that the error path can
   * report it.
   */
  @NonNull
  public static FragmentPaymentMethodsDialogBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the constructor entirely, so no partially filled instance
    // can exist.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.first_option;
      TextView firstOption = ViewBindings.findChildViewById(rootView, id);
      if (firstOption == null) {
        break missingId;
      }

      id = R.id.second_option;
      TextView secondOption = ViewBindings.findChildViewById(rootView, id);
      if (secondOption == null) {
        break missingId;
      }

      id = R.id.second_label;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.third_option;
      TextView thirdOption = ViewBindings.findChildViewById(rootView, id);
      if (thirdOption == null) {
        break missingId;
      }

      // This is the last lookup. If the image is the only view absent, every earlier check has
      // passed and the message ends with 'id/google_pay_image_view'.
      id = R.id.google_pay_image_view;
      ImageView googlePayImageView = ViewBindings.findChildViewById(rootView, id);
      if (googlePayImageView == null) {
        break missingId;
      }

      // Reached only when all six views were found. The root is cast to LinearLayout only at this
      // point, so a wrong root type surfaces as ClassCastException, not as a missing-view error.
      return new FragmentPaymentMethodsDialogBinding((LinearLayout) rootView, titleText, firstOption, secondOption, secondLabel, thirdOption, googlePayImageView);
    }
    // Example: a layout lacking both second_option and third_option fails at second_option, and
    // third_option is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
