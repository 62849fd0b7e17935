/*
 * Binds the sign-in layout: inflate builds the tree from R.layout.fragment_sign_in, and bind looks
 * up thirteen views under the ConstraintLayout root. Among them are a MaterialToolbar, two input
 * layouts with their edit texts, two buttons, a progress bar and four labels. The lookups go in a
 * fixed order, and the first absent id ends them with a NullPointerException naming that id's
 * resource. Only when all thirteen are found is the private constructor called.
 */
package com.caldaro.android.azuki.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.caldaro.android.azuki.R;

/**
 * Exists only through bind, so each view field of a returned instance is non-null.
 */
public final class FragmentSignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final TextInputLayout firstInputLayout;

  @NonNull
  public final TextInputEditText firstInput;

  @NonNull
  public final TextInputEditText secondInput;

  @NonNull
  public final TextInputLayout secondInputLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView fourthLabel;

  /**
   * Fourteen positional parameters, several sharing a type; a call that swaps two of the same type
   * compiles and assigns the wrong fields.
   */
  private FragmentSignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout optionsLayout, @NonNull TextInputLayout firstInputLayout,
      @NonNull TextInputEditText firstInput, @NonNull TextInputEditText secondInput,
      @NonNull TextInputLayout secondInputLayout, @NonNull ProgressBar progressBar,
      @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton,
      @NonNull MaterialToolbar toolbar, @NonNull TextView firstLabel,
      @NonNull TextView secondLabel, @NonNull TextView thirdLabel,
      @NonNull TextView fourthLabel) {
    this.rootView = rootView;
    this.optionsLayout = optionsLayout;
    this.firstInputLayout = firstInputLayout;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.secondInputLayout = secondInputLayout;
    this.progressBar = progressBar;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.toolbar = toolbar;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached so the root gets its layout params from parent, then adds it only when
   * attachToParent is true; that case needs a non-null parent.
   */
  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root that is a ConstraintLayout with all thirteen ids in its subtree.
   */
  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // Example: if sign_in_second_input is missing, optionsLayout, firstInputLayout and firstInput
    // are found, id is R.id.sign_in_second_input at the break, and no later id is searched.
    missingId: {
      id = R.id.sign_in_options_layout;
      LinearLayout optionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      // For the first field the input layout is checked before its edit text, but for the second
      // field the edit text comes first. Reordering these steps changes only which id a failure
      // reports.
      id = R.id.sign_in_first_input_layout;
      TextInputLayout firstInputLayout =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstInputLayout == null) {
        break missingId;
      }

      id = R.id.sign_in_first_input;
      TextInputEditText firstInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.sign_in_second_input;
      TextInputEditText secondInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.sign_in_second_input_layout;
      TextInputLayout secondInputLayout =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      // progress_bar and toolbar carry no sign_in prefix, but the lookup searches only this root's
      // subtree.
      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sign_in_first_button;
      MaterialButton firstButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.sign_in_second_button;
      MaterialButton secondButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // A view of another class under this id fails the cast with ClassCastException.
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.sign_in_first_label;
      TextView firstLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.sign_in_second_label;
      TextView secondLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.sign_in_third_label;
      TextView thirdLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.sign_in_fourth_label;
      TextView fourthLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      // Argument order follows the constructor exactly; the root cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentSignInBinding((ConstraintLayout) rootView, optionsLayout,
          firstInputLayout, firstInput, secondInput, secondInputLayout, progressBar, firstButton,
          secondButton, toolbar, firstLabel, secondLabel, thirdLabel, fourthLabel);
    }
    // Reached only through a break; getResourceName throws Resources.NotFoundException for an id
    // these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
