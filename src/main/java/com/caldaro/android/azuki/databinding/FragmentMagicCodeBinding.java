/*
 * Abstract data-binding base for a code-entry screen. It holds ten typed view references and the
 * nullable emailAddress variable, and provides inflate factories. A concrete subclass implements
 * setEmailAddress and writes the address into the views. getEmailAddress returns the last value
 * stored in mEmailAddress.
 */
package com.caldaro.android.azuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMagicCodeBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout emailLayout;
    /**
     * Exposed publicly here, unlike in the landing and email bindings, where the root is private
     * to the implementation.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout buttonRow;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText codeInput;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.TextView timerText;
    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    @NonNull
    public final android.widget.TextView helpText;
    @NonNull
    public final android.widget.TextView emailText;
    @NonNull
    public final com.google.android.material.button.MaterialButton submitButton;

    /**
     * Null until setEmailAddress stores a value.
     */
    protected String  mEmailAddress;

    /**
     * Takes views already located and cast by the subclass and forwards _localFieldCount to
     * ViewDataBinding.
     */
    protected FragmentMagicCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textfield.TextInputLayout emailLayout
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.LinearLayout buttonRow
        , com.google.android.material.textfield.TextInputEditText codeInput
        , android.widget.ProgressBar progressBar
        , android.widget.TextView timerText
        , com.google.android.material.appbar.MaterialToolbar toolbar
        , android.widget.TextView helpText
        , android.widget.TextView emailText
        , com.google.android.material.button.MaterialButton submitButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailLayout = emailLayout;
        this.rootLayout = rootLayout;
        this.buttonRow = buttonRow;
        this.codeInput = codeInput;
        this.progressBar = progressBar;
        this.timerText = timerText;
        this.toolbar = toolbar;
        this.helpText = helpText;
        this.emailText = emailText;
        this.submitButton = submitButton;
    }
    /**
     * Implementations store the address in mEmailAddress and schedule a rebind.
     */
    public abstract void setEmailAddress(@Nullable String emailAddress);
    @Nullable
    public String getEmailAddress() {
        return mEmailAddress;
    }

    @NonNull
    public static FragmentMagicCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMagicCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Deprecated overload; inflateInternal inflates the layout resource under root and returns
        // its binding cast to this type.
        return ViewDataBinding.<FragmentMagicCodeBinding>inflateInternal(inflater, 2131624063, root, attachToRoot, component);
    }
}
