/*
 * Drives a multi-step ticket checkout for one event: ticket selection, payment method,
 * registration form, then a paid or pending confirmation screen. The int field stage records the
 * current step (1 tickets, 2 payment, 3 registration, 4 confirmed) and decides how back navigation
 * and initCheckout route; each show*Step method swaps the fragment tagged CURRENT_FRAGMENT into
 * BaseContainer and sets stage. The Next button first runs the current fragment's OnNextListener
 * if it has one, then proceedToNextStep picks the next step from checkout.getCheckoutState().
 * Results from the PayPal, wallet and transfer screens return through onActivityResult by request
 * code, and submitCheckout sends the Checkout and turns the returned Sale into a confirmation
 * step. checkoutBusy blocks overlapping work, and analytics for each step are sent on background
 * threads.
 */
package com.caldaro.android.Azuki.Activity;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.k;
import com.google.android.gms.analytics.n;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.p;
import com.google.android.gms.common.api.r;
import com.google.android.gms.common.api.s;
import com.google.android.gms.common.api.u;
import com.google.android.gms.common.api.z;
import com.google.android.gms.wallet.Cart;
import com.google.android.gms.wallet.FullWallet;
import com.google.android.gms.wallet.FullWalletRequest;
import com.google.android.gms.wallet.LineItem;
import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.h;
import com.google.android.gms.wallet.j;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.caldaro.android.Azuki.Activity.Checkout.CartDialogFragment;
import com.caldaro.android.Azuki.Activity.Checkout.CartDialogFragment_;
import com.caldaro.android.Azuki.Activity.Checkout.CheckoutFragment;
import com.caldaro.android.Azuki.Activity.Checkout.CheckoutFragment$CheckoutActivityToolbarListener;
import com.caldaro.android.Azuki.Activity.Checkout.CheckoutFragment$ICheckoutActivity;
import com.caldaro.android.Azuki.Activity.Checkout.CheckoutPromocodeDialogFragment$OnPromocodeSubmitListener;
import com.caldaro.android.Azuki.Activity.Checkout.CheckoutPromocodeDialogFragment_;
import com.caldaro.android.Azuki.Activity.Checkout.ConfirmedPaidFragment$ConfirmedPaidFragmentAction;
import com.caldaro.android.Azuki.Activity.Checkout.ConfirmedPaidFragment_;
import com.caldaro.android.Azuki.Activity.Checkout.ConfirmedPendingFragment$ConfirmedPendingFragmentAction;
import com.caldaro.android.Azuki.Activity.Checkout.ConfirmedPendingFragment_;
import com.caldaro.android.Azuki.Activity.Checkout.DgEconPaymentFragment_;
import com.caldaro.android.Azuki.Activity.Checkout.PaymentMethodsDialogFragment;
import com.caldaro.android.Azuki.Activity.Checkout.PaymentMethodsDialogFragment$OnPaymentMethodsSelectedListener;
import com.caldaro.android.Azuki.Activity.Checkout.PaymentMethodsDialogFragment_;
import com.caldaro.android.Azuki.Activity.Checkout.RegistrationFragment$OnStartTransfersListener;
import com.caldaro.android.Azuki.Activity.Checkout.RegistrationFragment_;
import com.caldaro.android.Azuki.Activity.Checkout.StripePaymentFragment_;
import com.caldaro.android.Azuki.Activity.Checkout.TicketsFragment$TicketsFragmentListener;
import com.caldaro.android.Azuki.Activity.Checkout.TicketsFragment_;
import com.caldaro.android.Azuki.Activity.Checkout.TransfersActivity_$IntentBuilder_;
import com.caldaro.android.Azuki.Controller.CheckoutController;
import com.caldaro.android.Azuki.Controller.CheckoutController$OnGotSaleAndAnalyticsListener;
import com.caldaro.android.Azuki.Controller.OnResultListener;
import com.caldaro.android.Azuki.Model.AndroidPayPaymentMethod;
import com.caldaro.android.Azuki.Model.Checkout;
import com.caldaro.android.Azuki.Model.CheckoutTicket;
import com.caldaro.android.Azuki.Model.DgEconPaymentMethod;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.EventCheckout;
import com.caldaro.android.Azuki.Model.Form2;
import com.caldaro.android.Azuki.Model.Form2Field;
import com.caldaro.android.Azuki.Model.Payment;
import com.caldaro.android.Azuki.Model.PaymentMethod;
import com.caldaro.android.Azuki.Model.PaypalExpressPaymentMethod;
import com.caldaro.android.Azuki.Model.Pod;
import com.caldaro.android.Azuki.Model.Sale;
import com.caldaro.android.Azuki.Model.StripePaymentMethod;
import com.caldaro.android.Azuki.Model.Tag;
import com.caldaro.android.Azuki.Model.TicketTransfer;
import com.caldaro.android.Azuki.Model.User;
import com.caldaro.android.Azuki.CaldaroApplication;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.Util.Keyboard;
import com.caldaro.android.Azuki.Util.Typeface;
import com.caldaro.android.Azuki.View.TagViewHolder$OnTagClickListener;
import com.stripe.model.Token;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckoutActivity extends BaseActivity
        implements u, CheckoutFragment$CheckoutActivityToolbarListener, CheckoutFragment$ICheckoutActivity,
        CheckoutPromocodeDialogFragment$OnPromocodeSubmitListener,
        ConfirmedPaidFragment$ConfirmedPaidFragmentAction,
        ConfirmedPendingFragment$ConfirmedPendingFragmentAction,
        PaymentMethodsDialogFragment$OnPaymentMethodsSelectedListener,
        RegistrationFragment$OnStartTransfersListener,
        TicketsFragment$TicketsFragmentListener,
        TagViewHolder$OnTagClickListener {

    Toolbar toolbar;

    TextView titleView;

    TextView infoTextView;

    TextView infoButton;

    /**
     * Ticket summary row; shown on the tickets step only when the checkout has at least one
     * ticket, and hidden on the registration, payment and confirmation steps.
     */
    ViewGroup ticketsContainer;

    TextView totalView;

    /**
     * contentView and progressBar are cross-faded as a pair to show busy state; the alpha variant
     * leaves the content dimmed at half opacity instead of hiding it.
     */
    View contentView;

    Button nextButton;

    ProgressBar progressBar;

    /**
     * Created in initCheckout from the user's email and full name if absent, and replaced by a new
     * instance when a promo code is applied.
     */
    Checkout checkout;

    Event event;

    /**
     * Checkout options for the event: currency, payment methods, registration form and discounts.
     * initCheckout finishes the activity when this is null, and onPromocodeSubmit replaces it.
     */
    EventCheckout eventCheckout;

    /**
     * Current step: 0 before init, 1 tickets, 2 payment, 3 registration, 4 confirmed. Read by
     * onBackPressed, initCheckout, proceedToNextStep and updateTicketSummary.
     */
    int stage = 0;

    /**
     * Set together with saleExtras by the submitCheckout success callback; saleExtras may carry
     * the analytics, payByDate and paymentURL entries read by the confirmation code.
     */
    Sale sale;

    HashMap<String, Object> saleExtras;

    /**
     * Set in onDestroy so a deferred initCheckout retry returns without touching views.
     */
    boolean destroyed;

    /**
     * True while a step's Next work, a wallet request or a submission is in flight; back presses,
     * the cart dialog, Next taps and repeated wallet requests are ignored while it is set.
     */
    boolean checkoutBusy;

    /**
     * Last fragment placed in BaseContainer; the info click handler looks it up again by tag when
     * this is null.
     */
    Fragment currentFragment;

    /**
     * Built in onCreate and passed to the wallet calls in showPaymentStep and requestFullWallet.
     */
    r googleApiClient;
    /**
     * Set from a masked-wallet result and read by requestFullWallet; cleared when backing out of
     * the first step, when Android Pay is not offered, and on the paid confirmation.
     */
    MaskedWallet maskedWallet;

    /**
     * Both dialog references are kept so onActivityResult can dismiss whichever dialog was open
     * when a wallet result arrives.
     */
    PaymentMethodsDialogFragment paymentMethodsDialog;

    CartDialogFragment cartDialog;

    /**
     * Orientation restored after payment flows lock or pin the screen; captured in onCreate and
     * again in onPaymentMethodSelected.
     */
    int originalOrientation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Builds the client later used by the wallet calls; this activity is handed to the builder
        // twice, matching the listener interfaces it implements.
        googleApiClient = new s(this)
                .a(h.a, new j()
                        .a(1)
                        .a())
                .a(this, this)
                .b();

        // Records the starting orientation so the wallet error and full-wallet paths can restore
        // it.
        originalOrientation = getRequestedOrientation();
    }

    /**
     * Goes through onBackPressed so the stage-aware back rules apply.
     */
    void goBack() {
        onBackPressed();
    }

    /**
     * Back is ignored while checkoutBusy. From the confirmation step it finishes with result code
     * 6; from tickets or stage 0 it drops the masked wallet and leaves; from payment it returns to
     * tickets; from registration it returns to payment or tickets depending on the total.
     */
    @Override
    public void onBackPressed() {
        if (!checkoutBusy) {
            if (stage == 4) {
                setResult(6);
                finish();
            } else if (stage == 1) {
                maskedWallet = null;
                super.onBackPressed();
            } else if (stage == 2) {
                showTicketsStep();
            } else if (stage == 3) {
                // A total of 0 goes straight back to tickets; a total above 0 reopens the payment
                // step.
                if (checkout.getTotalAmount() > 0) {
                    showPaymentStep();
                } else {
                    showTicketsStep();
                }
            } else {
                maskedWallet = null;
                super.onBackPressed();
            }
        }
    }
    
    @Override
    protected void onDestroy() {
        destroyed = true;

        super.onDestroy();
    }

    /**
     * Builds the screen for the saved stage and re-runs itself once the user is available, so it
     * tolerates repeat calls: the Checkout is created only if absent.
     */
    void initCheckout() {
        if (eventCheckout == null) {
            finish();
        } else {
            if (destroyed) {
                return;
            }

            // With no user yet the spinner is shown and a retry is queued; if runWhenUserReady
            // returns false no retry can run, so the activity logs and finishes.
            if (user == null) {
                crossFadeViews(contentView, progressBar, true);
                if (!runWhenUserReady(new Runnable() {
                    @Override
                    public void run() {
                        initCheckout();
                    }
                })) {
                    Crashlytics.log("CheckoutActivity without me!");
                    finish();
                }

            } else {
                crossFadeViews(contentView, progressBar, false);

                // An existing Checkout is kept so a re-run does not lose selected tickets; a new
                // one starts with an empty Payment in the event's currency and the form id when a
                // form exists.
                if (checkout == null) {
                    checkout = new Checkout(user.getEmail(), user.getFullname());
                    Payment payment = new Payment(eventCheckout.getCurrencyCode());
                    checkout.setPayment(payment);

                    Form2 form2 = eventCheckout.getForm2();
                    if (form2 != null) {
                        checkout.setForm2Id(form2.getId());
                    }
                }

                // Toolbar wiring is skipped when no toolbar view is bound.
                if (toolbar != null) {
                    setSupportActionBar(toolbar);
                    getSupportActionBar().a(true);

                    getSupportActionBar().b(false);

                    titleView.setText(event.getName());

                    // Tapping the info text asks the current CheckoutFragment to refresh; the
                    // fragment is found again by its tag if the field is null.
                    infoTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (currentFragment == null) {
                                currentFragment = getSupportFragmentManager().a("CURRENT_FRAGMENT");
                            }

                            if (currentFragment != null && currentFragment instanceof CheckoutFragment) {
                                ((CheckoutFragment) currentFragment).refresh();
                            }
                        }
                    });

                    if (infoButton != null) {
                        infoButton.setTypeface(Typeface.getFontAwesome(this));
                    }
                }

                // Stages 0 and 1 fall to the tickets step; a confirmed stage without a Sale also
                // restarts at tickets.
                switch (stage) {
                    default:
                        showTicketsStep();
                        break;

                    case 2:
                        showPaymentStep();
                        break;

                    case 3:
                        showRegistrationStep();
                        break;

                    case 4:

                        if (sale == null) {
                            showTicketsStep();
                            break;
                        }

                        // Status 2 shows the paid screen and 50 the pending one; any other status
                        // leaves the view as it is.
                        if (sale.getStatus() == 2) {
                            showConfirmedPaidStep();
                        } else if (sale.getStatus() == 50) {
                            showConfirmedPendingStep();
                        }
                        break;
                }
            }
        }
    }

    /**
     * Shows step 1 and clears any chosen payment method so payment is chosen afresh after
     * returning here.
     */
    void showTicketsStep() {
        titleView.setText(R.string.title_checkout_step1);
        infoButton.setVisibility(View.GONE);
        // Each step replaces the fragment tagged CURRENT_FRAGMENT in BaseContainer, which is how
        // the info click handler finds it.
        currentFragment = TicketsFragment_.builder().a();
        getSupportFragmentManager().a().b(R.id.BaseContainer, currentFragment, "CURRENT_FRAGMENT").b();
        stage = 1;

        if (checkout != null) {
            Payment payment = checkout.getPayment();
            if (payment != null) {
                payment.setPaymentMethod(null);
            }

            CheckoutTicket[] checkoutTickets = checkout.getCheckoutTickets();
            // A checkout with tickets shows the row with its price display; a null or empty ticket
            // array, or no checkout at all, hides it.
            if (checkoutTickets != null && checkoutTickets.length > 0) {
                ticketsContainer.setVisibility(View.VISIBLE);
                totalView.setText(checkout.getPriceDisplay(CheckoutActivity.this));
            } else {
                ticketsContainer.setVisibility(View.GONE);
            }
        } else {
            ticketsContainer.setVisibility(View.GONE);
        }

        // Screen-view and checkout-step 1 analytics run on a new thread so they do not hold up the
        // UI.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (CheckoutActivity.this == null) {
                    return;
                }

                HashMap<String, Object> screenParams = new HashMap<>();
                screenParams.put("screenName", "Checkout Tickets");
                CaldaroApplication.trackEvent(CheckoutActivity.this, "screenView", screenParams);

                com.google.android.gms.analytics.a.b_2 checkoutBuilder = new com.google.android.gms.analytics.a.b_2(
                        "checkout")
                        .a(1);

                k hitBuilder = new k()
                        .a(checkoutBuilder);

                n tracker = ((CaldaroApplication) CheckoutActivity.this.getApplication()).getDefaultTracker();
                tracker.a("Tickets");
                tracker.a(hitBuilder.a());

                HashMap<String, String> appEventParams = new HashMap<>(1);
                appEventParams.put("app-section-screen", "Checkout Tickets");

                CaldaroApplication.trackAppEvent("app-section", appEventParams);
            }
        }).start();
    }

    /**
     * If the payment is already complete, the chosen method is reopened directly. Otherwise the
     * event's methods are filtered for old devices, Android Pay may be appended, and the list goes
     * to showPaymentMethods. Returns at once without an eventCheckout.
     */
    void showPaymentStep() {
        if (eventCheckout == null) {
            return;
        }

        if (checkout != null) {
            Payment payment = checkout.getPayment();
            if (payment.isComplete()) {
                PaymentMethod paymentMethod = payment.getPaymentMethod();

                if (paymentMethod instanceof DgEconPaymentMethod) {
                    titleView.setText(R.string.checkout_payment_title_econtext);
                } else if (paymentMethod instanceof AndroidPayPaymentMethod) {
                    showTicketsStep();
                    return;
                } else if (paymentMethod instanceof StripePaymentMethod) {
                    titleView.setText(R.string.checkout_payment_title_card);
                }

                selectPaymentMethod(paymentMethod);
                return;
            }
        }

        PaymentMethod[] paymentMethods = eventCheckout.getPaymentMethods();

        if (Build.VERSION.SDK_INT < 16) {
            // We don't support PaypalExpress on older versions.
            for (PaymentMethod method : paymentMethods) {
                if (method instanceof PaypalExpressPaymentMethod) {
                    // When the only method is PaypalExpress, nothing would remain to offer, so the
                    // activity finishes with RESULT_CANCELED.
                    if (paymentMethods.length < 2) {
                        setResult(RESULT_CANCELED);
                        finish();
                        return;
                    }

                    // Copies every non-PaypalExpress entry, in order, into an array one shorter;
                    // [Stripe, PaypalExpress, DgEcon] becomes [Stripe, DgEcon].
                    PaymentMethod[] tmp = new PaymentMethod[paymentMethods.length - 1];
                    int count = 0;
                    for (int i = 0; i < paymentMethods.length; i++) {
                        if (!(paymentMethods[i] instanceof PaypalExpressPaymentMethod)) {
                            tmp[count++] = paymentMethods[i];
                        }
                    }

                    paymentMethods = tmp;
                }
            }
        }

        // Android Pay is offered only when the first Stripe method's metadata has
        // android_pay_enabled equal to the exact string true; the loop stops at that first Stripe
        // entry either way.
        boolean androidPayIsEnabled = false;
        for (PaymentMethod method : paymentMethods) {
            if (method instanceof StripePaymentMethod) {
                Map<String, String> metadata = method.getMetadata();

                if (metadata != null) {
                    String enabled = metadata.get("android_pay_enabled");
                    if (enabled != null && enabled.equals("true")) {
                        androidPayIsEnabled = true;
                    }
                }
                break;
            }
        }

        if (androidPayIsEnabled) {
            // The list is copied into a final local for the callback; content stays dimmed until
            // the callback restores it and shows the methods.
            final PaymentMethod[] tempPaymentMethods = paymentMethods;
            crossFadeViewsWithAlpha(contentView, progressBar, true, 0.5f);
            h.b.a(googleApiClient)
                    .a(new z<p>() {
                        @Override
                        public void a(p result) {
                            crossFadeViews(contentView, progressBar, false);

                            // An AndroidPayPaymentMethod is appended only when both checks on the
                            // result pass; any other outcome shows the list unchanged.
                            if (result.a().f()) {
                                if (result.b()) {
                                    f.a.a_2.b("Android Pay isReadyToPay:true");

                                    StripePaymentMethod stripePaymentMethod = null;
                                    // [Stripe, DgEcon] becomes [Stripe, DgEcon, AndroidPay], with
                                    // the new entry wrapping the Stripe method found in the list.
                                    PaymentMethod[] tmp = new PaymentMethod[tempPaymentMethods.length + 1];
                                    for (int i = 0; i < tempPaymentMethods.length; i++) {
                                        tmp[i] = tempPaymentMethods[i];
                                        if (tempPaymentMethods[i] instanceof StripePaymentMethod) {
                                            stripePaymentMethod = (StripePaymentMethod) tempPaymentMethods[i];
                                        }
                                    }

                                    tmp[tmp.length - 1] = new AndroidPayPaymentMethod(stripePaymentMethod);

                                    // Stored back on eventCheckout so onAndroidPayMaskedWallet can
                                    // later find the Android Pay entry in its list.
                                    eventCheckout.setPaymentMethods(tmp);
                                    showPaymentMethods(tmp);
                                } else {
                                    showPaymentMethods(tempPaymentMethods);
                                }
                            } else {
                                showPaymentMethods(tempPaymentMethods);
                            }
                        }
                    });

        } else {
            // Without Android Pay any earlier masked wallet no longer applies, so it is dropped.
            maskedWallet = null;
            showPaymentMethods(paymentMethods);
        }
    }

    /**
     * Two or more methods open the chooser dialog with orientation locked; exactly one is selected
     * directly; an empty array does nothing.
     */
    void showPaymentMethods(PaymentMethod[] paymentMethods) {
        if (paymentMethods.length > 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            paymentMethodsDialog = PaymentMethodsDialogFragment_.selectStripe()
                    .maskedWallet(maskedWallet)
                    .paymentMethods(paymentMethods)
                    .checkout(checkout)
                    .eventCheckout(eventCheckout)
                    .a();
            paymentMethodsDialog.show(getSupportFragmentManager(), "PaymentMethodsDialogFragment");
        } else if (paymentMethods.length == 1) {
            selectPaymentMethod(paymentMethods[0]);
        }
    }

    /**
     * Shows step 3 and reports the form's field count as the checkout-step option: a form with 4
     * fields sends 4, while no form or no schema sends 0.
     */
    void showRegistrationStep() {
        ticketsContainer.setVisibility(View.GONE);

        titleView.setText(R.string.checkout_registration_title);
        infoButton.setVisibility(View.VISIBLE);
        currentFragment = RegistrationFragment_.builder().a();
        getSupportFragmentManager().a().b(R.id.BaseContainer, currentFragment, "CURRENT_FRAGMENT").b();
        stage = 3;

        int questionsCount = 0;
        if (eventCheckout != null) {
            Form2 form2 = eventCheckout.getForm2();
            if (form2 != null) {
                Form2Field[] form2Fields = form2.getSchema();
                if (form2Fields != null) {
                    questionsCount = form2Fields.length;
                }
            }
        }

        // Captured as a final string so the analytics thread can read it.
        final String itemCount = Integer.toString(questionsCount);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (CheckoutActivity.this == null) {
                    return;
                }

                HashMap<String, Object> screenParams = new HashMap<>();
                screenParams.put("screenName", "Checkout Registration");
                CaldaroApplication.trackEvent(CheckoutActivity.this, "screenView", screenParams);

                com.google.android.gms.analytics.a.b_2 checkoutBuilder = new com.google.android.gms.analytics.a.b_2(
                        "checkout")
                        .d(itemCount)
                        .a(3);

                k hitBuilder = new k()
                        .a(checkoutBuilder);

                n tracker = ((CaldaroApplication) CheckoutActivity.this.getApplication()).getDefaultTracker();
                tracker.a("Registration");
                tracker.a(hitBuilder.a());

                HashMap<String, String> appEventParams = new HashMap<>(1);
                appEventParams.put("app-section-screen", "Checkout Registration");

                CaldaroApplication.trackAppEvent("app-section", appEventParams);
            }
        }).start();
    }

    /**
     * On its own thread, sends the confirmation screen view, then, if saleExtras has an analytics
     * entry, a purchase hit listing each product, and finally checkout step 4 with screenName as
     * its option.
     */
    void trackConfirmed(final String screenName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (CheckoutActivity.this == null) {
                    return;
                }

                HashMap<String, Object> screenParams = new HashMap<>();
                screenParams.put("screenName", screenName);
                CaldaroApplication.trackEvent(CheckoutActivity.this, "screenView", screenParams);

                // Track purchase.
                if (saleExtras != null && saleExtras.containsKey("analytics")) {
                    n tracker = ((CaldaroApplication) CheckoutActivity.this.getApplication()).getDefaultTracker();
                    try {
                        // The analytics map arrives untyped; any missing key, bad cast or parse
                        // failure lands in the catch below, skipping the purchase hit but not the
                        // step-4 hit.
                        Map<String, Object> purchaseMap = (Map<String, Object>) saleExtras.get("analytics");

                        HashMap<String, String> appEventParams = new HashMap<>(3);
                        appEventParams.put("Purchased_event_id", Integer.toString(event.getId()));
                        appEventParams.put("transactionid", purchaseMap.get("transactionId").toString());
                        appEventParams.put("Purchased_os", "Android");
                        CaldaroApplication.trackAppEvent("ticket-purchased", appEventParams);

                        List<Map<String, Object>> transactionProducts = (List<Map<String, Object>>) purchaseMap.get("transactionProducts");

                        k productBuilder = new k();

                        for (Map<String, Object> product : transactionProducts) {
                            com.google.android.gms.analytics.a.a_2 gaProduct = new com.google.android.gms.analytics.a.a_2()
                                    .a((String) product.get("sku"))
                                    .b((String) product.get("name"))
                                    .d((String) product.get("category"));

                            // Price may arrive as Double, Integer or String, anything else counts
                            // as 0.0; the string 12.50 parses to 12.5.
                            Object price = product.get("price");
                            if (price instanceof Double) {
                                gaProduct.a(((Double) price).doubleValue());
                            } else if (price instanceof Integer) {
                                gaProduct.a(((Integer) price).doubleValue());
                            } else if (price instanceof String) {
                                gaProduct.a(Double.parseDouble((String) price));
                            } else {
                                gaProduct.a(0.0);
                            }

                            // Quantity accepts Integer or String and is 0 otherwise, including
                            // when it arrives as a Double.
                            Object quantity = product.get("quantity");
                            if (quantity instanceof Integer) {
                                gaProduct.b(((Integer) quantity).intValue());
                            } else if (quantity instanceof String) {
                                gaProduct.b(Integer.parseInt((String) quantity));
                            } else {
                                gaProduct.b(0);
                            }

                            productBuilder.a(gaProduct);
                        }

                        com.google.android.gms.analytics.a.b_2 purchaseBuilder = new com.google.android.gms.analytics.a.b_2("purchase");
                        // The id accepts String or Integer; any other type is recorded as SaleId
                        // Unknown.
                        Object transactionId = purchaseMap.get("transactionId");
                        if (transactionId instanceof String) {
                            purchaseBuilder.a((String) transactionId);
                        } else if (transactionId instanceof Integer) {
                            purchaseBuilder.a(((Integer) transactionId).toString());
                        } else {
                            purchaseBuilder.a("SaleId Unknown");
                        }

                        purchaseBuilder.b((String) purchaseMap.get("transactionAffiliation"));
                        // Total, tax and shipping each accept Double, Integer or String and are
                        // left unset when absent or of another type.
                        Object transactionTotal = purchaseMap.get("transactionTotal");
                        if (transactionTotal instanceof Double) {
                            purchaseBuilder.a(((Double) transactionTotal).doubleValue());
                        } else if (transactionTotal instanceof Integer) {
                            purchaseBuilder.a(((Integer) transactionTotal).doubleValue());
                        } else if (transactionTotal instanceof String) {
                            purchaseBuilder.a(Double.parseDouble((String) transactionTotal));
                        }

                        Object transactionTax = purchaseMap.get("transactionTax");
                        if (transactionTax instanceof Double) {
                            purchaseBuilder.b(((Double) transactionTax).doubleValue());
                        } else if (transactionTax instanceof Integer) {
                            purchaseBuilder.b(((Integer) transactionTax).intValue());
                        } else if (transactionTax instanceof String) {
                            purchaseBuilder.b(Double.parseDouble((String) transactionTax));
                        }

                        Object transactionShipping = purchaseMap.get("transactionShipping");
                        if (transactionShipping instanceof Double) {
                            purchaseBuilder.c(((Double) transactionShipping).doubleValue());
                        } else if (transactionShipping instanceof Integer) {
                            purchaseBuilder.c(((Integer) transactionShipping).intValue());
                        } else if (transactionShipping instanceof String) {
                            purchaseBuilder.c(Double.parseDouble((String) transactionShipping));
                        }

                        productBuilder.a(purchaseBuilder);

                        tracker.a("transaction");
                        // The currency comes from transactionCurrency in the same analytics map.
                        tracker.a("&cu", (String) purchaseMap.get("transactionCurrency"));
                        tracker.a(productBuilder.a());
                    } catch (Exception e) {
                        f.a.a_2.c(e, e.getMessage());
                    }
                }

                // The step-4 hit is sent whether or not the purchase block succeeded.
                com.google.android.gms.analytics.a.b_2 checkoutBuilder = new com.google.android.gms.analytics.a.b_2(
                        "checkout")
                        .d(screenName)
                        .a(4);

                k hitBuilder = new k()
                        .a(checkoutBuilder);

                n tracker = ((CaldaroApplication) CheckoutActivity.this.getApplication()).getDefaultTracker();
                tracker.a("Confirmed");
                tracker.a(hitBuilder.a());

                HashMap<String, String> appEventParams = new HashMap<>(1);
                appEventParams.put("app-section-screen", screenName);

                CaldaroApplication.trackAppEvent("app-section", appEventParams);
            }
        }).start();
    }

    /**
     * Needs a Sale; with one, it hides the summary, info and Next buttons, shows the paid
     * fragment, sets stage 4 so back finishes the activity, and tracks the confirmation. The
     * masked wallet is dropped first since the payment is done.
     */
    void showConfirmedPaidStep() {
        maskedWallet = null;
        ticketsContainer.setVisibility(View.GONE);
        if (sale != null) {
            titleView.setText(R.string.title_checkout_step4);
            infoButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);

            currentFragment = ConfirmedPaidFragment_.newBuilder()
                    .a();
            getSupportFragmentManager()
                    .a()
                    .b(R.id.BaseContainer, currentFragment, "CURRENT_FRAGMENT")
                    .b();
            stage = 4;

            trackConfirmed("Checkout ConfirmedPaid");
        }
    }

    /**
     * The pending screen is shown only when saleExtras holds payByDate, passed on as a String;
     * without it only the summary row is hidden and stage is left unchanged.
     */
    void showConfirmedPendingStep() {
        ticketsContainer.setVisibility(View.GONE);
        if (sale != null && saleExtras != null) {
            Object payByDate = saleExtras.get("payByDate");

            if (payByDate != null) {
                titleView.setText(R.string.title_checkout_step4);
                infoButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.GONE);

                currentFragment = ConfirmedPendingFragment_.builder()
                        .payByDate((String) payByDate)
                        .a();
                getSupportFragmentManager()
                        .a()
                        .b(R.id.BaseContainer, currentFragment, "CURRENT_FRAGMENT")
                        .b();
                stage = 4;

                trackConfirmed("Checkout ConfirmedPending");
            }
        }
    }

    /**
     * Opens the cart summary for the current checkout and event unless a submission is in flight;
     * the reference lets a wallet result under request code 9094 dismiss it.
     */
    void showCartDialog() {
        if (checkoutBusy) {
            return;
        }

        cartDialog = CartDialogFragment_.newBuilder()
                .checkout(checkout)
                .event(event)
                .a();
        cartDialog.show(getSupportFragmentManager(), "CartDialogFragment");
    }

    /**
     * Opens only while totalView itself is VISIBLE.
     */
    void showCartIfVisible() {
        if (totalView.getVisibility() == View.VISIBLE) {
            showCartDialog();
        }
    }

    /**
     * Ignored with no checkout, while busy, or while Next is disabled. If the current fragment
     * implements OnNextListener, its work runs first with content dimmed and checkoutBusy set, and
     * only onSuccess advances; otherwise it advances at once.
     */
    void onNextClicked() {
        if (checkout == null || checkoutBusy || !nextButton.isEnabled()) {
            return;
        }

        if (currentFragment != null && currentFragment instanceof CheckoutActivity$OnNextListener) {
            checkoutBusy = true;
            final CheckoutActivity$OnNextListener nextListener = (CheckoutActivity$OnNextListener) currentFragment;
            crossFadeViewsWithAlpha(contentView, progressBar, true, 0.5f);

            nextListener.runWithResult(new OnResultListener() {
                @Override
                public void onStart() {
                    onErrorMessage(getString(R.string.error_unexpected));
                }

                @Override
                public void onErrorMessage(String message) {
                    // Error paths restore the content, show the message and clear checkoutBusy so
                    // Next can be tapped again.
                    crossFadeViews(contentView, progressBar, false);
                    Toast.makeText(CheckoutActivity.this, message, Toast.LENGTH_LONG).show();
                    checkoutBusy = false;
                }

                @Override
                public void onSuccess() {
                    // checkoutBusy must be cleared before proceedToNextStep, which returns early
                    // while it is set.
                    checkoutBusy = false;
                    proceedToNextStep();
                    crossFadeViews(contentView, progressBar, false);
                }

                @Override
                public void onError() {
                    // An error without a message is reported as a network error.
                    onErrorMessage(getString(R.string.network_error));
                }
            });

        } else {
            proceedToNextStep();
        }
    }

    /**
     * Picks the next step. A valid stage-3 checkout goes to requestFullWallet; otherwise, when
     * connected, getCheckoutState() decides: 0 stays put, 1 returns to tickets, 2 goes to
     * registration if the payment is complete on stage 2 or else to payment, 3 goes to
     * registration.
     */
    void proceedToNextStep() {
        if (checkoutBusy) {
            return;
        }

        // The registration check comes before the connectivity check, so a valid stage-3 checkout
        // proceeds even when offline.
        if (stage == 3 && checkout.isValid(eventCheckout.getForm2())) {
            requestFullWallet();
        } else if (!CaldaroApplication.isConnected()) {
            Toast.makeText(CheckoutActivity.this, R.string.connectivity_error, Toast.LENGTH_LONG).show();
        } else {
            int checkoutState = checkout.getCheckoutState();

            if (checkoutState == 0) {
                // Cannot proceed.
                return;
            } else if (checkoutState == 1 && stage != 1) {
                showTicketsStep();
            } else if (checkoutState == 2) {
                Payment payment = checkout.getPayment();
                PaymentMethod method = payment.getPaymentMethod();
                // State 2 with a complete payment on stage 2 shows registration; the same state on
                // stage 1 opens the payment step.
                if (payment.isComplete() && stage == 2) {
                    showRegistrationStep();
                } else {
                    showPaymentStep();
                }
            } else if (checkoutState == 3) {
                if (stage != 3) {
                    showRegistrationStep();
                }
            }
        }
    }
    /**
     * Enables or disables Next; a null message keeps the current label.
     */
    @Override
    public void showToolbarAlert(boolean enabled, String message) {
        nextButton.setEnabled(enabled);
        if (message != null) {
            nextButton.setText(message);
        }
    }

    /**
     * These accessors give fragments the activity's own objects, so changes they make to the
     * Checkout are seen here.
     */
    @Override
    public Checkout getCheckoutObject() {
        return checkout;
    }

    @Override
    public EventCheckout getEventCheckout() {
        return eventCheckout;
    }

    @Override
    public Event getEvent() {
        return event;
    }

    @Override
    public User getMe() {
        return user;
    }

    @Override
    public void setCheckoutActivityTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * The text is replaced only when showing the view with a non-null message; hiding it keeps the
     * old text.
     */
    @Override
    public void showToolbarMessage(int visibility, String message) {
        if (infoTextView != null) {
            infoTextView.setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                if (message != null) {
                    infoTextView.setText(message);
                }
            }
        }
    }

    @Override
    public void setCheckoutActivityInfoButton(int visibility) {
        if (infoButton != null) {
            infoButton.setVisibility(visibility);
        }
    }

    /**
     * Sets stage 2 and records the method on the payment, going through applyPaymentMethod when no
     * Payment exists. PaypalExpress then launches the PayPal screen, Android Pay hands straight to
     * proceedToNextStep, and Stripe or DgEcon show their form fragment.
     */
    void selectPaymentMethod(PaymentMethod selectedMethod) {
        stage = 2;

        Payment payment = checkout.getPayment();
        if (payment == null) {
            checkout.applyPaymentMethod(selectedMethod, null);
        } else {
            payment.setPaymentMethod(selectedMethod);
        }

        if (selectedMethod instanceof PaypalExpressPaymentMethod) {
            startPayPalPayment(selectedMethod);
            trackPaymentStep("PaypalExpress");
            return;
        }

        infoButton.setVisibility(View.VISIBLE);
        ticketsContainer.setVisibility(View.GONE);

        // Names the branch for analytics; stays null for any other method type.
        String paymentMethod = null;
        if (selectedMethod instanceof AndroidPayPaymentMethod) {
            // Android Pay has no form of its own, so the content is restored and the flow advances
            // immediately.
            crossFadeViews(contentView, progressBar, false);
            proceedToNextStep();
            trackPaymentStep("AndroidPay");
            return;
        } else if (selectedMethod instanceof StripePaymentMethod) {
            paymentMethod = "Stripe";
            currentFragment = StripePaymentFragment_.builder().a();
        } else if (selectedMethod instanceof DgEconPaymentMethod) {
            paymentMethod = "DgEcon";
            currentFragment = DgEconPaymentFragment_.builder().a();
        }

        if (currentFragment != null) {
            getSupportFragmentManager().a().b(R.id.BaseContainer, currentFragment, "CURRENT_FRAGMENT").b();
        }
        trackPaymentStep(paymentMethod);
    }

    /**
     * Configures PayPal from the method's metadata: configuration equal to production selects
     * live, any other value sandbox, and client_id supplies the client id. The service starts
     * first, then the payment screen opens with request code 9091, which onActivityResult routes
     * to onPayPalResult.
     */
    void startPayPalPayment(PaymentMethod method) {
        PayPalConfiguration paypalConfiguration =
                new PayPalConfiguration()
                        .a(method.getMetadata().get("configuration").equals("production") ? "live" : "sandbox")
                        .b(user.getEmail())
                        .c((String) method.getMetadata().get("client_id"));

        Intent paypalIntent = new Intent(this, PayPalService.class);
        paypalIntent.putExtra("com.paypal.android.sdk.paypalConfiguration", paypalConfiguration);

        startService(paypalIntent);

        // Uses the checkout total, the upper-cased currency, the annotated event name and the
        // authorize intent. The string passed next is eventId-userId, so event 42 and user 7 give
        // 42-7.
        PayPalPayment payment = new PayPalPayment(new BigDecimal(checkout.getTotalAmount()), eventCheckout.getCurrencyCode().toUpperCase(), event.getAnnotatedName(), "authorize");
        payment.a(String.format("%d-%d", event.getId(), user.getId()));
        Intent payPalPaymentIntent = new Intent(this, PaymentActivity.class);

        payPalPaymentIntent.putExtra("com.paypal.android.sdk.paypalConfiguration", paypalConfiguration);

        payPalPaymentIntent.putExtra("com.paypal.android.sdk.payment", payment);

        startActivityForResult(payPalPaymentIntent, 9091);
    }

    /**
     * On its own thread, sends the payment screen view and checkout step 2 with the method name as
     * its option; a null name is passed on as is.
     */
    void trackPaymentStep(final String paymentMethod) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (CheckoutActivity.this == null) {
                    return;
                }

                HashMap<String, Object> screenParams = new HashMap<>();
                screenParams.put("screenName", "Checkout Payment");
                CaldaroApplication.trackEvent(CheckoutActivity.this, "screenView", screenParams);

                com.google.android.gms.analytics.a.b_2 checkoutBuilder = new com.google.android.gms.analytics.a.b_2(
                        "checkout")
                        .d(paymentMethod)
                        .a(2);

                k hitBuilder = new k()
                        .a(checkoutBuilder);

                n tracker = ((CaldaroApplication) CheckoutActivity.this.getApplication()).getDefaultTracker();
                tracker.a("Payment");
                tracker.a(hitBuilder.a());

                HashMap<String, String> appEventParams = new HashMap<>(1);
                appEventParams.put("app-section-screen", "Checkout Payment");

                CaldaroApplication.trackAppEvent("app-section", appEventParams);
            }
        }).start();
    }

    /**
     * Routes results by request code: 9191 transfers, 9091 PayPal, 9093 full wallet, and 9092 or
     * 9094 masked wallet after dismissing the methods or cart dialog. Any other code whose intent
     * carries a masked wallet is handled the same way after dismissing both dialogs; everything
     * else goes to the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 9191) {
            onTransfersResult(resultCode, data);
        } else if (requestCode == 9091) {
            onPayPalResult(resultCode, data);
        } else if (requestCode == 9092) {
            // dismissAllowingStateLoss lets the dismissal commit even if the activity has already
            // saved its state.
            if (paymentMethodsDialog != null) {
                paymentMethodsDialog.dismissAllowingStateLoss();
                paymentMethodsDialog = null;
            }
            onAndroidPayMaskedWallet(resultCode, data);
        } else if (requestCode == 9093) {
            onAndroidPayFullWallet(resultCode, data);
        } else if (requestCode == 9094) {
            if (cartDialog != null) {
                cartDialog.dismissAllowingStateLoss();
                cartDialog = null;
            }
            onAndroidPayMaskedWallet(resultCode, data);
        } else {
            if (data != null) {
                MaskedWallet maskedWallet = data.getParcelableExtra("com.google.android.gms.wallet.EXTRA_MASKED_WALLET");
                if (maskedWallet != null) {
                    if (paymentMethodsDialog != null) {
                        paymentMethodsDialog.dismissAllowingStateLoss();
                        paymentMethodsDialog = null;
                    }
                    if (cartDialog != null) {
                        cartDialog.dismissAllowingStateLoss();
                        cartDialog = null;
                    }
                    onAndroidPayMaskedWallet(resultCode, data);
                } else {
                    super.onActivityResult(requestCode, resultCode, data);
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * On RESULT_OK with a confirmation, stores the PayPal payment and transaction ids as payment
     * parameters and advances; result code 2 is logged as a configuration error. The service is
     * stopped on every path except the early returns for a missing checkout or payment.
     */
    void onPayPalResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            PaymentConfirmation confirmation = data.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");

            if (confirmation != null) {
                Checkout checkout = getCheckoutObject();
                if (checkout == null) {
                    f.a.a_2.d("checkout was null after successful Paypal payment.");
                    return;
                }

                Payment payment = checkout.getPayment();
                if (payment == null) {
                    f.a.a_2.d("payment was null after successful Paypal payment.");
                    return;
                }

                payment.setParameter("paypalPaymentId", confirmation.a().a());
                payment.setParameter("paypalTransactionId", confirmation.a().b());

                stopService(new Intent(CheckoutActivity.this, PayPalService.class));
                proceedToNextStep();
            }
        } else if (resultCode == 2) {
            f.a.a_2.d("paypal payment configuration error");
        }

        stopService(new Intent(CheckoutActivity.this, PayPalService.class));
    }

    /**
     * On RESULT_OK, sets stage 2, keeps the masked wallet and attaches it to the selected Android
     * Pay method, or, with none selected, to the first Android Pay entry in eventCheckout, which
     * is then applied to the checkout. Result code 1 restores orientation, logs the error code
     * (9999 if absent) and falls back to Stripe. Other codes do nothing.
     */
    void onAndroidPayMaskedWallet(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            crossFadeViewsWithAlpha(contentView, progressBar, true, 0.5f);
            stage = 2;
            MaskedWallet wallet = data.getParcelableExtra("com.google.android.gms.wallet.EXTRA_MASKED_WALLET");
            maskedWallet = wallet;
            Payment payment = checkout.getPayment();
            PaymentMethod selectedPaymentMethod = null;
            if (payment != null) {
                selectedPaymentMethod = payment.getPaymentMethod();
            }
            // The Android Pay entry looked up here is the one showPaymentStep appended; if the
            // list has none, nothing is applied.
            if (payment == null || selectedPaymentMethod == null) {
                for (PaymentMethod method : eventCheckout.getPaymentMethods()) {
                    if (method instanceof AndroidPayPaymentMethod) {
                        ((AndroidPayPaymentMethod) method).setMaskedWallet(wallet);
                        checkout.applyPaymentMethod(method, null);
                        break;
                    }
                }
            } else if (selectedPaymentMethod instanceof AndroidPayPaymentMethod) {
                ((AndroidPayPaymentMethod) selectedPaymentMethod).setMaskedWallet(wallet);
            }

            crossFadeViews(contentView, progressBar, false);
            proceedToNextStep();
        } else if (resultCode == 1) {
            setRequestedOrientation(originalOrientation);

            int errorCode = data.getIntExtra("com.google.android.gms.wallet.EXTRA_ERROR_CODE", 9999);
            String message = String.format("Error in onAndroidPayMaskedWallet: %d", errorCode);
            f.a.a_2.c(new RuntimeException(message), message);
            for (PaymentMethod method : eventCheckout.getPaymentMethods()) {
                if (method instanceof StripePaymentMethod) {
                    // The first Stripe method becomes the payment with a toast showing the error
                    // code; if there is no Stripe method, nothing is selected.
                    selectPaymentMethod(method);
                    Toast.makeText(CheckoutActivity.this, getString(R.string.error_payment_method, errorCode), Toast.LENGTH_SHORT).show();
                    break;
                }
            }
        }
    }

    /**
     * Restores orientation first. On RESULT_OK, the token JSON is parsed as a Stripe Token, except
     * for the literal TEST_GATEWAY_TOKEN which is used as is, and the id is stored as stripeToken
     * before submitting. Result code 1 falls back to Stripe (8888 when no error code is given);
     * other codes just clear checkoutBusy.
     */
    void onAndroidPayFullWallet(int resultCode, Intent data) {
        setRequestedOrientation(originalOrientation);

        if (resultCode == RESULT_OK) {
            FullWallet wallet = data.getParcelableExtra("com.google.android.gms.wallet.EXTRA_FULL_WALLET");

            String tokenJSON = wallet.b().b();

            String stripeToken = tokenJSON;
            if (!tokenJSON.equals("TEST_GATEWAY_TOKEN")) {
                Token token = Token.GSON.a(tokenJSON, Token.class);
                stripeToken = token.getId();
            }

            // Without a checkout or payment there is nothing to submit, so the content is restored
            // and the method returns.
            Checkout checkout = getCheckoutObject();
            if (checkout == null) {
                crossFadeViews(contentView, progressBar, false);
                return;
            }

            Payment payment = checkout.getPayment();
            if (payment == null) {
                crossFadeViews(contentView, progressBar, false);
                return;
            }

            payment.setParameter("stripeToken", stripeToken);

            submitCheckout();
        } else if (resultCode == 1) {
            int errorCode = data.getIntExtra("com.google.android.gms.wallet.EXTRA_ERROR_CODE", 8888);
            // Error code 8 adds an extra internal-error log entry before the general one.
            if (errorCode == 8) {
                f.a.a_2.c("Android Pay internal error occured.");
            }

            String message = String.format("Error in onAndroidPayFullWallet: %d", errorCode);
            f.a.a_2.c(new RuntimeException(message), message);
            for (PaymentMethod method : eventCheckout.getPaymentMethods()) {
                if (method instanceof StripePaymentMethod) {
                    selectPaymentMethod(method);
                    Toast.makeText(CheckoutActivity.this, getString(R.string.error_payment_method, errorCode), Toast.LENGTH_SHORT).show();
                    break;
                }
            }

            checkoutBusy = false;
            crossFadeViews(contentView, progressBar, false);
        } else {
            checkoutBusy = false;
        }

        crossFadeViews(contentView, progressBar, false);
    }

    /**
     * Refreshes the summary from checkout rather than from the arguments. The row is shown only on
     * stage 1, but hidden on any stage once no tickets remain.
     */
    @Override
    public void updateTicketSummary(int ticketId, String name, double regularPrice, double discountedPrice, int quantity) {
        if (checkout != null) {
            CheckoutTicket[] checkoutTickets = checkout.getCheckoutTickets();
            if (checkoutTickets != null && checkoutTickets.length > 0) {
                if (stage == 1) {
                    ticketsContainer.setVisibility(View.VISIBLE);
                    totalView.setText(checkout.getPriceDisplay(this));
                }
            } else {
                ticketsContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showPromocodeDialog() {
        CheckoutPromocodeDialogFragment_.newBuilder()
                .a()
                .show(getFragmentManager(), "CheckoutPromocodeDialogFragment");
    }

    /**
     * Refetches the event checkout with the promo code and rebuilds the Checkout from the previous
     * ticket lines, with a fresh Payment, the promo code and the form id, then returns to tickets.
     * NetworkErrorException shows a network message; any other error shows the invalid promo code
     * message.
     */
    @Override
    public void onPromocodeSubmit(final String promocode) {
        CheckoutController.getEventCheckoutWithPromo(event.getId(), promocode, null)
                .a(O())
                .b(e.h.a_2.a())
                .a(e.a.b.a_2.a())
                .a(new e.c.b_2() {
                    @Override
                    public void call(Object o) {
                        handleEventCheckout((EventCheckout) o);
                    }

                    public void handleEventCheckout(EventCheckout eventCheckout) {
                        CheckoutActivity.this.eventCheckout = eventCheckout;

                        CheckoutTicket[] tickets = null;
                        // A new Checkout replaces the old one either way; only ticket lines are
                        // carried over, so the earlier payment, promo code and transfers are not
                        // copied.
                        if (checkout == null) {
                            checkout = new Checkout(user.getEmail(), user.getFullname());
                        } else {
                            tickets = checkout.getCheckoutTickets();
                            checkout = new Checkout(user.getEmail(), user.getFullname());
                        }

                        Map<Integer, Double> discounts = eventCheckout.getDiscounts();
                        // With no previous tickets or no discount map, the summary row is left as
                        // it was.
                        if (tickets != null && discounts != null) {
                            for (CheckoutTicket checkoutTicket : tickets) {
                                // A ticket with regular price 20 and a discount entry of 15 is
                                // re-added at 15; without an entry it is re-added at 20 for both
                                // prices.
                                if (discounts.containsKey(checkoutTicket.getTicketId())) {
                                    double discount = discounts.get(checkoutTicket.getTicketId());
                                    checkout.updateTicket(checkoutTicket.getTicketId(), checkoutTicket.getTicketName(), checkoutTicket.getRegularPrice(), discount, checkoutTicket.getQuantity());
                                } else {
                                    checkout.updateTicket(checkoutTicket.getTicketId(), checkoutTicket.getTicketName(), checkoutTicket.getRegularPrice(), checkoutTicket.getRegularPrice(), checkoutTicket.getQuantity());
                                }
                            }

                            ticketsContainer.setVisibility(View.VISIBLE);
                            totalView.setText(checkout.getPriceDisplay(CheckoutActivity.this));
                        }

                        Payment payment = new Payment(eventCheckout.getCurrencyCode());
                        checkout.setPayment(payment);
                        checkout.setPromocode(promocode);

                        Form2 form2 = eventCheckout.getForm2();
                        if (form2 != null) {
                            checkout.setForm2Id(form2.getId());
                        }

                        showTicketsStep();
                    }
                }, new e.c.b_2() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable error) {
                        if (error instanceof NetworkErrorException) {
                            Toast.makeText(CheckoutActivity.this,
                                    R.string.network_error,
                                    Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            Toast.makeText(CheckoutActivity.this,
                                    R.string.invalid_promocode,
                                    Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                });
    }

    /**
     * Saves the current orientation for later restore, pins the screen to portrait for the payment
     * flow, then applies the choice.
     */
    @Override
    public void onPaymentMethodSelected(PaymentMethod method) {
        originalOrientation = getRequestedOrientation();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        selectPaymentMethod(method);
    }

    /**
     * Opens the transfers screen with the checkout's tickets and transfers; 9191 is the code
     * onActivityResult routes to onTransfersResult.
     */
    @Override
    public void startTransfers() {
        TransfersActivity_$IntentBuilder_ intentBuilder_ =
                new TransfersActivity_$IntentBuilder_(this);
        intentBuilder_.setCheckoutTickets(checkout.getCheckoutTickets());
        intentBuilder_.setTransfers(checkout.getTransfers());
        intentBuilder_.a(9191);
    }

    /**
     * Any result other than cancelled replaces the checkout's transfers with the returned
     * TRANSFERS array. A missing or empty array leaves them unchanged, and any failure, such as a
     * null intent or a wrong element type, is swallowed.
     */
    void onTransfersResult(int resultCode, Intent data) {
        if (resultCode != RESULT_CANCELED) {
            try {
                Parcelable[] transferParcelables = data.getParcelableArrayExtra("TRANSFERS");
                if (transferParcelables != null && transferParcelables.length > 0) {
                    TicketTransfer[] transfers = new TicketTransfer[transferParcelables.length];
                    for (int i = 0; i < transfers.length; i++) {
                        transfers[i] = (TicketTransfer) transferParcelables[i];
                    }

                    checkout.setTransfers(transfers);
                }
            } catch (Exception e) {
                // Do nothing.
            }
        }
    }

    /**
     * Locks orientation and submits the checkout for the event and its pod (0 when the event has
     * none). Success stores the Sale and extras, clears checkoutBusy and shows the paid or pending
     * step. Error 4062 shows the already-registered message and finishes with result 6; other
     * errors show the message, clear checkoutBusy and disable Next.
     */
    void submitCheckout() {
        // This local shadows the field so the callbacks restore exactly the orientation in force
        // when this submission started.
        final int originalOrientation = getRequestedOrientation();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        Pod pod = event.getPod();
        CheckoutController.submitCheckout(event.getId(), (pod == null ? 0 : pod.getId()), checkout,
                new CheckoutController$OnGotSaleAndAnalyticsListener() {
                    @Override
                    public void onSaleAndMetadata(Sale sale, HashMap<String, Object> saleExtras) {
                        checkoutBusy = false;

                        CheckoutActivity.this.sale = sale;
                        CheckoutActivity.this.saleExtras = saleExtras;
                        // Status 2 shows the paid step and 50 the pending step; any other status
                        // only restores the content and orientation.
                        if (sale.getStatus() == 2) {
                            showConfirmedPaidStep();
                        } else if (sale.getStatus() == 50) {
                            showConfirmedPendingStep();
                        }

                        crossFadeViews(contentView, progressBar, false);

                        setRequestedOrientation(originalOrientation);
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        if (errorCode == 4062) {
                            // Error callbacks move their UI work onto the main thread with
                            // runOnUiThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    crossFadeViews(contentView, progressBar, false);

                                    Toast.makeText(CheckoutActivity.this, getString(R.string.error_already_registered), Toast.LENGTH_LONG).show();
                                    setResult(6);
                                    finish();
                                }
                            });
                        } else {
                            // A null message is replaced by the generic unexpected-error text.
                            String errorMessage = message;
                            if (errorMessage == null) {
                                errorMessage = getString(R.string.error_unexpected);
                            }

                            final String finalMessage = errorMessage;

                            checkoutBusy = false;

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    crossFadeViews(contentView, progressBar, false);

                                    Toast.makeText(CheckoutActivity.this, finalMessage, Toast.LENGTH_LONG).show();
                                    setRequestedOrientation(originalOrientation);
                                    showToolbarAlert(false, getString(R.string.text_checkout_toolbar_next));
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Acts only when saleExtras holds a paymentURL: tracks the payment-details screen on a
     * background thread, opens the URL with an ACTION_VIEW intent and finishes with result 6.
     * Otherwise it does nothing.
     */
    @Override
    public void onActionRequested() {
        if (saleExtras != null) {
            Object paymentURLObject = saleExtras.get("paymentURL");
            if (paymentURLObject != null) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        HashMap<String, Object> screenParams = new HashMap<>();
                        screenParams.put("screenName", "Checkout DgEcon PaymentDetails");
                        CaldaroApplication.trackEvent(CheckoutActivity.this, "screenView", screenParams);

                        HashMap<String, String> appEventParams = new HashMap<>(1);
                        appEventParams.put("app-section-screen", "Checkout DgEcon PaymentDetails");

                        CaldaroApplication.trackAppEvent("app-section", appEventParams);
                    }
                }).start();

                // The paymentURL entry is cast to String, so any other type throws here.
                String paymentURL = (String) paymentURLObject;
                Uri webpage = Uri.parse(paymentURL);
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(intent);

                setResult(6);
                finish();
            }
        }
    }

    /**
     * Opens the ticket screen for this event and finishes with result 6.
     */
    @Override
    public void onViewTicketRequested() {
        new TicketActivity_$IntentBuilder_(this)
                .withEvent(event)
                .a();
        setResult(6);
        finish();
    }

    @Override
    public void a(ConnectionResult connectionResult) {

    }

    /**
     * Reached from proceedToNextStep on a valid registration; returns if already busy, otherwise
     * hides the keyboard, dims the content, sets checkoutBusy and disables Next. Android Pay
     * builds a cart and requests the full wallet under request code 9093; any other method submits
     * directly.
     */
    void requestFullWallet() {
        if (checkoutBusy) {
            return;
        }

        Keyboard.hideKeyboard(this);
        crossFadeViewsWithAlpha(contentView, progressBar, true, 0.5f);
        checkoutBusy = true;
        showToolbarAlert(false, getString(R.string.checkout_toolbar_payment_method));

        if (checkout.getPayment().getPaymentMethod() instanceof AndroidPayPaymentMethod) {
            com.google.android.gms.wallet.a_2 cart = Cart.a();
            cart.b(eventCheckout.getCurrencyCode());
            // The cart total is the checkout total as a decimal string; each line carries
            // quantity, unit discounted price and line total, so 3 tickets at 12.5 give 37.5.
            cart.a(Double.toString(checkout.getTotalAmount()));

            CheckoutTicket[] tickets = checkout.getCheckoutTickets();
            for (CheckoutTicket checkoutTicket : tickets) {
                cart.a(LineItem.a()
                        .e(eventCheckout.getCurrencyCode())
                        .b(Integer.toString(checkoutTicket.getQuantity()))
                        .a(checkoutTicket.getTicketName())
                        .c(Double.toString(checkoutTicket.getDiscountedPrice()))
                        .d(Double.toString(checkoutTicket.getDiscountedPrice() * checkoutTicket.getQuantity()))
                        .a());
            }

            // maskedWallet is dereferenced here, so onAndroidPayMaskedWallet must have stored it
            // before this point.
            FullWalletRequest walletRequest = FullWalletRequest
                    .a()
                    .a(cart.a())
                    .a(maskedWallet.b())
                    .a();

            h.b.a(googleApiClient, walletRequest, 9093);
        } else {
            submitCheckout();
        }
    }

    /**
     * Saves the tag as the last used one on a background thread, opens search in list mode
     * filtered by the tag and country code, and finishes with result 6.
     */
    @Override
    public void onTagClick(final Tag tag, String countryCode) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                CaldaroApplication.setLastTag(tag.getTag());
            }
        }).start();

        new SearchActivity_$IntentBuilder_(this)
                .initialMode("ListFragment")
                .selectedTag(tag)
                .selectedCountryCode(countryCode)
                .a();

        setResult(6);
        finish();

    }
}
