/*
 * Adds view lookup, click wiring and argument reading to PaymentMethodsDialogFragment. onCreate
 * registers the dialog with this instance's notifier and reads "paymentMethods", "eventCheckout"
 * and "checkout" from the arguments. onCreateView inflates fragment_payment_methods_dialog unless
 * the superclass returns a view. onViewCreated fires the notifier, and onViewChanged then assigns
 * every view field, attaches one click listener per payment option and cancel, and calls
 * updateVisibility. The builder's with methods write under the same keys that readArguments reads.
 */
package com.caldaro.android.azuki.events.event.checkout.steps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.data.models.Checkout;
import com.caldaro.android.azuki.data.models.EventCheckout;
import com.caldaro.android.azuki.data.models.PaymentMethod;

import java.util.HashMap;
import java.util.Map;

public final class PaymentMethodsDialogFragment_
    extends PaymentMethodsDialogFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives this dialog's registration during onCreate and is fired from onViewCreated.
     */
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> components = new HashMap<Class<?>, Object>();
    private View rootView;

    public static PaymentMethodsDialogFragment_.FragmentBuilder_ builder() {
        return new PaymentMethodsDialogFragment_
.FragmentBuilder_();
    }

    private void initFromBundle(Bundle savedInstanceState) {
        // Attaches to helper only while onCreate has it installed as the current notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey("paymentMethods")) {
                // BundleHelper returns the stored parcelables as a PaymentMethod[] rather than a
                // plain Parcelable[], which the field's type requires.
                paymentMethods = org.androidannotations.api.bundle.BundleHelper.getParcelableArray(args, "paymentMethods", PaymentMethod[].class);
            }
            if (args.containsKey("eventCheckout")) {
                // Each key is read only if present, so a missing argument leaves its field null.
                eventCheckout = args.getParcelable("eventCheckout");
            }
            if (args.containsKey("checkout")) {
                checkout = args.getParcelable("checkout");
            }
        }
    }

    /**
     * Called once the content view exists; assigns view fields and click listeners.
     */
    @Override
    public void onViewChanged(HasViews viewFinder) {
        // All eight fields must be assigned before updateVisibility at the end of this method,
        // because it dereferences the containers and text views.
        this.amexContainer = ((ImageView) viewFinder.internalFindViewById(R.id.amexContainer));
        this.paypalMethodContainer = ((LinearLayout) viewFinder.internalFindViewById(R.id.paypalMethodContainer));
        this.stripeMethodContainer = ((LinearLayout) viewFinder.internalFindViewById(R.id.stripeMethodContainer));
        this.combiniMethodContainer = ((LinearLayout) viewFinder.internalFindViewById(R.id.combiniMethodContainer));
        this.cancelButton = ((TextView) viewFinder.internalFindViewById(R.id.cancelButton));
        this.googlePayMethodContainer = ((ImageView) viewFinder.internalFindViewById(R.id.googlePayMethodContainer));
        this.cvsAtmText = ((TextView) viewFinder.internalFindViewById(R.id.cvsAtmText));
        this.cvsSubtext = ((TextView) viewFinder.internalFindViewById(R.id.cvsSubtext));
        // Each listener is attached only when its view exists in the layout.
        View view_cancelButton = this.cancelButton;
        if (view_cancelButton!= null) {
            view_cancelButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onCancel();
                }

            });
        }
        View view_amexContainer = this.amexContainer;
        if (view_amexContainer!= null) {
            // The Amex image and the Stripe container below both end in selectStripeMethod.
            view_amexContainer.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onAmexClicked();
                }

            });
        }
        View view_stripeMethodContainer = this.stripeMethodContainer;
        if (view_stripeMethodContainer!= null) {
            view_stripeMethodContainer.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onStripeClicked();
                }

            });
        }
        View view_googlePayMethodContainer = this.googlePayMethodContainer;
        if (view_googlePayMethodContainer!= null) {
            view_googlePayMethodContainer.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    selectAndroidPayMethod();
                }

            });
        }
        View view_cvsAtmText = this.cvsAtmText;
        if (view_cvsAtmText!= null) {
            // The DgEcon option is selected by tapping cvsAtmText, not the combini container
            // around it.
            view_cvsAtmText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    selectDgEconMethod();
                }

            });
        }
        View view_paypalMethodContainer = this.paypalMethodContainer;
        if (view_paypalMethodContainer!= null) {
            view_paypalMethodContainer.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    selectPayPalMethod();
                }

            });
        }
        // Runs last, after every field has been assigned, so the visibility changes reach the real
        // views.
        updateVisibility();
    }

    /**
     * Looks up a view in the root view; returns null while there is no root view.
     */
    @Override
    public <T_ extends android.view.View> T_ internalFindViewById(int viewId) {
        if (this.rootView == null) {
            return null;
        }
        return ((T_) this.rootView.findViewById(viewId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes helper the current notifier while the registration and super.onCreate run, then
        // restores the previous notifier.
        OnViewChangedNotifier savedInjectionHelper = OnViewChangedNotifier.replaceNotifier(helper);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(savedInjectionHelper);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object rootObj = super.onCreateView(inflater, container, savedInstanceState);
        if (rootObj == null) {
            // Inflates with attachToRoot false and returns the root for the dialog to host.
            this.rootView = inflater.inflate(R.layout.fragment_payment_methods_dialog, container, false);
        } else {
            this.rootView = ((View) rootObj);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the root and every view field after the view is destroyed. The next onViewChanged
        // reassigns them.
        rootView = null;
        amexContainer = null;
        paypalMethodContainer = null;
        stripeMethodContainer = null;
        combiniMethodContainer = null;
        cancelButton = null;
        googlePayMethodContainer = null;
        cvsAtmText = null;
        cvsSubtext = null;
    }

    @Override
    public void onViewCreated(View parentView, Bundle savedInstanceState) {
        super.onViewCreated(parentView, savedInstanceState);
        // rootView is already set at this point, so the lookups in onViewChanged succeed.
        this.helper.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<PaymentMethodsDialogFragment_.FragmentBuilder_, PaymentMethodsDialogFragment>
    {


        /**
         * Instantiates the subclass so its view wiring runs, and attaches the Bundle filled by the
         * with methods.
         */
        public PaymentMethodsDialogFragment build() {
            PaymentMethodsDialogFragment_ fragment = new PaymentMethodsDialogFragment_
();
            fragment.setArguments(args);
            return fragment;
        }

        public PaymentMethodsDialogFragment_.FragmentBuilder_ withCheckout(Checkout checkout) {
            args.putParcelable("checkout", checkout);
            return this;
        }

        public PaymentMethodsDialogFragment_.FragmentBuilder_ withEventCheckout(EventCheckout eventCheckout) {
            args.putParcelable("eventCheckout", eventCheckout);
            return this;
        }

        public PaymentMethodsDialogFragment_.FragmentBuilder_ withPaymentMethods(PaymentMethod[] paymentMethods) {
            // Stored as a parcelable array under "paymentMethods", which readArguments converts
            // back to a typed array.
            args.putParcelableArray("paymentMethods", paymentMethods);
            return this;
        }

    }

}
