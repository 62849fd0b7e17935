/*
 * Runs an event ticket checkout in a single activity that swaps step fragments into one container.
 * It records the current step in `step` and the buyer's choices in a shared `Checkout` object,
 * which the fragments read through the ICheckoutActivity getters. The checkout button normally
 * goes continueCheckout, then the current fragment's goToNextStep, then proceedCheckout.
 * proceedCheckout uses checkout.getCheckoutStep() to return to tickets, lock selected resales and
 * start a countdown, open the payment step, or submit registration. PayPal (through Braintree) and
 * Google Pay (through the Wallet PaymentsClient) run outside this screen and return to
 * proceedCheckout; Stripe and DgEcon show in-app fragments. The `loading` flag blocks navigation
 * and back presses while a request is running, and onBackPressed maps each step to the one before
 * it.
 */
package com.caldaro.android.azuki.events.event.checkout;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.braintreepayments.api.BraintreeClient;
import com.braintreepayments.api.PayPalAccountNonce;
import com.braintreepayments.api.PayPalCheckoutRequest;
import com.braintreepayments.api.PayPalClient;
import com.braintreepayments.api.PayPalListener;
import com.braintreepayments.api.UserCanceledException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.AppLocalStore;
import com.caldaro.android.azuki.AppSecureLocalStore;
import com.caldaro.android.azuki.CaldaroApplication;
import com.caldaro.android.azuki.account.AuthenticatorActivity_;
import com.caldaro.android.azuki.account.UserService;
import com.caldaro.android.azuki.checkout.data.CheckoutMetadata;
import com.caldaro.android.azuki.checkout.data.CheckoutStep;
import com.caldaro.android.azuki.analytics.AnalyticsService;
import com.caldaro.android.azuki.base.BaseActivity;
import com.caldaro.android.azuki.data.controller.CheckoutController;
import com.caldaro.android.azuki.data.controller.OnResultListener;
import com.caldaro.android.azuki.data.controller.CaldaroException;
import com.caldaro.android.azuki.data.models.AndroidPayPaymentMethod;
import com.caldaro.android.azuki.data.models.Checkout;
import com.caldaro.android.azuki.data.models.CheckoutTicket;
import com.caldaro.android.azuki.data.models.DgEconPaymentMethod;
import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.data.models.EventCheckout;
import com.caldaro.android.azuki.data.models.Form2;
import com.caldaro.android.azuki.data.models.Form2Field;
import com.caldaro.android.azuki.data.models.PayPalExpressPaymentMethod;
import com.caldaro.android.azuki.data.models.Payment;
import com.caldaro.android.azuki.data.models.PaymentMethod;
import com.caldaro.android.azuki.data.models.Pod;
import com.caldaro.android.azuki.data.models.Resale;
import com.caldaro.android.azuki.data.models.ResaleTicket;
import com.caldaro.android.azuki.data.models.Sale;
import com.caldaro.android.azuki.data.models.StripePaymentMethod;
import com.caldaro.android.azuki.data.models.TicketTransfer;
import com.caldaro.android.azuki.data.models.User;
import com.caldaro.android.azuki.data.models.checkout.googlepay.PaymentRequest;
import com.caldaro.android.azuki.data.models.checkout.googlepay.PaymentResponse;
import com.caldaro.android.azuki.data.models.checkout.googlepay.ReadyToPayRequest;
import com.caldaro.android.azuki.data.models.checkout.googlepay.TransactionInfo;
import com.caldaro.android.azuki.events.data.DiscountedTickets;
import com.caldaro.android.azuki.events.event.checkout.cart.CheckoutCartFragment;
import com.caldaro.android.azuki.events.event.checkout.cart.CheckoutCartFragment_;
import com.caldaro.android.azuki.events.event.checkout.paymentmethod.dgecon.DgEconPaymentFragment;
import com.caldaro.android.azuki.events.event.checkout.paymentmethod.stripe.CheckoutStripeFragment;
import com.caldaro.android.azuki.events.event.checkout.steps.ConfirmedEntryFragment;
import com.caldaro.android.azuki.events.event.checkout.steps.ConfirmedEntryFragment_;
import com.caldaro.android.azuki.events.event.checkout.steps.ConfirmedPendingFragment;
import com.caldaro.android.azuki.events.event.checkout.steps.ConfirmedPendingFragment_;
import com.caldaro.android.azuki.events.event.checkout.steps.PaymentMethodsDialogFragment;
import com.caldaro.android.azuki.events.event.checkout.steps.PaymentMethodsDialogFragment_;
import com.caldaro.android.azuki.events.event.checkout.steps.resales.ResalesFragment;
import com.caldaro.android.azuki.events.event.checkout.steps.resales.ResalesFragment_;
import com.caldaro.android.azuki.events.event.checkout.steps.resales.filter.ResalesFilterFragment;
import com.caldaro.android.azuki.events.event.checkout.steps.resales.filter.ResalesFilterFragment_;
import com.caldaro.android.azuki.events.event.checkout.steps.resales.filter.ResalesFilterViewModel;
import com.caldaro.android.azuki.events.event.checkout.steps.tickets.TicketsFragment;
import com.caldaro.android.azuki.events.event.checkout.steps.tickets.TicketsFragment_;
import com.caldaro.android.azuki.events.event.checkout.steps.view.CheckoutRegistrationFragment;
import com.caldaro.android.azuki.events.event.checkout.steps.view.ConfirmedPaidFragment;
import com.caldaro.android.azuki.events.event.checkout.steps.view.ConfirmedPaidFragmentAction;
import com.caldaro.android.azuki.events.event.checkout.steps.view.ConfirmedPaidFragment_BundleBuilder;
import com.caldaro.android.azuki.events.view.ExternalTicketWebviewActivity_IntentBuilder;
import com.caldaro.android.azuki.events.view.StartCheckoutErrorHandler;
import com.caldaro.android.azuki.events.view.StartCheckoutErrorHandlerKt;
import com.caldaro.android.azuki.events.viewmodel.CheckoutViewModel;
import com.caldaro.android.azuki.network.ApiError;
import com.caldaro.android.azuki.signin.options.SnsLinkConfirmationBanner;
import com.caldaro.android.azuki.ticketcheckin.DevicelessCheckinTicketActivity_;
import com.caldaro.android.azuki.tickets.webviewticket.WebviewTicketActivity_;
import com.caldaro.android.azuki.tickettransfer.TicketTransferActivity_;
import com.caldaro.android.azuki.utils.AlertDialogUtil;
import com.caldaro.android.azuki.utils.CurrencyUtil;
import com.caldaro.android.azuki.utils.Keyboard;
import com.caldaro.android.azuki.utils.RemoteConfigUtil;
import com.caldaro.android.azuki.utils.StringUtil;
import com.caldaro.android.azuki.view.model.LiveDataModel;
import com.caldaro.android.azuki.viewmodel.MeViewModel;
import com.stripe.android.model.Token;

import com.google.android.gms.wallet.Wallet;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLException;

import resource.Resource;
import timber.log.Timber;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the callback interface of each step fragment and dialog it hosts, so tickets,
 * resales, filters, payment selection, promo codes and the confirmation screens all report back to
 * this one activity. Fragments reach shared state through the ICheckoutActivity getters below
 * instead of holding their own copies.
 */
