/*
 * Adds view binding and argument loading to PaymentMethodsDialogFragment. In onCreate it makes its
 * own OnViewChangedNotifier current, registers itself and copies the Bundle arguments into the
 * inherited fields, then restores the previous notifier. Once the view exists, onViewCreated fires
 * that notifier. The notifier calls onViewChanged, which looks up each container by id, attaches
 * click listeners to the ones present and calls updateVisibility. onDestroyView clears every bound
 * view field so that none outlives the view hierarchy.
 */
package com.caldaro.android.Azuki.Activity.Checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.wallet.MaskedWallet;
import com.caldaro.android.Azuki.Model.Checkout;
import com.caldaro.android.Azuki.Model.EventCheckout;
import com.caldaro.android.Azuki.Model.PaymentMethod;
import com.caldaro.android.Azuki.R;

import org.androidannotations.api.bundle.BundleHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PaymentMethodsDialogFragment_
    extends PaymentMethodsDialogFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the static notifier in for the length of super.onCreate makes the registration
        // in restoreState land on this instance's injector. Putting the old notifier back
        // afterwards leaves later registrations elsewhere unaffected.
        OnViewChangedNotifier builder = OnViewChangedNotifier.replaceNotifier(injector);
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(builder);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which is why onViewChanged
        // checks each looked-up view for null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The layout is inflated only when the base class supplies no view. It is inflated
        // unattached because the fragment manager adds it to the container itself.
        this.rootView = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.fragment_payment_methods_dialog, viewGroup, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references lets the old view tree be collected while the fragment
        // instance lives on; the next onViewChanged binds fresh ones.
        rootView = null;
        stripeWithPaypalContainer = null;
        dgEconContainer = null;
        paypalContainer = null;
        stripeOnlyContainer = null;
        titleView = null;
        androidPayNewWalletView = null;
        androidPayMaskedWalletView = null;
    }

    private void restoreState(Bundle savedInstanceState) {
        // Registration must happen while injector is the current notifier, which is true only
        // inside onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are loaded before super.onCreate runs, so the base class already sees methods,
        // eventCheckout, checkout and maskedWallet set.
        loadArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the base onViewCreated has returned, so the view fields are still unbound
        // during that base call.
        this.injector.notifyViewChanged(this);
    }

    /**
     * Entry point for building the dialog: chain the argument setters on the result, then call
     * build.
     */
    public static PaymentMethodsDialogFragment_$FragmentBuilder_ selectStripe() {
        return new PaymentMethodsDialogFragment_$FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts rely on the view types in fragment_payment_methods_dialog. Note that
        // dgEconContainer is a TextView, while the other containers are ViewGroups.
        stripeWithPaypalContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.stripe_with_paypal_layout));
        dgEconContainer = ((TextView) hasViews.internalFindViewById(R.id.dgecon_layout));
        paypalContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.paypal_layout));
        stripeOnlyContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.stripe_only_layout));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.title));
        androidPayNewWalletView = hasViews.internalFindViewById(R.id.android_pay_top_button);
        androidPayMaskedWalletView = hasViews.internalFindViewById(R.id.android_pay_masked_wallet_button);
        // A listener is attached only where its view exists, so a layout lacking some of these ids
        // still works. androidPayNewWalletView is bound but gets no listener here.
        if (titleView!= null) {
            titleView.setOnClickListener(new PaymentMethodsDialogFragment_$CancelClickListener(this));
        }
        if (stripeWithPaypalContainer!= null) {
            stripeWithPaypalContainer.setOnClickListener(new PaymentMethodsDialogFragment_$StripeCardClickListener(this));
        }
        if (stripeOnlyContainer!= null) {
            stripeOnlyContainer.setOnClickListener(new PaymentMethodsDialogFragment_$StripeButtonClickListener(this));
        }
        if (androidPayMaskedWalletView!= null) {
            androidPayMaskedWalletView.setOnClickListener(new PaymentMethodsDialogFragment_$AndroidPayClickListener(this));
        }
        if (dgEconContainer!= null) {
            dgEconContainer.setOnClickListener(new PaymentMethodsDialogFragment_$DgEconClickListener(this));
        }
        if (paypalContainer!= null) {
            paypalContainer.setOnClickListener(new PaymentMethodsDialogFragment_$PaypalClickListener(this));
        }
        // Runs last so that visibility is computed only after every view field has been assigned.
        updateVisibility();
    }

    private void loadArguments() {
        Bundle args_ = getArguments();
        // If there are no arguments, or a key is absent, the matching field keeps whatever value
        // the base class already held.
        if (args_ != null) {
            if (args_.containsKey("paymentMethods")) {
                methods = BundleHelper.getParcelableArray(args_, "paymentMethods", PaymentMethod[].class);
            }
            if (args_.containsKey("eventCheckout")) {
                eventCheckout = ((EventCheckout) args_.getParcelable("eventCheckout"));
            }
            if (args_.containsKey("checkout")) {
                checkout = ((Checkout) args_.getParcelable("checkout"));
            }
            if (args_.containsKey("maskedWallet")) {
                maskedWallet = ((MaskedWallet) args_.getParcelable("maskedWallet"));
            }
        }
    }

}
