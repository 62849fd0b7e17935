// Shaped like the view binding compiler's output for res/layout/fragment_continue_with_email.xml
// (missing from the checked-in classes); the fields are the views ContinueWithEmailFragment uses.
package com.caldaro.android.azuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldaro.android.azuki.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Has no bind method; every field is looked up by findViewById in the constructor, so inflate is
 * the only way to get an instance.
 */
public final class FragmentContinueWithEmailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;
  @NonNull
  public final TextView actionText;
  @NonNull
  public final TextInputEditText emailInput;
  @NonNull
  public final TextInputLayout passwordLayout;
  @NonNull
  public final TextInputEditText passwordInput;
  @NonNull
  public final MaterialButton passwordLabel;
  @NonNull
  public final TextView forgotPasswordText;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;

  /**
   * Private, so only inflate below builds it.
   */
  private FragmentContinueWithEmailBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
    // findViewById searches the root and all its descendants and returns null for an id not in the
    // tree; that result is stored as is.
    this.actionText = rootView.findViewById(R.id.actionText);
    this.emailInput = rootView.findViewById(R.id.emailInput);
    this.passwordLayout = rootView.findViewById(R.id.passwordLayout);
    this.passwordInput = rootView.findViewById(R.id.passwordInput);
    // passwordLabel is a MaterialButton, so the view with that id must be one or the assignment
    // throws ClassCastException.
    this.passwordLabel = rootView.findViewById(R.id.passwordLabel);
    this.forgotPasswordText = rootView.findViewById(R.id.forgotPasswordText);
    this.titleText = rootView.findViewById(R.id.titleText);
    this.subtitleText = rootView.findViewById(R.id.subtitleText);
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContinueWithEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; the view is attached afterwards when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_continue_with_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root must be a ScrollView or the cast throws.
    return new FragmentContinueWithEmailBinding((ScrollView) root);
  }
}
