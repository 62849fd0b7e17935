/*
 * Holds typed references to the sign-up screen's views, so callers look each one up only once.
 * inflate expands the layout resource and passes its root to bind. bind looks up twelve child
 * views by id and builds an instance only when every one of them is found. Otherwise it throws,
 * naming the first id that was not found. getRoot hands back the ConstraintLayout at the top of
 * the tree for callers that need the whole view.
 */
package com.caldaro.android.azuki.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.view.EmailWarningView;

public final class FragmentSignUpBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, reachable only through getRoot. bind casts it to
   * ConstraintLayout, so a layout with any other root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final EmailWarningView emailWarningView;

  /**
   * The three edit fields come from ids inputField, inputField2 and inputField3. The first id has
   * no numeric suffix even though its field name does, so match by id when changing the layout.
   */
  @NonNull
  public final TextInputEditText inputField1;

  @NonNull
  public final TextInputEditText inputField2;

  @NonNull
  public final TextInputEditText inputField3;

  @NonNull
  public final TextInputLayout inputLayout2;

  @NonNull
  public final TextInputLayout inputLayout3;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView textView;

  /**
   * Private, so bind is the only way to create an instance, and it passes only views it has
   * already checked for null; every public field is therefore non-null.
   */
  private FragmentSignUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout inputLayout, @NonNull EmailWarningView emailWarningView,
      @NonNull TextInputEditText inputField1, @NonNull TextInputEditText inputField2,
      @NonNull TextInputEditText inputField3, @NonNull TextInputLayout inputLayout2,
      @NonNull TextInputLayout inputLayout3, @NonNull ProgressBar progressBar,
      @NonNull ScrollView scrollView, @NonNull MaterialButton submitButton,
      @NonNull MaterialToolbar toolbar, @NonNull TextView textView) {
    this.rootView = rootView;
    this.inputLayout = inputLayout;
    this.emailWarningView = emailWarningView;
    this.inputField1 = inputField1;
    this.inputField2 = inputField2;
    this.inputField3 = inputField3;
    this.inputLayout2 = inputLayout2;
    this.inputLayout3 = inputLayout3;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent to build layout params from and nothing to attach
   * to, so the caller must add the root to a container later.
   */
  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params, but attaching is always left to the addView below.
    // inflate with attach set to true would return the parent rather than the layout root, and
    // bind needs the layout root.
    View root = inflater.inflate(2131624086, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the last id tried survives a break and can name the
    // missing view in the error.
    int id;
    // Each lookup breaks out of this block on the first null result, which skips the constructor
    // and falls through to the throw below.
    missingId: {
      id = R.id.input_layout;
      // findChildViewById searches the descendants of rootView. The cast throws ClassCastException
      // if the id belongs to a view of another type.
      final TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.mailWarningLayout;
      final EmailWarningView emailWarningView = (EmailWarningView) ViewBindings.findChildViewById(rootView, id);
      if (emailWarningView == null) {
        break missingId;
      }

      id = R.id.inputField;
      final TextInputEditText inputField1 = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputField1 == null) {
        break missingId;
      }

      id = R.id.inputField2;
      final TextInputEditText inputField2 = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputField2 == null) {
        break missingId;
      }

      id = R.id.inputField3;
      final TextInputEditText inputField3 = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputField3 == null) {
        break missingId;
      }

      id = R.id.input_layout2;
      final TextInputLayout inputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout2 == null) {
        break missingId;
      }

      id = R.id.input_layout3;
      final TextInputLayout inputLayout3 = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout3 == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      final ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      final ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.submitButton;
      final MaterialButton submitButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      final MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This lookup uses a literal id rather than an R.id constant. The same value still reaches
      // getResourceName if the view is missing.
      id = 2131428658;
      final TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; rootView is cast here as the binding's
      // root.
      return new FragmentSignUpBinding((ConstraintLayout) rootView, inputLayout, emailWarningView,
          inputField1, inputField2, inputField3, inputLayout2, inputLayout3, progressBar, scrollView,
          submitButton, toolbar, textView);
    }
    // getResourceName turns the id held in id into its full resource name. For example, if no view
    // with R.id.submitButton exists, the ten earlier lookups pass, id holds that constant, and the
    // message ends in id/submitButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
