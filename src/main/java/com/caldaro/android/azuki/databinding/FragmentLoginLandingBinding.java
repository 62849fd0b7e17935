/*
 * Abstract data-binding base for a landing login layout. It holds eight typed view references and
 * the nullable withSignUp variable, and provides static inflate factories. A concrete subclass
 * implements setWithSignUp and the rebind logic. getWithSignUp returns whatever the subclass last
 * stored in mWithSignUp.
 */
package com.caldaro.android.azuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentLoginLandingBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton appleButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton emailButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton googleButton;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.ImageView logoImage;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    @NonNull
    public final android.widget.TextView footerText;

    /**
     * Null until setWithSignUp runs, and subclasses write it only from there.
     */
    protected Boolean  mWithSignUp;

    /**
     * Receives views the subclass constructor has already located and cast, and passes
     * _localFieldCount through to ViewDataBinding.
     */
    protected FragmentLoginLandingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton appleButton
        , com.google.android.material.button.MaterialButton emailButton
        , com.google.android.material.button.MaterialButton googleButton
        , android.widget.TextView titleText
        , android.widget.ImageView logoImage
        , android.widget.ScrollView scrollView
        , com.google.android.material.appbar.MaterialToolbar toolbar
        , android.widget.TextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appleButton = appleButton;
        this.emailButton = emailButton;
        this.googleButton = googleButton;
        this.titleText = titleText;
        this.logoImage = logoImage;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.footerText = footerText;
    }
    /**
     * Implementations store the value in mWithSignUp and schedule a rebind of the dependent views.
     */
    public abstract void setWithSignUp(@Nullable java.lang.Boolean withSignUp);
    @Nullable
    public java.lang.Boolean getWithSignUp() {
        return mWithSignUp;
    }

    @NonNull
    public static FragmentLoginLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using DataBindingUtil's default DataBindingComponent, which is the usual entry
        // point for callers.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLoginLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the given layout resource under root and returns its binding
        // cast to this type; the overload is deprecated, so prefer the three-argument form.
        return ViewDataBinding.<FragmentLoginLandingBinding>inflateInternal(inflater, 2131624062, root, attachToRoot, component);
    }
}
