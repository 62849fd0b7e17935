// Shaped like the view binding compiler's output for res/layout/fragment_paypal_payment.xml (missing from the
// checked-in classes); the fields are the views the checkout screens use.
package com.caldaro.android.azuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldaro.android.azuki.R;

/**
 * Binds the PayPal payment layout's toolbar and progress bar so the screen can use them as typed
 * fields. Both construction paths end in bind, which either returns an instance with both views
 * set or throws a NullPointerException naming the id it could not find.
 */
public final class FragmentPaypalPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentPaypalPaymentBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A true attachToParent requires a non-null parent. The inflater is always told not to attach,
   * so bind gets the layout root rather than the parent.
   */
  @NonNull
  public static FragmentPaypalPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_paypal_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks for toolbar first and progress_bar second. Only the first failed lookup is reported,
   * because the block exits on it.
   */
  @NonNull
  public static FragmentPaypalPaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast, which runs after
      // both lookups succeed.
      return new FragmentPaypalPaymentBinding((LinearLayout) rootView, toolbar, progressBar);
    }
    // When the progress bar is absent, the message becomes 'Missing required view with ID: '
    // followed by a name ending in 'id/progress_bar'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