public class CheckoutActivity extends BaseActivity
        implements CheckoutFragment.ICheckoutActivity,
        CheckoutFragment.CheckoutActivityToolbarListener,
        TicketsFragment.TicketsFragmentListener,
        ResalesFragment.ResalesFragmentListener,
        ResalesFilterFragment.Listener,
        PaymentMethodsDialogFragment.OnPaymentMethodsSelectedListener,
        CheckoutPromocodeDialogFragment.OnPromocodeSubmitListener,
        ConfirmedPendingFragment.ConfirmedPendingFragmentAction,
        ConfirmedPaidFragmentAction,
        ConfirmedEntryFragment.ConfirmedEntryFragmentAction, GoogleApiClient.OnConnectionFailedListener,
        StartCheckoutErrorHandler {

    /**
     * Implemented by step fragments that must finish their own work before the checkout can
     * advance. continueCheckout calls goToNextStep and moves on only when the listener calls
     * onSuccess, so a fragment that never calls back leaves the flow where it is.
     */
    public interface OnNextListener {
        void goToNextStep(OnResultListener onResultListener);
    }

    /**
     * Signed-in user. It stays null until the MeViewModel observer set in onCreate delivers one,
     * and while it is null continueCheckout starts sign-in instead of advancing.
     */
    User me;
    /**
     * Checkout data for the event, holding the currency, payment methods, registration form,
     * resales, discounts and ticket claim. setupCheckoutView finishes the activity when it is
     * null, and most steps read it without a further check.
     */
    EventCheckout eventCheckout;
    Event event;
    /**
     * True while a step transition or submission is running. continueCheckout, proceedCheckout,
     * showCart, submitRegistration and onBackPressed all return early while it is set. Each path
     * that sets it also clears it in its callbacks.
     */
    boolean loading;
    /**
     * Stops onLoadMore from asking for a second resale page while one is still pending. It is
     * cleared only after a page that contains resales arrives.
     */
    boolean resaleRequested;
    View loadingView;
    ProgressBar progressBar;
    Toolbar toolbar;
    TextView titleView;
    TextView promocodeView;
    ImageView infoButton;
    ViewGroup resaleClockContainer;
    TextView resaleClockView;
    TextView checkoutButton;
    ViewGroup summaryContainer;
    TextView totalView;
    TextView cartCountView;
    View summaryDivider;
    TextView termsView;
    TextView disclaimerView;
    TextView streamingNoticeView;
    SnsLinkConfirmationBanner snsLinkBanner;
    /**
     * Fragment currently shown in R.id.container under the tag CURRENT_FRAGMENT. Each show method
     * replaces it, and continueCheckout checks it for OnNextListener.
     */
    Fragment currentFragment;
    /**
     * Activity-level step, numbered as in the comment in setupCheckoutView. It is separate from
     * checkout.getCheckoutStep(): proceedCheckout compares the two to decide whether a screen
     * change is needed.
     */
    int step;
    /**
     * Sale returned by submitCheckout. The confirmation steps read its status, and
     * setupCheckoutView uses it to rebuild step 4.
     */
    Sale sale;
    /**
     * Extra fields returned with the sale. The code here reads paymentURL, closeEntryDate,
     * payByDate, user_requirements and analytics from it, and each reader checks for its key
     * before use.
     */
    HashMap<String, Object> saleInfo;
    /**
     * Set in onDestroy so that setupCheckoutView does nothing once the activity is being torn
     * down.
     */
    boolean destroyed;
    /**
     * Google Pay client created in onCreate. showPaymentStep asks it isReadyToPay, and
     * startGooglePay uses it to load payment data.
     */
    PaymentsClient paymentsClient;
    PaymentMethodsDialogFragment paymentMethodsDialog;
    /**
     * Orientation recorded in onCreate and again in onPaymentMethodSelected, just before the
     * screen is fixed to portrait.
     */
    int originalOrientation;
    /**
     * Countdown for locked resales. onPause cancels it, and onResume rebuilds it from
     * checkout.getLockedUntil(), so the remaining time is always measured from the stored lock
     * time.
     */
    private CountDownTimer resaleTimer;
    CheckoutViewModel viewModel;
    /**
     * The buyer's order, shared with the fragments through getCheckoutObject. setupCheckoutView
     * and onCheckoutLoaded replace its Payment, which drops any method chosen earlier.
     */
    Checkout checkout = new Checkout();
    /**
     * Set by a successful sign-in so that the next user delivered to onUserLoaded triggers a
     * checkout reload for that user. loadEvent clears it so the reload runs once.
     */
    private boolean needsEventLoad = false;

    /**
     * Joins the two important-notes strings with a blank line and shows them in an untitled alert
     * whose button only dismisses it.
     */
    void showLiveImportantNotes() {
        AlertDialogUtil.showAlertDialog(
            this,
            "",
            getString(R.string.caldaro_live_important_notes_desc1) + "\n\n"
                    + getString(R.string.caldaro_live_importan_notes_desc2),
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            }
        );
    }

    /**
     * Builds the screen once eventCheckout and event are known. It clears the loading view, fills
     * the terms, disclaimer and streaming texts, and gives the checkout a new Payment in the
     * event's currency. Then it sets up the toolbar and opens the fragment for the current step.
     */
    void setupCheckoutView() {
        // No step can be shown without checkout data, so the activity closes instead of showing an
        // empty screen.
        if (eventCheckout == null) {
            finish();
            return;
        }

        if (destroyed) {
            return;
        }

        setLoading(loadingView, progressBar, false);

        showTermsOfService();

        showTransactionDisclaimer();

        updateStreamingNotice();

        // Replacing the Payment resets any payment method chosen earlier. Its currency comes from
        // the event checkout, the same code later used for the Google Pay and PayPal amounts.
        Payment payment = new Payment(eventCheckout.getCurrencyCode());
        checkout.setPayment(payment);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            titleView.setText(event.getName());

            // Tapping the promo code label asks the current step to refresh its checkout. When
            // currentFragment is still null, the fragment is looked up by its CURRENT_FRAGMENT
            // tag, and steps that are not a CheckoutFragment ignore the tap.
            promocodeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentFragment == null) {
                        currentFragment = getSupportFragmentManager().findFragmentByTag("CURRENT_FRAGMENT");
                    }
                    if (currentFragment != null && currentFragment instanceof CheckoutFragment) {
                        ((CheckoutFragment)currentFragment).refreshCheckout();
                    }
                }
            });
        }

        // Steps: 1 tickets, 2 payment, 3 registration, 4 confirmation, 5 resales, 6 resale filters, 7 resale countdown
        switch (step) {
            case 2:
                showPaymentStep();
                break;
            case 3:
                showRegistration();
                break;
            // Step 4 needs a sale, so without one the flow restarts at tickets. Status 2 shows the
            // paid confirmation and status 50 the pending one; any other status leaves the
            // container unchanged.
            case 4:
                if (sale == null) {
                    showTickets();
                    break;
                }
                if (sale.getStatus() == 2) {
                    showConfirmedPaid();
                    break;
                }
                if (sale.getStatus() == 50) {
                    showConfirmedPending();
                }
                break;
            // Opening the resale list from here clears the shared filter view model first, so
            // earlier filter choices do not carry over.
            case 5:
                new ViewModelProvider(this)
                        .get(ResalesFilterViewModel.class)
                        .resetFilters();
                showResales();
                break;
            case 6:
                showResaleFilterStep();
                break;
            case 7:
                showResaleFragment(false);
                break;
            // Any other value, including the initial 0 of the field, starts at tickets and logs
            // the TICKETS progress event for the event id.
            default:
                showTickets();
                AnalyticsService.INSTANCE.logCheckoutProgress(
                        CheckoutStep.TICKETS,
                        null,
                        event.getIdStr());
                break;
        }
    }

    /**
     * Called from the resale list; it opens the filter step as step 6.
     */
    @Override
    public void onCheckoutClicked() {
        showResaleFilterStep();
    }

    /**
     * Clearing the loaded resales resets the paging cursor in loadResaleTickets to 0, so the next
     * request fetches the first page again with the new filter values.
     */
    @Override
    public void onFilterApplied() {
        eventCheckout.clearResales();
        loadResaleTickets();
    }

    /**
     * Action of the checkout button. Without a user it starts sign-in for result 101 and leaves
     * the loading view up; onAccountResult later hides it or reloads the checkout. With a user, a
     * fragment that implements OnNextListener finishes its work first, and proceedCheckout runs
     * only from its onSuccess. Other fragments proceed at once.
     */
    public void continueCheckout() {
        if (me == null) {
            setLoading(loadingView, progressBar, true);
            new AuthenticatorActivity_.IntentBuilder_(this)
                    .withRequestType(1)
                    .withAccountType(getString(R.string.account_type))
                    .startForResult(101);
            return;
        }

        if (checkout == null) {
            return;
        }

        if (loading) {
            return; // already in progress
        }

        if (!checkoutButton.isEnabled()) {
            return; // checkout disabled, so don't go anywhere
        }

        Fragment frag = currentFragment;
        if (null != frag && frag instanceof OnNextListener) {
            // The flag is set before the fragment's asynchronous work so that further taps return
            // early while it runs.
            loading = true;
            OnNextListener nextListener = (OnNextListener)frag;
            setLoadingDimmed(loadingView, progressBar, true, 0.5f);
            nextListener.goToNextStep(new OnResultListener() {
                @Override
                public void onSuccess() {
                    // Cleared before proceedCheckout, which returns immediately while loading is
                    // true.
                    loading = false;
                    proceedCheckout();
                    setLoading(loadingView, progressBar, false);
                }
            });
            return;
        }
        proceedCheckout();
    }

    @Override
    public TextView getCheckoutButton() {
        return checkoutButton;
    }

    @Override
    public Checkout getCheckoutObject() {
        return this.checkout;
    }

    @Override
    public Context getContext() {
        return CheckoutActivity.this;
    }

    @Override
    public Event getEvent() {
        return this.event;
    }

    @Override
    public EventCheckout getEventCheckout() {
        return this.eventCheckout;
    }

    @Override
    public int getEventId() {
        return this.event.getId();
    }

    /**
     * Returns a new empty Intent when the platform has none, so callers can read extras without a
     * null check.
     */
    @Override
    public Intent getIntent() {
        Intent intentSuper = super.getIntent();
        if (intentSuper == null) {
            return new Intent();
        }
        return intentSuper;
    }

    @Override
    public User getMe() {
        return this.me;
    }

    @Override
    public Sale getSale() {
        return this.sale;
    }

    /**
     * Fragments set the info button's visibility through this; the null check covers calls made
     * before the views are bound.
     */
    @Override
    public void setCheckoutActivityInfoButton(int visibility) {
        if (infoButton != null) {
            infoButton.setVisibility(visibility);
        }
    }

    /**
     * Step 1: shows TicketsFragment with a title that depends on whether the event is a lottery.
     * It also clears any chosen payment method and shows the running total.
     */
    void showTickets() {
        String showingTicketTypeTitle = getString(R.string.checkout_tickets_page_title);
        String titleText = event.isLottery() ? getString(R.string.apply_ticket_upper) : showingTicketTypeTitle;
        titleView.setText(titleText);

        infoButton.setVisibility(View.GONE);
        resaleClockContainer.setVisibility(View.GONE);

        currentFragment = TicketsFragment_.builder().build();
        // commitAllowingStateLoss lets the swap go through after state is saved. If the
        // transaction still throws IllegalStateException, the method returns before step, payment
        // and summary are updated.
        try {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, currentFragment, "CURRENT_FRAGMENT").commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            return;
        }
        step = 1;

        // Reset payment
        if (checkout != null) {
            // Clearing the method matters for the next payment step: showPaymentStep reopens a
            // chosen method directly, so without this the user would skip the method list.
            Payment payment = checkout.getPayment();
            if (payment != null) {
                payment.setPaymentMethod(null);
            }
        }

        summaryContainer.setVisibility(View.VISIBLE);
        totalView.setText(checkout.formatTotal(this));
        summaryDivider.setVisibility(View.VISIBLE);

        // Screen-view logging is done on a separate thread so the analytics call does not run on
        // the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (CheckoutActivity.this == null) {
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("screenName", "Checkout Tickets");

                AnalyticsService.logScreenView(bundle);
            }
        }).start();
    }

    /**
     * Puts the cart on top of the current step instead of replacing it. The step fragment is only
     * hidden, and the transaction goes on the back stack under CartFragment. onBackPressed looks
     * for that tag and returns through backToStep, which pops the cart and shows the hidden step
     * again.
     */
    void showCart() {
        if (loading) {
            return; // Block action when loading
        }

        Keyboard.hide(this);
        CheckoutCartFragment checkoutFragment = CheckoutCartFragment_.builder().withCheckout(checkout).build();
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container, checkoutFragment, "CartFragment")
                .hide(currentFragment)
                .addToBackStack("CartFragment")
                .setReorderingAllowed(true)
                .commit();

        titleView.setText(R.string.checkout_cart);
        summaryDivider.setVisibility(View.VISIBLE);
        summaryContainer.setVisibility(View.VISIBLE);
        checkoutButton.setVisibility(View.GONE);
        infoButton.setVisibility(View.GONE);

        hideCartBadge();
    }

    void goBack() {
        onBackPressed();
    }

    /**
     * Opens the cart only when the total is visible, which is the case on the steps that show the
     * summary.
     */
    void showCartIfSummaryVisible() {
        if (totalView.getVisibility() == View.VISIBLE) {
            showCart();
        }
    }

    /**
     * Handles the sign-in started by continueCheckout. On success it marks the checkout for reload
     * and asks MeViewModel to fetch the user; the observer set in onCreate then passes the user to
     * onUserLoaded, which reloads. On any other result only the loading view shown before sign-in
     * is removed.
     */
    protected void onAccountResult(int resultCode) {
        if (resultCode == RESULT_OK) {
            needsEventLoad = true;
            new ViewModelProvider(this).get(MeViewModel.class).get();
        } else {
            setLoading(loadingView, progressBar, false);
        }
    }

    /**
     * Empty deliveries are ignored, so a null user never overwrites me. Each real delivery
     * prefills the checkout, and a delivery that follows sign-in also reloads the event checkout.
     */
    private void onUserLoaded(LiveDataModel<User> m) {
        if (m == null || m.value == null) {
            return;
        }

        me = m.value;
        applyUserToCheckout();

        if (needsEventLoad) {
            loadEvent();
        }
    }

    /**
     * Prefills email and full name from the user and records the registration form id.
     * eventCheckout must already be set, because it is read without a null check.
     */
    private void applyUserToCheckout() {
        if (me != null) {
            checkout.setEmail(me.getEmail());
            checkout.setFullName(me.getFullname());
        }
        Form2 form = eventCheckout.getForm2();
        if (form != null) {
            checkout.setForm2Id(form.getId());
        }
    }

    /**
     * Copies the TRANSFERS parcelables one by one into a typed array, because a Parcelable[]
     * cannot be cast to TicketTransfer[] as a whole. A cancelled or empty result leaves the
     * checkout's transfers unchanged. Any exception, such as null data or an element of another
     * type, is caught and ignored.
     */
    void onTicketTransferResult(int resultCode, Intent data) {
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        try {
            Parcelable[] objects = data.getParcelableArrayExtra("TRANSFERS");

            if (objects != null && objects.length > 0) {
                int length = objects.length;
                TicketTransfer[] transfers = new TicketTransfer[length];
                for (int i = 0; i < length; i++) {
                    transfers[i] = (TicketTransfer) objects[i];
                }
                this.checkout.setTransfers(transfers);
            }

        } catch (Exception e) { }
    }

    /**
     * Handles the Google Pay sheet opened by startGooglePay. The PaymentData JSON is parsed with
     * Gson into PaymentResponse to reach the tokenization token. That token is itself JSON for a
     * Stripe token, whose id is stored in the payment data under stripeToken before the flow
     * continues through proceedCheckout.
     */
    void onGooglePayResult(int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            Timber.e("Android payment unsuccessful - error: " + resultCode);
            return;
        }

        setLoadingDimmed(loadingView, progressBar, true, 0.5f);
        // Marks the payment step before advancing, so that proceedCheckout reaches onPaymentStep
        // with step 2 and a chosen method, and moves on to registration.
        step = 2;

        PaymentData paymentData = PaymentData.getFromIntent(data);

        try {
            String json = paymentData.toJson();

            String stripeToken = new Gson().fromJson(json, PaymentResponse.class)
                    .getPaymentMethodData()
                    .getTokenizationData()
                    .getToken();

            JSONObject stripeTokenJsonObject = null;
            try {
                stripeTokenJsonObject = new JSONObject(stripeToken);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
            Token token = Token.fromJson(stripeTokenJsonObject);

            // When no Stripe token can be built, loading is cleared and a toast is shown, leaving
            // the user on the current screen so they can choose again.
            if (token == null) {
                Timber.e("Couldn't parse a JSON token to a Stripe token.");
                loading = false;
                setLoading(loadingView, progressBar, false);

                Toast.makeText(this, "Couldn't parse a JSON token to a Stripe token.", Toast.LENGTH_LONG).show();
                return;
            }

            String stripeTokenId = token.getId();

            Payment payment = checkout.getPayment();
            PaymentMethod method = null;
            if (payment != null) {
                method = payment.getPaymentMethod();
            }

            // Normally the method chosen earlier is an AndroidPayPaymentMethod and only receives
            // the token. With no chosen method, the first AndroidPayPaymentMethod in the event's
            // list is applied and receives it. If a method of another type is already chosen, no
            // token is stored.
            if (payment != null && method != null) {
                if (method instanceof AndroidPayPaymentMethod) {
                    ((AndroidPayPaymentMethod)method).setGpayResult(true);
                    payment.putData("stripeToken", stripeTokenId);
                }
            } else {
                PaymentMethod[] paymentMethods = eventCheckout.getPaymentMethods();
                for (PaymentMethod m : paymentMethods) {
                    if (m instanceof AndroidPayPaymentMethod) {
                        ((AndroidPayPaymentMethod)m).setGpayResult(true);
                        checkout.applyPaymentMethod(m, null);
                        checkout.getPayment().putData("stripeToken", stripeTokenId);
                        break;
                    }
                }
            }
            setLoading(loadingView, progressBar, false);
            proceedCheckout();
        } catch (Exception e) {
            setLoading(loadingView, progressBar, false);
            AlertDialogUtil.showError(this, e);
        }
    }

    /**
     * Applies a checkout fetched after sign-in. It creates a new Payment in its currency and
     * records the form id, then runs continueCheckout again, which now has a user and can advance.
     */
    private void onCheckoutLoaded(EventCheckout basicCheckout) {
        this.eventCheckout = basicCheckout;
        Payment payment = new Payment(basicCheckout.getCurrencyCode());
        checkout.setPayment(payment);
        Form2 form2 = basicCheckout.getForm2();
        if (null != form2) {
            this.checkout.setForm2Id(form2.getId());
        }

        this.continueCheckout();

        setLoading(this.loadingView, this.progressBar, false);
    }

    /**
     * handleError is tried first, and when it returns true nothing more happens. Otherwise the
     * shared checkout error handler shows the error, and its dialog button closes the activity
     * through closeOnDialog.
     */
    private void handleCheckoutError(Throwable throwable) {
        if (handleError(throwable)) {
            return;
        }
        setLoading(loadingView, progressBar, false);
        StartCheckoutErrorHandlerKt.handleCheckoutError(this, throwable, null, (dialog, which) -> closeOnDialog(dialog, which));
    }

    private void closeOnDialog(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * Stores the PayPal nonce in the payment data under paypalNonce and advances. A null nonce,
     * checkout or payment stops here without touching the loading view; the PayPal listener that
     * calls this resets it right afterwards.
     */
    void onPayPalSuccess(PayPalAccountNonce nonce) {
        if (nonce == null) {
            return;
        }

        Checkout checkout = this.getCheckoutObject();
        if (checkout == null) {
            Timber.e("checkout was null after successful PayPal payment.");
            return;
        }

        Payment payment = checkout.getPayment();
        if (payment == null) {
            Timber.e("payment was null after successful PayPal payment.");
            return;
        }

        payment.putData("paypalNonce", nonce.getString());

        this.proceedCheckout();
    }

    /**
     * This method should match CheckoutActivity#continueCheckout
     */
    void proceedCheckout() {
        if (loading) {
            return; // Prevent from going to next step during loading
        }

        if (step == 3) {
            // Registration form is submitted to do final action
            submitRegistration();
            return;
        }

        // The network check comes after the registration branch, so a submission from step 3 is
        // not blocked by it.
        if (!CaldaroApplication.isNetworkConnected()) {
            Toast.makeText(this, R.string.network_is_unavailable_try_again_when_connected, Toast.LENGTH_LONG).show();
            return;
        }

        // The model's step decides the target. At 0 nothing happens; at 1 the user goes back to
        // tickets unless already there. Higher values continue to resale locking or the payment
        // logic.
        int checkoutStep = checkout.getCheckoutStep();
        if (checkoutStep == 0) {
            return;
        }
        if (checkoutStep == 1 && step != 1) {
            showTickets();
            return;
        }

        // if resale ticket is selected, get locked resales
        HashMap<Integer, Resale> resales = checkout.getCheckoutResales();
        if (resales == null || resales.size() <= 0) {
            // No resales to get locked
            resaleClockContainer.setVisibility(View.GONE);
            onPaymentStep(checkoutStep);
        } else {
            // Resales are locked only when leaving the resale list (step 5). From any other step
            // the payment logic runs without a lock request.
            if (5 == step) {
                setLoadingDimmed(loadingView, progressBar, true, 0.5f);
                Integer[] resaleIds = resales.keySet().toArray(new Integer[0]);
                disposables.add(
                    CheckoutController.lockResales(event.getId(), resaleIds)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Pair<Resale[], HashMap<String, Object>>>() {
                        @Override
                        public void accept(Pair<Resale[], HashMap<String, Object>> response) {
                            // Success getting locked resales
                            HashMap<String, Object> info = response.second;
                            if (null != info && info.get("unlock_at") != null) {
                                // Show countdown clock
                                int unixTimestamp = (Integer) info.get("unlock_at");
                                checkout.setLockedUntil(unixTimestamp * 1000L); // Convert to millisecond
                                resaleClockContainer.setVisibility(View.VISIBLE);
                                infoButton.setVisibility(View.GONE);

                                // The countdown starts from the stored lock time, and the
                                // read-only locked view (step 7) replaces the list. A response
                                // without unlock_at is handled as a failed lock: a toast is shown
                                // and the flow returns to tickets.
                                startResaleCountdown(checkout.getLockedUntil());

                                showResaleFragment(false);
                            } else {
                                Toast.makeText(CheckoutActivity.this, R.string.something_went_wrong_please_try_again_later, Toast.LENGTH_LONG).show();
                                showTickets();
                            }
                            setLoading(loadingView, progressBar, false);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // handleError is tried first; otherwise the server message is shown as
                            // a toast and the flow goes back to tickets.
                            if (handleError(throwable)) {
                                return;
                            }
                            Toast.makeText(CheckoutActivity.this, throwable.getMessage(), Toast.LENGTH_LONG).show();
                            showTickets();
                            setLoading(loadingView, progressBar, false);
                        }
                    })
                );
            } else {
                onPaymentStep(checkoutStep);
            }
        }
    }

    /**
     * At model step 2, a method already chosen while on the payment step moves on to registration,
     * and otherwise the payment step opens. At model step 3 registration opens unless it is
     * already showing. Both branches log begin-checkout analytics; other model steps do nothing
     * here.
     */
    private void onPaymentStep(int checkoutStep) {
        if (checkoutStep == 2) {
            Payment payment = checkout.getPayment();
            payment.getPaymentMethod();
            if (payment.hasPaymentMethod() && step == 2) {
                showRegistration();
            } else {
                showPaymentStep();
            }
            trackChooseTicketsContinue();
        } else if (checkoutStep == 3 && step != 3) {
            showRegistration();
            trackChooseTicketsContinue();
        }
    }

    /**
     * Posts the order with the stored event password, the event's pod id (0 when there is no pod)
     * and the ticket claim. On success it keeps the sale and saleInfo, chooses the confirmation
     * screen, restores orientation, copies the entered name and email onto the user from
     * UserService, and sets local flags so ticket lists reload. Errors are mapped to messages
     * through ApiError.
     */
    void submitCheckout() {
        // Keep the orientation fixed while the checkout is submitted
        int orientation = getRequestedOrientation();
        // The previous orientation is read first so that both the success and the error callbacks
        // can restore it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        Pod pod = event.getPod();
        String accessToString = AppSecureLocalStore.getString(this, "EVENT_PASSWORD", event.getId());
        disposables.add(
            CheckoutController.submitCheckout(event.getId(), accessToString, pod == null ? 0 : pod.getId(), checkout, eventCheckout.getTicketClaim())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                new Consumer<Pair<Sale, HashMap<String, Object>>>() {
                    @Override
                    public void accept(Pair<Sale, HashMap<String, Object>> saleResponse) {
                        // Clears the flag set by submitRegistration, so back presses work again on
                        // the confirmation screen.
                        loading = false;
                        sale = saleResponse.first;
                        saleInfo = saleResponse.second;

                        // In this callback lottery events get the entry confirmation whatever the
                        // sale status. Other sales show paid for status 2 and pending for status
                        // 50; any other status leaves the registration screen in place.
                        if (event.isLottery()) {
                            showConfirmationEntryFree();
                        } else if (sale.getStatus() == 2) {
                            showConfirmedPaid();
                        } else if (sale.getStatus() == 50) {
                            showConfirmedPending();
                        }
                        setLoading(loadingView, progressBar, false);

                        setRequestedOrientation(orientation);

                        // Copies the name and email the buyer entered onto the user object
                        // returned by UserService.
                        User currentUser = UserService.getInstance().toLegacyUser();
                        currentUser.setFullname(checkout.getFullName());
                        currentUser.setEmail(checkout.getEmail());

                        // Set flags to enable re-fetching tickets
                        AppLocalStore.putString(CheckoutActivity.this, "HAS_NEW_TICKET" + me.getIdStr(), "true");
                        AppLocalStore.putString(CheckoutActivity.this, "SHOULD_UPDATE_MY_TICKETS", "true");
                        AppLocalStore.putString(CheckoutActivity.this, "SHOULD_UPDATE_TICKET" + event.getIdStr(), "true");
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (handleError(throwable)) {
                            return;
                        }

                        // Only CaldaroException carries an error code to map. Any other throwable
                        // goes to the generic error dialog.
                        if (throwable instanceof CaldaroException) {
                            String errorMessage = throwable.getMessage() != null ? throwable.getMessage() : getString(R.string.c_generic_error_message);
                            // These errors show their own alert that closes the checkout
                            boolean closingAlertShown = false;

                            int errCode = ((CaldaroException)throwable).getErrorCode();
                            // Codes that ApiError does not know fall back to UNKNOWN, which takes
                            // the default branch and keeps the server's message or the generic
                            // one.
                            ApiError error = ApiError.fromCode(errCode);
                            if (null == error) {
                                error = ApiError.UNKNOWN;
                            }
                            switch (error) {
                                case NO_TICKETS_AVAILABLE:
                                    errorMessage = getString(R.string.c_ticket_not_available);
                                    showErrorAlert(errorMessage);
                                    closingAlertShown = true;
                                    break;

                                case FORBIDDEN:
                                    errorMessage = throwable.getMessage();
                                    showErrorAlert(errorMessage);
                                    closingAlertShown = true;
                                    break;

                                case BAD_REQUEST:
                                    // A plain "Bad Request" is a system error, anything else means the email is already registered
                                    if (errorMessage.equals("Bad Request")) {
                                        errorMessage = getString(R.string.c_system_error);
                                    } else {
                                        errorMessage = getString(R.string.c_email_already_registered);
                                    }
                                    break;

                                default:
                                    break;
                            }
                            // Errors that do not close the checkout get an alert that only
                            // dismisses, so the user stays on registration.
                            if (!closingAlertShown) {
                                AlertDialogUtil.showAlertDialog(
                                    CheckoutActivity.this,
                                    "",
                                    errorMessage,
                                    (dialog, which) -> {
                                        dialog.cancel();
                                    }
                                );
                            }
                        } else {
                            AlertDialogUtil.showError(CheckoutActivity.this, throwable);
                        }

                        // After any error not taken by handleError, loading and orientation are
                        // reset and the registration fragment is told to retry. submitCheckout is
                        // only reached from step 3 through submitRegistration, so currentFragment
                        // is the registration fragment here.
                        loading = false;
                        setLoading(loadingView, progressBar, false);
                        setRequestedOrientation(orientation);
                        ((CheckoutRegistrationFragment)currentFragment).retryCheckout();
                    }
                }
            )
        );
    }

    /**
     * Shows the message in an untitled alert whose button ends the checkout through
     * closeWithResult.
     */
    private void showErrorAlert(String message) {
        AlertDialogUtil.showAlertDialog(
            CheckoutActivity.this,
            "",
            message,
            (dialog, which) -> {
                closeWithResult(dialog, which);
            }
        );
    }

    /**
     * Closes the checkout with result code 6, the same code used by the confirmation and
     * payment-details exits.
     */
    private void closeWithResult(DialogInterface dialog, int which) {
        setResult(6);
        finish();
    }

    /**
     * Step 3: shows CheckoutRegistrationFragment with the sign-in link banner, and hides the
     * summary and checkout button. It then logs the screen view and REGISTRATION progress together
     * with the number of form fields.
     */
    void showRegistration() {
        snsLinkBanner.show();
        summaryContainer.setVisibility(View.GONE);
        summaryDivider.setVisibility(View.GONE);

        checkoutButton.setVisibility(View.GONE);

        titleView.setText(R.string.checkout_attendee_registration);
        infoButton.setVisibility(View.VISIBLE);

        currentFragment = new CheckoutRegistrationFragment();
        updateCartBadge();
        try {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, currentFragment, "CURRENT_FRAGMENT").commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            return;
        }
        step = 3;

        // The count is 0 when there is no event checkout, no form or no schema. The count is taken
        // on the UI thread before the logging thread starts.
        int formFieldCount = 0;
        final EventCheckout loadedCheckout = eventCheckout;
        if (loadedCheckout != null) {
            Form2 form2 = loadedCheckout.getForm2();
            if (form2 != null) {
                Form2Field[] fields = form2.getSchema();
                if (fields != null) {
                    formFieldCount = fields.length;
                }
            }
        }

        // Converted to text for the progress event, so a schema of 4 fields is logged as "4".
        final String fieldCountText = Integer.toString(formFieldCount);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (CheckoutActivity.this == null) {
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("screenName", "Checkout Registration");

                AnalyticsService.logScreenView(bundle);
                AnalyticsService.INSTANCE.logCheckoutProgress(
                        CheckoutStep.REGISTRATION,
                        fieldCountText,
                        event.getIdStr());
            }
        }).start();
    }

    /**
     * Only acts on the tickets step. Changing a regular ticket quantity clears any selected
     * resales, mirroring onResaleSelected(int), which clears regular tickets. It then shows the
     * updated total.
     */
    @Override
    public void onTicketQuantityChanged(int totalQuantity, String ticketName, double price, double totalAmount, int plusOrMinus) {
        if (checkout == null || step != 1) {
            return;
        }

        // reset checked resales
        HashMap<Integer, Resale> resales = checkout.getCheckoutResales();
        if (resales != null && resales.size() > 0) {
            resales.keySet().toArray(new Integer[0]);

            checkout.setCheckoutResales(new HashMap<Integer, Resale>());
        }

        summaryContainer.setVisibility(View.VISIBLE);
        totalView.setText(checkout.formatTotal(this));
        summaryDivider.setVisibility(View.VISIBLE);
    }

    /**
     * Moving to resale tickets empties the cart of regular tickets, with a toast when there were
     * any. It then clears loaded resales and filters and loads the first resale page.
     */
    @Override
    public void onResaleSelected(int ticketId) {
        CheckoutTicket[] checkoutTickets = checkout.getCheckoutTickets();
        if (checkoutTickets != null && checkoutTickets.length > 0) {
            checkout.clearCheckoutTickets();
            Toast.makeText(this, R.string.tickets_in_cart_was_removed, Toast.LENGTH_SHORT).show();
        }
        eventCheckout.clearResales();
        new ViewModelProvider(this).get(ResalesFilterViewModel.class).resetFilters();
        loadResaleTickets();
    }

    /**
     * Routes result 9191 to the ticket transfer handler and 9096, the code startGooglePay passes
     * to AutoResolveHelper, to the Google Pay handler. Other request codes go to the superclass.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        if (requestCode == 9191) {
            onTicketTransferResult(resultCode, data);
        } else if (requestCode == 9096) {
            onGooglePayResult(resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Fetches the checkout again for the signed-in user with the event password stored for this
     * event. Success goes to onCheckoutLoaded and failure to handleCheckoutError. The flag is
     * cleared first, so later user deliveries do not start another fetch.
     */
    private void loadEvent() {
        needsEventLoad = false;

        String password = AppSecureLocalStore.getString(this, "EVENT_PASSWORD", event.getId());
        disposables.add(
        CheckoutController.getCheckout(event.getId(), password, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<EventCheckout>() {
                            @Override
                            public void accept(EventCheckout eventCheckout) {
                                onCheckoutLoaded(eventCheckout);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                handleCheckoutError(throwable);
                            }
                        }
                )
        );
    }

    /**
     * Step 2 entry. A method already chosen reopens directly: Stripe and DgEcon get their titles
     * and forms again, while Google Pay and PayPal, whose flows run outside this screen, send the
     * user back to tickets. Without a chosen method the list is offered, after asking Google Pay
     * whether it can be added when the Stripe method allows it.
     */
    void showPaymentStep() {
        if (eventCheckout == null) {
            return;
        }

        if (checkout != null) {
            Payment payment = checkout.getPayment();
            if (payment.hasPaymentMethod()) {
                PaymentMethod method = payment.getPaymentMethod();
                if (method instanceof DgEconPaymentMethod) {
                    titleView.setText(R.string.cvs_checkout);
                } else if (method instanceof AndroidPayPaymentMethod || method instanceof PayPalExpressPaymentMethod) {
                    showTickets();
                    return;
                } else if (method instanceof StripePaymentMethod) {
                    titleView.setText(R.string.cc_checkout);
                }
                selectPaymentMethod(method);
                return;
            }
        }

        // Only the first StripePaymentMethod is checked. Its android_pay_enabled metadata must be
        // exactly "true"; otherwise the loop ends and the server's list is shown as it is.
        final PaymentMethod[] paymentMethods = eventCheckout.getPaymentMethods();

        // Check if Google Pay became available
        for (PaymentMethod method : paymentMethods) {
            if (method instanceof StripePaymentMethod) {
                Map<String, String> methodMetadata = method.getMetadata();
                if (methodMetadata != null) {
                    String androidPayEnabled = methodMetadata.get("android_pay_enabled");
                    if (androidPayEnabled != null && androidPayEnabled.equals("true")) {

                        setLoadingDimmed(loadingView, progressBar, true, 0.5f);

                        ReadyToPayRequest readyToPayRequest = new ReadyToPayRequest();

                        // The app's ReadyToPayRequest model is turned into JSON with Gson and
                        // parsed by the Wallet API, so its field names must follow the Google Pay
                        // request JSON.
                        IsReadyToPayRequest isReadyToPayRequest = IsReadyToPayRequest.fromJson(new Gson().toJson(readyToPayRequest));

                        // The answer arrives asynchronously. The dimmed loading view stays up
                        // until onReadyToPayResult removes it.
                        paymentsClient.isReadyToPay(isReadyToPayRequest).addOnCompleteListener(task -> onReadyToPayResult(paymentMethods, task));

                        return;
                    }
                }

                break;
            }
        }

        showPaymentMethods(paymentMethods);
    }

    /**
     * When Google Pay is ready, an AndroidPayPaymentMethod built from the Stripe method is added
     * as the last option and stored back on eventCheckout, so later steps see it. For example,
     * [Stripe, DgEcon] becomes [Stripe, DgEcon, AndroidPay]. A false answer or an ApiException
     * shows the original list.
     */
    private void onReadyToPayResult(PaymentMethod[] paymentMethods, Task<Boolean> task) {
        setLoading(loadingView, progressBar, false);
        try {
            if (task.getResult(ApiException.class)) {
                Timber.d("Google Pay isReadyToPay:true");

                // Offer Google Pay next to the server's payment methods
                PaymentMethod[] allPaymentMethods = new PaymentMethod[paymentMethods.length + 1];
                StripePaymentMethod stripePaymentMethod = null;
                for (int i = 0; i < paymentMethods.length; i++) {
                    allPaymentMethods[i] = paymentMethods[i];
                    if (paymentMethods[i] instanceof StripePaymentMethod) {
                        stripePaymentMethod = (StripePaymentMethod)paymentMethods[i];
                    }
                }
                allPaymentMethods[paymentMethods.length] = new AndroidPayPaymentMethod(stripePaymentMethod);

                eventCheckout.setPaymentMethods(allPaymentMethods);

                showPaymentMethods(allPaymentMethods);
            } else {
                showPaymentMethods(paymentMethods);
            }
        } catch (ApiException exception) {
            exception.printStackTrace();

            showPaymentMethods(paymentMethods);
        }
    }

    /**
     * Two or more methods open the selection dialog, with orientation locked until a choice is
     * made. Exactly one method is selected without asking. With none, a lottery event goes
     * straight to registration and any other event stays where it is.
     */
    void showPaymentMethods(PaymentMethod[] paymentMethods) {
        if (paymentMethods.length > 1) {
            // Stop orientation changes while dialog is in progress
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

            paymentMethodsDialog = PaymentMethodsDialogFragment_.builder()
                    .withPaymentMethods(paymentMethods)
                    .withCheckout(checkout)
                    .withEventCheckout(eventCheckout)
                    .build();

            paymentMethodsDialog.show(getSupportFragmentManager(), "PaymentMethodsDialogFragment");
        } else if (paymentMethods.length == 1) {
            selectPaymentMethod(paymentMethods[0]);
        } else if (event.isLottery()) {
            showRegistration();
        }
    }

    /**
     * Version for fragments: it also sets the loading flag, which the three-argument form does
     * not, so navigation is blocked while the view is shown.
     */
    @Override
    public void setLoading(boolean l) {
        setLoading(loadingView, progressBar, l);
        loading = l;
    }

    @Override
    public void onDiscoverEvents() {
        setResult(11);
        finish();
    }

    /**
     * Opens the paymentURL from saleInfo in an external viewer, logs the screen view, and closes
     * the checkout with result 6. Without saleInfo or that URL nothing happens.
     */
    @Override
    public void onViewPaymentDetails() {
        if (saleInfo == null) {
            return;
        }
        Object urlObj = saleInfo.get("paymentURL");
        if (urlObj == null) {
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putString("screenName", "Checkout DgEcon PaymentDetails");

                AnalyticsService.logScreenView(bundle);
            }
        }).start();

        String url = (String)urlObj;

        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
        setResult(6);
        finish();
    }

    /**
     * Lottery confirmation. The summary is hidden first, but the rest runs only when saleInfo
     * holds closeEntryDate; without it the previous fragment stays in the container.
     */
    void showConfirmationEntryFree() {
        summaryContainer.setVisibility(View.GONE);
        summaryDivider.setVisibility(View.GONE);
        if (saleInfo == null) {
            return;
        }
        Object closeEntryDateObj = saleInfo.get("closeEntryDate");
        if (closeEntryDateObj == null) {
            return;
        }

        titleView.setText(R.string.thank_you);
        infoButton.setVisibility(View.GONE);
        resaleClockContainer.setVisibility(View.GONE);
        checkoutButton.setVisibility(View.GONE);
        hideCartBadge();

        final String closeEntryDate = (String)closeEntryDateObj;
        currentFragment = ConfirmedEntryFragment_.builder()
                .withCloseEntryDate(closeEntryDate)
                .build();
        step = 4;
        try {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, currentFragment, "CURRENT_FRAGMENT").commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            return;
        }
    }

    /**
     * Paid confirmation. The fragment's reviewApp argument is read from saleInfo at
     * user_requirements, then optional, then reviewApp. When that key is absent the value is
     * false, and a missing map or wrong type on the path throws, is caught and logged, and also
     * gives false.
     */
    void showConfirmedPaid() {
        summaryContainer.setVisibility(View.GONE);
        summaryDivider.setVisibility(View.GONE);
        if (sale == null) {
            return;
        }

        titleView.setText(R.string.thank_you);
        infoButton.setVisibility(View.GONE);
        resaleClockContainer.setVisibility(View.GONE);
        checkoutButton.setVisibility(View.GONE);

        ConfirmedPaidFragment_BundleBuilder builder = new ConfirmedPaidFragment_BundleBuilder();
        try {
            if (null != saleInfo && saleInfo.containsKey("user_requirements")) {
                Map user_requirements = (Map) saleInfo.get("user_requirements");
                Map optional = (Map) user_requirements.get("optional");
                builder.reviewApp((Boolean)optional.get("reviewApp"));
            } else {
                builder.reviewApp(false);
            }
        } catch (Throwable e) {
            builder.reviewApp(false);
            Timber.e(e);
        }

        // step is set to 4 before the commit, so onBackPressed closes the activity from this
        // screen with result 6.
        currentFragment = new ConfirmedPaidFragment();
        currentFragment.setArguments(builder.get());
        step = 4;
        hideCartBadge();
        trackScreen("Checkout ConfirmedPaid");

        try {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, currentFragment, "CURRENT_FRAGMENT").commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            return;
        }
    }

    /**
     * Pending confirmation. It needs a sale and a payByDate in saleInfo, and the date string is
     * passed to the fragment unchanged; if either is missing only the summary is hidden.
     */
    void showConfirmedPending() {
        summaryContainer.setVisibility(View.GONE);
        summaryDivider.setVisibility(View.GONE);
        if (sale == null) {
            return;
        }

        if (saleInfo == null) {
            return;
        }
        Object payByDateObj = saleInfo.get("payByDate");
        if (payByDateObj == null) {
            return;
        }

        titleView.setText(R.string.thank_you);
        infoButton.setVisibility(View.GONE);
        resaleClockContainer.setVisibility(View.GONE);
        checkoutButton.setVisibility(View.GONE);

        final String payByDate = (String)payByDateObj;
        currentFragment = ConfirmedPendingFragment_.builder()
                .withPayByDate(payByDate)
                .build();
        step = 4;
        hideCartBadge();
        trackScreen("Checkout ConfirmedPending");

        try {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, currentFragment, "CURRENT_FRAGMENT").commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            return;
        }
    }

    /**
     * Opens ticket transfer for the user and event, started for result 23.
     */
    @Override
    public void onSplitTicketsClick() {
        new TicketTransferActivity_.IntentBuilder_(this)
            .withUser(me)
            .withEvent(event)
            .startForResult(23);
    }

    /**
     * Opens the web ticket view or the device check-in view, depending on the event. If starting
     * the chosen screen throws, the web view is started instead. Then the new-ticket flag for this
     * user is removed and the checkout closes with result 6.
     */
    @Override
    public void onViewTicketsClick() {
        try {
            if (event.isWebviewTicket()) {
                new WebviewTicketActivity_
                        .IntentBuilder_(CheckoutActivity.this)
                        .eventId(event.getId())
                        .start();
            } else {
                new DevicelessCheckinTicketActivity_.IntentBuilder_(CheckoutActivity.this)
                        .setEventId(event.getId())
                        .setUser(me)
                        .start();
            }
        } catch (Exception e) {
            Timber.e(e, e.getMessage());
            new WebviewTicketActivity_.IntentBuilder_(CheckoutActivity.this)
                    .eventId(event.getId())
                    .start();
        }

        AppLocalStore.remove(CheckoutActivity.this, "HAS_NEW_TICKET" + me.getIdStr());

        setResult(6);
        finish();
    }

    /**
     * Closes this checkout and opens the external web checkout for the same event and user.
     */
    @Override
    public void onCheckoutWebOnly() {
        finish();
        launchActivity(new ExternalTicketWebviewActivity_IntentBuilder(CheckoutActivity.this).setEventId(event.getIdStr()).setUser(me).get());
    }

    /**
     * Records the method and sets step 2; when there is no Payment, applyPaymentMethod is used
     * instead. PayPal and Google Pay hand off to their own flows and come back through
     * onPayPalSuccess or onActivityResult. Stripe and DgEcon show their own fragment, and an
     * instance of the same type already showing is kept instead of replaced.
     */
    void selectPaymentMethod(PaymentMethod selection) {
        step = 2;

        Payment payment = checkout.getPayment();
        if (payment == null) {
            checkout.applyPaymentMethod(selection, null);
        } else {
            payment.setPaymentMethod(selection);
        }

        if (selection instanceof PayPalExpressPaymentMethod) {
            startPayPalExpress(selection);
            this.trackPaymentScreen();
            return;
        }

        boolean isGooglePay = selection instanceof AndroidPayPaymentMethod;
        if (isGooglePay) {
            startGooglePay(selection);
            return;
        }

        updateCartBadge();
        infoButton.setVisibility(View.VISIBLE);
        summaryContainer.setVisibility(View.GONE);
        summaryDivider.setVisibility(View.GONE);

        if (isGooglePay) {
            setLoading(loadingView, progressBar, false);
            this.proceedCheckout();
            this.trackPaymentScreen();
            return;
        } else if (selection instanceof StripePaymentMethod) {
            snsLinkBanner.show();
            titleView.setText(R.string.c_billing_title);
            // Returning here keeps the current Stripe form as it is; the fragment swap and the
            // screen tracking below are skipped.
            if (this.currentFragment instanceof CheckoutStripeFragment) {
                return;
            }
            this.currentFragment = new CheckoutStripeFragment();
        } else if (selection instanceof DgEconPaymentMethod) {
            snsLinkBanner.show();
            titleView.setText(R.string.checkout_dgecon_label);
            checkoutButton.setVisibility(View.GONE);
            if (this.currentFragment instanceof DgEconPaymentFragment) {
                return;
            }

            this.currentFragment = new DgEconPaymentFragment();
            // The DgEcon total shown includes the method's add-on fee when it has one.
            showPaymentFee(selection);
        }

        if (currentFragment != null) {
            try {
                getSupportFragmentManager().beginTransaction().replace(R.id.container, currentFragment, "CURRENT_FRAGMENT").commitAllowingStateLoss();
            } catch (IllegalStateException e) {
                return;
            }
        }

        this.trackPaymentScreen();
    }

    private void hideCartBadge() {
        if (cartCountView == null) {
            return;
        }
        cartCountView.setVisibility(View.GONE);
    }

    /**
     * Adds the regular ticket quantities to the attendance quantity of each selected resale. For
     * example, 2 tickets plus one resale of 3 shows 5. The badge is only made visible here;
     * hideCartBadge is what hides it.
     */
    private void updateCartBadge() {
        if (cartCountView == null) {
            return;
        }
        if (checkout == null) {
            return;
        }
        CheckoutTicket[] tickets = checkout.getCheckoutTickets();
        int quantity = 0;
        for (CheckoutTicket t : tickets) {
            quantity += t.getQuantity();
        }
        HashMap<Integer, Resale> selectedResales = checkout.getCheckoutResales();
        if (selectedResales != null) {
            for (Map.Entry<Integer, Resale> entry : selectedResales.entrySet()) {
                quantity += entry.getValue().getAttendance().getQuantity();
            }
        }

        if (quantity > 0) {
            cartCountView.setText("" + quantity);
            cartCountView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the promo code dialog. The code the user enters comes back through
     * onPromocodeSubmitted.
     */
    @Override
    public void onContinue() {
        CheckoutPromocodeDialogFragment dialog = CheckoutPromocodeDialogFragment_.builder()
                .build();
        dialog.show(getSupportFragmentManager(), "CheckoutPromocodeDialogFragment");
    }

    /**
     * Asks the view model for discounted prices. The result reaches onDiscountedTickets through
     * the observer set in onCreate.
     */
    @Override
    public void onPromocodeSubmitted(String promoCode) {
        viewModel.fetchDiscountedTickets(event.getIdStr(), promoCode, checkout);
    }

    /**
     * The promo code label is managed only when the checkout is not a ticket claim. The sign-in
     * link banner is hidden in both cases.
     */
    @Override
    public void setToolbarTitle(int visibility, String text) {
        if (promocodeView != null && eventCheckout.getTicketClaim() == null) {
            snsLinkBanner.hide();
            promocodeView.setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                if (text != null) {
                    promocodeView.setText(text);
                }
            }
        } else {
            snsLinkBanner.hide();
        }
    }

    private void showResales() {
        showResaleFragment(true);
    }

    /**
     * Logs the payment screen view on a separate thread.
     */
    private void trackPaymentScreen() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (CheckoutActivity.this == null) {
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("screenName", "Checkout Payment");

                AnalyticsService.logScreenView(bundle);
            }
        }).start();
    }

    /**
     * Adds or removes the resale at that list position, then enables the checkout button only
     * while at least one resale is selected and refreshes the total. Positions are indexes into
     * eventCheckout.getResales().
     */
    @Override
    public void onResaleSelected(int position, boolean isChecked) {
        if (checkout == null) {
            return;
        }

        if (eventCheckout == null) {
            return;
        }
        checkout.getCheckoutResales();

        ArrayList<Resale> resaleArrayList = eventCheckout.getResales();
        if (resaleArrayList == null || resaleArrayList.size() < position) {
            return;
        }

        Resale selectedResale = resaleArrayList.get(position);

        HashMap<Integer, Resale> updated;
        if (isChecked) {
            updated = checkout.addResale(selectedResale);
        } else {
            updated = checkout.removeResale(selectedResale.getId());
        }

        setToolbarState(View.VISIBLE, updated.size() > 0, null);

        summaryContainer.setVisibility(View.VISIBLE);
        totalView.setText(checkout.formatTotal(this));
        summaryDivider.setVisibility(View.VISIBLE);

        if (updated.size() <= 0) {
            setToolbarState(View.VISIBLE, false, null);
        } else {
            setToolbarState(View.VISIBLE, true, null);
        }
    }

    /**
     * Unlocks the removed resale on the server. When it was the last one (count 1 or less), back
     * is pressed, which from step 7 returns to the resale list.
     */
    @Override
    public void onResaleRemoved(int position, int resaleId, int resaleCount) {
        unlockResaleTickets(resaleId);
        if (resaleCount <= 1) {
            onBackPressed();
        }
    }

    /**
     * Step 6: shows the filter fragment for the event's resale ticket types, and hides the
     * summary, divider and countdown.
     */
    void showResaleFilterStep() {
        if (eventCheckout == null) {
            return;
        }

        ResaleTicket[] resaleTickets = eventCheckout.getResaleTickets();

        titleView.setText(R.string.filters);
        infoButton.setVisibility(View.GONE);
        summaryContainer.setVisibility(View.GONE);
        summaryDivider.setVisibility(View.GONE);
        resaleClockContainer.setVisibility(View.GONE);

        currentFragment = ResalesFilterFragment_.builder().tickets(resaleTickets).build();
        try {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, currentFragment, "CURRENT_FRAGMENT").commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            return;
        }
        step = 6;
    }

    /**
     * Shared by the editable resale list (step 5) and the read-only locked view (step 7); the
     * countdown container shows only in the locked view. Returning to the list while a lock time
     * is set unlocks every selected resale.
     */
    private void showResaleFragment(boolean isResaleList) {
        if (eventCheckout == null) {
            return;
        }

        eventCheckout.getResaleTickets();

        titleView.setText(R.string.reseller_tickets);
        infoButton.setVisibility(isResaleList ? View.VISIBLE : View.GONE);
        resaleClockContainer.setVisibility(isResaleList ? View.GONE : View.VISIBLE);

        if (checkout != null) {
            summaryContainer.setVisibility(View.VISIBLE);
            totalView.setText(checkout.formatTotal(this));
            summaryDivider.setVisibility(View.VISIBLE);

            // Back on the resale list, release resales that are still locked
            if (isResaleList && 0 < checkout.getLockedUntil()) {
                unlockResales();
            }
        }

        currentFragment = ResalesFragment_.builder().editable(isResaleList).build();

        try {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, currentFragment, "CURRENT_FRAGMENT").commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            return;
        }
        step = isResaleList ? 5 : 7;
    }

    /**
     * Runs a one-second timer for the time left until unlockedAt, in milliseconds; a time already
     * passed unlocks at once. Each tick shows mm:ss. For example, 125000 ms gives 125000 / 60 /
     * 1000 = 2 minutes in long division, then (125000 - 120000) / 1000 = 5 seconds, so "02:05".
     */
    private void startResaleCountdown(long unlockedAt) {
        long remaining = unlockedAt - (new Date().getTime());

        if (remaining <= 0) {
            showResaleUnlockedDialog();
            return;
        }

        // The earlier timer is cancelled first, so a new lock or onResume does not leave two
        // timers running.
        if (resaleTimer != null) {
            resaleTimer.cancel();
        }
        resaleTimer = new CountDownTimer(remaining, 1000) {
            @Override
            public void onTick(long l) {
                if (l <= 0) {
                    showResaleUnlockedDialog();

                    return;
                }

                // Ticks go on while the clock is hidden, but the text is updated only while the
                // container is visible.
                if (resaleClockView == null || resaleClockContainer.getVisibility() != View.VISIBLE) {
                    return;
                }

                int minutes = (int) Math.floor(l / 60  / 1000);
                int seconds = (int) Math.floor((l - (minutes * 60 * 1000)) / 1000);

                resaleClockView.setText(Html.fromHtml(getString(R.string.resale_clock_message, String.format("%02d:%02d", minutes, seconds))));
            }

            @Override
            public void onFinish() {
                showResaleUnlockedDialog();
            }
        }.start();
    }

    /**
     * When the lock runs out the timer stops, all selected resales are unlocked, and a notice
     * closes the checkout with RESULT_CANCELED. The dialog is shown through runOnUiThread.
     */
    private void showResaleUnlockedDialog() {
        cancelResaleTimer();
        unlockResales();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialogUtil.showNotice(
                    CheckoutActivity.this,
                    CheckoutActivity.this.getString(R.string.checkout_resale_unlocked_automatically),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            setResult(RESULT_CANCELED);
                            finish();
                        }
                    }
                );
            }
        });
    }

    private void cancelResaleTimer() {
        if (resaleTimer != null) {
            resaleTimer.cancel();
            resaleTimer = null;
        }
    }

    public void hideSnsLinkBanner() {
        snsLinkBanner.hide();
    }

    @Override
    public void onTicketWinnersOnly() {
        snsLinkBanner.show();
    }

    @Override
    public void setToolbarVisible(boolean visible) {
        // Shows or hides the whole toolbar, including title, promo code label and info button, at
        // a fragment's request.
        toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setToolbarState(int visibility, boolean isEnable, String text) {
        checkoutButton.setVisibility(visibility);
        checkoutButton.setEnabled(isEnable);

        if (text != null) {
            checkoutButton.setText(text);
        }
    }

    /**
     * Passing 0 selects the unlock-all path of unlockResaleTickets.
     */
    private void unlockResales() {
        unlockResaleTickets(0);
    }

    /**
     * Unlocks either one resale or every selected one on the server. With resaleId 0 or less, or
     * fewer than two selected, all ids are sent, the countdown stops, and on success lockedUntil
     * goes back to 0 so onResume does not restart it. For example, {4, 9} with resaleId 9 sends
     * [9]. Errors are ignored, and with no main-thread observer the callbacks run on the io
     * scheduler.
     */
    private void unlockResaleTickets(final int resaleId) {
        HashMap<Integer, Resale> resales = checkout.getCheckoutResales();
        if (resales == null || resales.size() <= 0) {
            return;
        }

        // A single resale is only unlocked on its own when others stay in the checkout
        final boolean isUnlockAll = resaleId <= 0 || resales.size() < 2;
        Integer[] resaleIds = null;

        if (isUnlockAll) {
            resaleIds = resales.keySet().toArray(new Integer[0]);
            cancelResaleTimer();
        } else {
            resaleIds = new Integer[1];
            resaleIds[0] = resaleId;
        }

        disposables.add(
        CheckoutController.unlockResales(event.getId(), resaleIds)
        .subscribeOn(Schedulers.io())
        .subscribe(
                new Consumer<Object>() {
                    @Override
                    public void accept(Object object) {
                        if (isUnlockAll && checkout != null) {
                            checkout.setLockedUntil(0L);
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                }
        )
        );
    }

    /**
     * Fetches a Braintree client token for the event with the event password stored for it,
     * disabling the checkout button meanwhile. A non-empty token starts PayPal. Errors re-enable
     * the button and show a network or generic toast, unless handleError takes them.
     */
    void startPayPalExpress(PaymentMethod selection) {
        setLoadingDimmed(loadingView, progressBar, true, 0.5f);
        setToolbarState(View.VISIBLE, false, null);
        String password = AppSecureLocalStore.getString(this, "EVENT_PASSWORD", event.getId());
        disposables.add(
        CheckoutController.getPayPalClientToken(event.getId(), password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<String>() {
                            @Override
                            public void accept(String token) throws SSLException {
                                if (token.isEmpty()) {
                                    return;
                                }
                                startBraintreePayPal(token);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                setLoading(loadingView, progressBar, false);
                                setToolbarState(View.VISIBLE, true, null);
                                if (handleError(throwable)) {
                                    return;
                                }

                                if (throwable instanceof NetworkErrorException) {
                                    Toast.makeText(CheckoutActivity.this, R.string.network_is_unstable_try_again_later, Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(CheckoutActivity.this, R.string.something_went_wrong_please_try_again_later, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                )
        );
    }

    /**
     * Creates a Braintree client from the token with a return scheme made of the lower-cased
     * package name plus ".braintree". It then requests PayPal checkout for the checkout total in
     * the upper-case currency, with intent authorize and user action commit. Success goes to
     * onPayPalSuccess, a user cancel is silent, and any other failure shows a toast.
     */
    private void startBraintreePayPal(String token) throws SSLException {
        setLoading(loadingView, progressBar, true);
        BraintreeClient config = new BraintreeClient(this, token, getApplicationInfo().packageName.toLowerCase() + ".braintree");
        PayPalClient payPalClient = new PayPalClient(this, config);
        payPalClient.setListener(new PayPalListener() {
            @Override
            public void onPayPalSuccess(PayPalAccountNonce nonce) {
                CheckoutActivity.this.onPayPalSuccess(nonce);
                setLoading(loadingView, progressBar, false);
                setToolbarState(View.VISIBLE, true, null);
            }

            @Override
            public void onPayPalFailure(Exception exception) {
                if (!(exception instanceof UserCanceledException)) {
                    Toast.makeText(CheckoutActivity.this, R.string.something_went_wrong_please_try_again_later, Toast.LENGTH_SHORT).show();
                }
                setLoading(loadingView, progressBar, false);
                setToolbarState(View.VISIBLE, true, null);
            }
        });

        // The total is passed as text, so a double of 1500.0 becomes the amount "1500.0".
        PayPalCheckoutRequest request = new PayPalCheckoutRequest(String.valueOf(checkout.getTotalAmount()));
        request.setCurrencyCode(eventCheckout.getCurrencyCode().toUpperCase());
        request.setDisplayName(event.getAnnotatedName());
        request.setUserAction("commit");
        request.setIntent("authorize");

        payPalClient.tokenizePayPalAccount(this, request);
    }

    /**
     * Builds a Google Pay request from the currency, the total and the method's publishable_key
     * metadata through the app's PaymentRequest model and Gson. AutoResolveHelper shows the sheet
     * and returns its result to onActivityResult with code 9096.
     */
    void startGooglePay(PaymentMethod selection) {

        TransactionInfo transactionInfo = new TransactionInfo(eventCheckout.getCurrencyCode(), Double.toString(checkout.getTotalAmount()));

        Map<String, String>  metadata = selection.getMetadata();
        PaymentRequest request = new PaymentRequest(transactionInfo, metadata.get("publishable_key"));

        PaymentDataRequest paymentDataRequest = PaymentDataRequest.fromJson(new Gson().toJson(request));

        AutoResolveHelper.resolveTask(paymentsClient.loadPaymentData(paymentDataRequest), CheckoutActivity.this, 9096);
    }

    /**
     * The timer is stopped while paused. onResume builds it again from the stored lock time, so
     * time spent in the background still counts.
     */
    @Override
    protected void onPause() {
        super.onPause();
        cancelResaleTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (checkout != null) {
            long lockedUntil = checkout.getLockedUntil();
            if (0 < lockedUntil) {
                startResaleCountdown(lockedUntil);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Set before the superclass call so that a pending setupCheckoutView sees the activity as
        // destroyed.
        destroyed = true;
        super.onDestroy();
    }

    /**
     * Callback from the method dialog. It fixes the screen to portrait while the method is
     * processed, selects the method, and logs PAYMENT progress with a label for its type; other
     * types are logged as "Unknown Payment Method".
     */
    @Override
    public void onPaymentMethodSelected(PaymentMethod method) {
        originalOrientation = getRequestedOrientation();
        // Stop orientation changes while payment is being processed
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        selectPaymentMethod(method);
        AnalyticsService.INSTANCE.logCheckoutProgress(
                CheckoutStep.PAYMENT,
                    method instanceof PayPalExpressPaymentMethod ? "PaypalExpress" :
                        (method instanceof AndroidPayPaymentMethod ? "AndroidPay" :
                        (method instanceof StripePaymentMethod ? "Stripe" :
                        (method instanceof DgEconPaymentMethod ? "DgEcon" : "Unknown Payment Method"))),
                event.getIdStr());
    }

    /**
     * Back does nothing while loading. With the cart open, the cart is popped and the step
     * rebuilt. Otherwise registration returns to tickets for a lottery, to payment when the total
     * is above 0, and else to resales or tickets. Payment returns to resales or tickets,
     * confirmation closes with result 6, and the resale list goes to tickets. Filters and the
     * locked view go to the resale list, and step 1 or any other step uses the default behaviour.
     */
    @Override
    public void onBackPressed() {

        if (loading) {
            // Disable action for back button during loading
            return;
        }

        if (getSupportFragmentManager().findFragmentByTag("CartFragment") != null) {
            backToStep();
        } else {
            switch (step) {
                case 3:
                    hideCartBadge();

                    if (event.isLottery()) {
                        showTickets();
                    } else if (checkout.getTotalAmount() > 0.0d) {
                        showPaymentStep();
                    } else {
                        HashMap<Integer, Resale> resales = checkout.getCheckoutResales();
                        if (resales != null && resales.size() > 0) {
                            new ViewModelProvider(this)
                                    .get(ResalesFilterViewModel.class)
                                    .resetFilters();
                            showResales();
                        } else {
                            showTickets();
                        }
                    }
                    break;
                case 2:
                    hideCartBadge();

                    HashMap<Integer, Resale> resales = checkout.getCheckoutResales();
                    if (resales != null && resales.size() > 0) {
                        new ViewModelProvider(this).get(ResalesFilterViewModel.class).resetFilters();
                        showResales();
                    } else {
                        showTickets();
                    }
                    break;
                case 4:
                    setResult(6);
                    finish();
                    break;
                case 5:
                    showTickets();
                    break;
                case 6:
                case 7:
                    showResales();
                    break;
                default:
                    super.onBackPressed();
                    break;
            }
        }
    }

    /**
     * Pops the cart immediately so the hidden step fragment is back before the step is shown
     * again. On the payment step the current method is selected again, which also restores its
     * title and banner.
     */
    private void backToStep() {
        getSupportFragmentManager().popBackStackImmediate();
        checkoutButton.setVisibility(View.VISIBLE);

        if (step == 2) {
            PaymentMethod pm = this.checkout.getPayment().getPaymentMethod();
            selectPaymentMethod(pm);
        } else if (step == 3) {
            showRegistration();
        } else {
            showTickets();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {}

    /**
     * Creates the Google Pay client and records the starting orientation. It then subscribes to
     * user, discount and updated-ticket results from the view models, all tied to this activity's
     * lifecycle.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        paymentsClient =
            Wallet.getPaymentsClient(
                this,
                new Wallet.WalletOptions.Builder()
                    .setEnvironment(1)
                    .build()
            );

        originalOrientation = getRequestedOrientation();

        // This observer passes each user delivery to onUserLoaded for the life of the activity,
        // including the one requested after sign-in.
        new ViewModelProvider(this).get(MeViewModel.class).get().observe(this, model -> onUserLoaded(model));

        viewModel = new ViewModelProvider(this).get(CheckoutViewModel.class);

        observeDiscountedTickets();

        observeUpdatedTickets();
    }

    /**
     * Stores the new intent so getIntent returns it instead of the one the activity was started
     * with.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    private void observeDiscountedTickets() {
        viewModel.getDiscountedTickets().observe(this, result -> onDiscountedTickets(result));
    }

    /**
     * Loading shows the spinner and sets the loading flag. Success maps each ticket of the first
     * discount group by numeric id to its discounted price and stores the map on eventCheckout;
     * for example, id "12" at 800.0 gives {12: 800.0}. An error is shown only when
     * getContentIfNotHandled returns a throwable.
     */
    private void onDiscountedTickets(Resource<DiscountedTickets> result) {
        if (result instanceof Resource.Loading) {
            setLoading(true);
            return;
        }

        setLoading(false);

        if (result instanceof Resource.Success) {
            DiscountedTickets discountedTickets = result.getData();
            Map<Integer, Double> map = new HashMap<>();
            discountedTickets.getData().get(0).getTickets().forEach(dt -> {
                map.put(Integer.parseInt(dt.getId()), dt.getDiscountedPrice());
            });
            eventCheckout.setDiscounts(map);

        } else if (result instanceof Resource.Error) {
            Throwable throwable = result.getError().getContentIfNotHandled();
            if (throwable != null) {
                if (handleError(throwable)) {
                    return;
                }
                if (throwable instanceof CaldaroException) {
                    AlertDialogUtil.showError(this, getString(R.string.couldnt_apply_the_promocode));
                } else {
                    AlertDialogUtil.showError(this, throwable);
                }
            }
        }
    }

    private void observeUpdatedTickets() {
        viewModel.getUpdatedCheckoutTickets().observe(this, tickets -> onUpdatedTickets(tickets));
    }

    /**
     * Replaces the cart tickets with the updated ones and shows the tickets step again, which also
     * clears the payment method.
     */
    private void onUpdatedTickets(CheckoutTicket[] tickets) {
        checkout.setCheckoutTickets(tickets);
        showTickets();
    }

    /**
     * Paging callback from the resale list. Only one page request runs at a time.
     */
    @Override
    public void onLoadMore() {
        if (!resaleRequested) {
            resaleRequested = true;
            loadResaleTickets();
        }
    }

    /**
     * Requests the next resale page, keyed by the last loaded resale's id, its attendance's first
     * increment id and its price (all 0 for the first page). The selected ticket ids, sort and
     * amount from ResalesFilterViewModel filter the results. Results are appended and the list is
     * shown again.
     */
    private void loadResaleTickets() {
        setLoadingDimmed(loadingView, progressBar, true, 0.5f);

        // Page after the last loaded resale
        int afterTicketId = 0;
        int afterResaleId = 0;
        float afterPrice = 0f;
        ArrayList<Resale> resales = eventCheckout.getResales();
        if (resales != null && resales.size() > 0) {
            Resale r = resales.get(resales.size() - 1);
            afterTicketId = r.getId();
            afterResaleId = r.getAttendance().getFirstIncrementId();
            afterPrice = r.getPrice();
        }

        ResalesFilterViewModel fm = new ViewModelProvider(this).get(ResalesFilterViewModel.class);

        Set<Integer> tickets = fm.getResaleTickets().keySet();
        Integer[] ticketIds = tickets.toArray(new Integer[tickets.size()]);
        disposables.add(
            CheckoutController.getResales(event.getId(), afterTicketId, afterResaleId, afterPrice, ticketIds, fm.getSortBy(), fm.getSortDirection(), fm.getTicketAmountValue())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        new Consumer<Pair<Resale[], HashMap<String, Object>>>() {
                            @Override
                            public void accept(Pair<Resale[], HashMap<String, Object>> response) {

                                if (eventCheckout == null) {
                                    return;
                                }

                                Resale[] loaded = response.first;
                                if (loaded != null && loaded.length > 0) {
                                    if (eventCheckout.getResales() == null) {
                                        eventCheckout.setResales(new ArrayList<Resale>(loaded.length));
                                    }
                                    for (Resale r : loaded) {
                                        eventCheckout.addResale(r);
                                    }

                                    showResales();

                                    setLoading(loadingView, progressBar, false);
                                    resaleRequested = false;
                                } else {
                                    // resales is the list as it was before this request, so the
                                    // "none found" toast appears only when nothing had been
                                    // loaded. A later empty page instead detaches the list's
                                    // scroll listener so it stops asking for more.
                                    if (resales == null || resales.size() <= 0) {
                                        Toast.makeText(CheckoutActivity.this, R.string.no_resale_tickets_found, Toast.LENGTH_SHORT).show();
                                    }
                                    showResales();

                                    setLoading(loadingView, progressBar, false);
                                    if (currentFragment instanceof ResalesFragment) {
                                        ((ResalesFragment) currentFragment).detachScrollListener();
                                    }
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                if (handleError(throwable)) {
                                    return;
                                }

                                if (throwable instanceof NetworkErrorException) {
                                    Toast.makeText(CheckoutActivity.this, R.string.network_is_unstable_try_again_later, Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(CheckoutActivity.this, R.string.something_went_wrong_please_try_again_later, Toast.LENGTH_SHORT).show();
                                }

                                setLoading(loadingView, progressBar, false);
                            }
                        }
                ));
    }

    /**
     * The notice is shown only for online events streamed by the CALDARO streaming type; otherwise
     * it is hidden.
     */
    private void updateStreamingNotice() {
        if (event != null && event.isOnline() && event.getStreamingService() == Event.StreamingType.CALDARO) {
            streamingNoticeView.setVisibility(View.VISIBLE);
        } else {
            streamingNoticeView.setVisibility(View.GONE);
        }
    }

    /**
     * Claim checkouts show the claim terms text and all others the purchase terms, with dates
     * filled in through RemoteConfigUtil.
     */
    private void showTermsOfService() {
        int res = R.string.tos_purchase;
        if (eventCheckout.getTicketClaim() != null) {
            res = R.string.tos_claim;
        }
        RemoteConfigUtil.applyUpdateDates(CheckoutActivity.this, termsView, res);
    }

    private void showTransactionDisclaimer() {
        String org_law = event.getTransactionLawUrl();
        if (org_law == null || org_law.isEmpty() || "https://".equals(org_law)) {
            return;
        }
        String text = getString(R.string.checkout_commercial_transaction_disclaimer, org_law);
        Spannable spannable = StringUtil.formatHtmlLinks(text, this);

        disclaimerView.setVisibility(View.VISIBLE);
        disclaimerView.setText(spannable);
        disclaimerView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Adds the method's addon_payment_fee to the checkout total for display only. For example, a
     * fee of 220 and a total of 3000.0 show 3220 formatted in the event currency. A missing fee,
     * or one of 0 or less, leaves the total as it was.
     */
    private void showPaymentFee(PaymentMethod paymentMethod) {
        String rawFee = paymentMethod.getMetadata().get("addon_payment_fee");
        if (rawFee == null) {
            return;
        }

        float fee = Float.parseFloat(rawFee);
        if (fee <= 0.0f) {
            return;
        }

        String initialTotal = CurrencyUtil.formatCurrency(fee + (float) checkout.getTotalAmount(), eventCheckout.getCurrencyCode());
        totalView.setText(initialTotal);
    }

    /**
     * Logs begin-checkout with the currency and total, then a choose-tickets-continue event with
     * the event and user ids; me must be set by then.
     */
    private void trackChooseTicketsContinue() {
        if (checkout != null) {
            AnalyticsService.INSTANCE.logBeginCheckout(eventCheckout.getCurrencyCode(), checkout.getTotalAmount(), event.getIdStr());
        }

        if (event != null) {
            Bundle bundle = new Bundle();
            bundle.putString("event_id", event.getIdStr());
            bundle.putString("user_id", me.getIdStr());
            AnalyticsService.logEvent("app_push_choose_tickets_continue", bundle);
        }
    }

    /**
     * On a separate thread it logs the screen view and, when saleInfo has an analytics entry, a
     * purchase built by converting saleInfo to CheckoutMetadata through Gson. It then logs
     * CONFIRMED progress with the screen name.
     */
    private void trackScreen(final String screenName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (CheckoutActivity.this == null) {
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("screenName", screenName);

                AnalyticsService.logScreenView(bundle);

                if (saleInfo != null && saleInfo.containsKey("analytics")) {
                    Map analytics = (Map) saleInfo.get("analytics");
                    AnalyticsService.INSTANCE.logPurchase(new Gson().fromJson(new Gson().toJson(saleInfo), CheckoutMetadata.class), null);
                }
                AnalyticsService.INSTANCE.logCheckoutProgress(
                        CheckoutStep.CONFIRMED,
                        screenName,
                        event.getIdStr());
            }
        }).start();
    }

    /**
     * Final action of step 3. It hides the keyboard, dims the screen and sets loading before
     * submitting, so taps and back presses are ignored until submitCheckout's callbacks clear the
     * flag.
     */
    void submitRegistration() {
        if (loading) {
            return;
        }

        Keyboard.hide(this);
        setLoadingDimmed(loadingView, progressBar, true, 0.5f);
        loading = true;
        submitCheckout();
    }
}
