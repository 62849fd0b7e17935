// Shaped like the view binding compiler's output for res/layout/payment_method_item.xml (missing from the
// checked-in classes); the fields are the views the checkout screens use.
package com.caldaro.android.azuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldaro.android.azuki.R;

/**
 * Wraps a LinearLayout root and its one required TextView; inflate and bind both end in bind's
 * check, so every instance has a non-null paymentMethodText.
 */
public final class PaymentMethodItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView paymentMethodText;

  private PaymentMethodItemBinding(@NonNull LinearLayout rootView, @NonNull TextView paymentMethodText) {
    this.rootView = rootView;
    this.paymentMethodText = paymentMethodText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with the parent used only for layout params; addView runs only when
    // attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.payment_method_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup so that, if the text view is absent, the code after this block
    // can name it in the exception.
    missingId: {
      id = R.id.payment_method_text;
      TextView paymentMethodText = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodText == null) {
        break missingId;
      }

      // Casting fails with ClassCastException unless the layout's root is a LinearLayout.
      return new PaymentMethodItemBinding((LinearLayout) rootView, paymentMethodText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
