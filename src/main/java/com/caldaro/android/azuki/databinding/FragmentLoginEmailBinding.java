/*
 * Declares the data-binding holder for fragment_login_email. It holds a toolbar, header and footer
 * texts, a form with an email field, a submit button and a progress bar. One nullable Boolean
 * variable, withSignUp, is read through a getter that returns the stored field, and its setter is
 * abstract, left to the concrete binding. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with the fragment_login_email layout, and the short form uses
 * DataBindingUtil's default component.
 */
package com.caldaro.android.azuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.caldaro.android.azuki.R;

public abstract class FragmentLoginEmailBinding extends ViewDataBinding {
  public final TextInputEditText emailInput;

  public final TextInputLayout emailInputLayout;

  public final TextView footerText;

  public final LinearLayout formLayout;

  public final TextView headerText;

  public final ProgressBar progressBar;

  public final MaterialButton submitButton;

  public final MaterialToolbar toolbar;

  /**
   * Null until the setter runs. The getter returns it unchanged, so a caller that unboxes it must
   * handle null.
   */
  protected Boolean withSignUp;

  /**
   * Parameter order differs from field order, so a subclass must pass each view in this
   * signature's position.
   */
  protected FragmentLoginEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout formLayout, MaterialButton submitButton, TextInputEditText emailInput,
      TextView headerText, TextView footerText, TextInputLayout emailInputLayout,
      ProgressBar progressBar, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.formLayout = formLayout;
    this.submitButton = submitButton;
    this.emailInput = emailInput;
    this.headerText = headerText;
    this.footerText = footerText;
    this.emailInputLayout = emailInputLayout;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  public abstract void setWithSignUp(Boolean withSignUp);

  public Boolean getWithSignUp() {
    return withSignUp;
  }

  public static FragmentLoginEmailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless one was registered through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginEmailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentLoginEmailBinding>inflateInternal(inflater, R.layout.fragment_login_email, root, attachToRoot, component);
  }
}
