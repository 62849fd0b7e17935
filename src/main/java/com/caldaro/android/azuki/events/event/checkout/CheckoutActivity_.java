/*
 * Wires CheckoutActivity to its layout, its launch extras and its saved state. onCreate installs
 * this activity's OnViewChangedNotifier while initialize registers the activity and loads fields,
 * first from the intent and then from the saved bundle, so saved values win. After super.onCreate,
 * setContentView fires onViewChanged, which looks up the views, attaches click handlers and then
 * calls setupCheckoutView. onSaveInstanceState writes the same keys that restoreState reads.
 * IntentBuilder_ starts the screen with event and eventCheckout extras.
 */
package com.caldaro.android.azuki.events.event.checkout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.data.models.Checkout;
import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.data.models.EventCheckout;
import com.caldaro.android.azuki.data.models.PaymentMethod;
import com.caldaro.android.azuki.data.models.Sale;
import com.caldaro.android.azuki.signin.options.SnsLinkConfirmationBanner;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.UiThreadExecutor;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements HasViews so the notifier can find views through internalFindViewById, and
 * OnViewChangedListener to receive the binding callback.
 */
public final class CheckoutActivity_ extends CheckoutActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-activity notifier. onCreate installs it only briefly, so the registration in initialize
     * lands here, and each setContentView variant fires it.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> instances = new HashMap<>();

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener( this);
        // Extras are read before restoreState, so a non-null saved bundle then replaces
        // eventCheckout and event with their saved values.
        readIntentExtras();
        restoreState(savedInstanceState);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // With no extras, eventCheckout and event keep their current values.
        if(extras != null) {
            if(extras.containsKey("eventCheckout")) {
                eventCheckout = (EventCheckout) extras.getParcelable("eventCheckout");
            }
            if(extras.containsKey("event")) {
                event = (Event) extras.getParcelable("event");
            }
        }
    }

    private void restoreState(Bundle savedInstanceState) {
        // A fresh launch has no bundle, so the fields keep what readIntentExtras set.
        if(savedInstanceState == null) {
            return;
        }
        // The keys match onSaveInstanceState. A missing key gives the Bundle getter's default:
        // null for the parcelables, false for the booleans and 0 for step.
        eventCheckout = (EventCheckout) savedInstanceState.getParcelable("eventCheckout");
        event = (Event) savedInstanceState.getParcelable("event");
        checkout = (Checkout) savedInstanceState.getParcelable("checkout");
        loading = savedInstanceState.getBoolean("movingOn");
        resaleRequested = savedInstanceState.getBoolean("isLoadingMoreResales");
        step = savedInstanceState.getInt("currentPage");
        sale = (Sale) savedInstanceState.getParcelable("sale");
        saleInfo = (HashMap) savedInstanceState.getSerializable("metadata");
    }


    /**
     * Wraps the superclass call in a task for the UI thread with zero delay, so callers on
     * background threads can show payment methods.
     */
    @Override
    void showPaymentMethods(final PaymentMethod[] paymentMethods) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CheckoutActivity_.super.showPaymentMethods(paymentMethods);
            }
        }, 0L);
    }

    /**
     * Called through the notifier after each setContentView. Any field stays null if the current
     * layout lacks its id, which is why each listener below is attached only when its view exists.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.loadingView = hasViews.internalFindViewById(R.id.container);
        this.progressBar = (ProgressBar)hasViews.internalFindViewById(R.id.progress);
        this.toolbar = (Toolbar)hasViews.internalFindViewById(R.id.toolbar);
        this.titleView = (TextView)hasViews.internalFindViewById(R.id.toolbarTitle);
        this.promocodeView = (TextView)hasViews.internalFindViewById(R.id.actionButton);
        this.infoButton = (ImageView)hasViews.internalFindViewById(R.id.infoButton);
        this.resaleClockContainer = (ViewGroup)hasViews.internalFindViewById(R.id.resaleClockArea);
        this.resaleClockView = (TextView)hasViews.internalFindViewById(R.id.resaleClockMessage);
        this.checkoutButton = (TextView)hasViews.internalFindViewById(R.id.continueButton);
        this.summaryContainer = (ViewGroup)hasViews.internalFindViewById(R.id.totalArea);
        this.totalView = (TextView)hasViews.internalFindViewById(R.id.totalAmount);
        this.cartCountView = (TextView)hasViews.internalFindViewById(R.id.notifBadge);
        this.summaryDivider = hasViews.internalFindViewById(R.id.ll_tos_area);
        this.termsView = (TextView)hasViews.internalFindViewById(R.id.tv_tos_policy);
        this.disclaimerView = (TextView)hasViews.internalFindViewById(R.id.tv_transaction_disclaimer);
        this.streamingNoticeView = (TextView)hasViews.internalFindViewById(R.id.tv_important_notes);
        this.snsLinkBanner = (SnsLinkConfirmationBanner)hasViews.internalFindViewById(R.id.confirmationBanner);

        // A tap on the info button opens the cart.
        if (this.infoButton != null)
            this.infoButton.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View view)
                {
                    CheckoutActivity_.this.showCart();
                }
            });
        if (this.summaryContainer != null)
            this.summaryContainer.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View view)
                {
                    // Tapping the summary area calls showCartIfSummaryVisible rather than
                    // showCart.
                    CheckoutActivity_.this.showCartIfSummaryVisible();
                }
            });
        if (this.checkoutButton != null)
            this.checkoutButton.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View view)
                {
                    CheckoutActivity_.this.continueCheckout();
                }
            });
        if (this.streamingNoticeView != null)
            this.streamingNoticeView.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View view)
                {
                    CheckoutActivity_.this.showLiveImportantNotes();
                }
            });
        // Runs last, after every view field and click listener is set, so setup code can use them.
        setupCheckoutView();
    }

    /**
     * The unchecked cast returns whatever type the caller expects. A mismatch surfaces as a
     * ClassCastException where the result is used.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T)findViewById(id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 is routed, to onAccountResult. Every other code is left to the
        // superclass call above.
        switch (requestCode) {
            case 101:
                onAccountResult(resultCode);
                break;

            default:
                break;
        }

    }

    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current, so the registerOnViewChangedListener call inside
        // initialize attaches to injectionHelper.
        OnViewChangedNotifier previousInjectionHelper = OnViewChangedNotifier.replaceNotifier( this.injectionHelper);
        // Fields are restored before super.onCreate, so superclass setup already sees the extras
        // and saved state.
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back, so later registrations elsewhere are not captured by
        // this activity.
        OnViewChangedNotifier.replaceNotifier( previousInjectionHelper);
        // Goes through the overridden setContentView, which fires onViewChanged to bind views.
        setContentView(R.layout.activity_checkout);
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The toolbar home/up button runs goBack and consumes the event. Other items go to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            goBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keys pair with restoreState. For example, step is stored under "currentPage" and read back
     * into step.
     */
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putParcelable("eventCheckout",  this.eventCheckout);
        bundle.putParcelable("event",  this.event);
        bundle.putParcelable("checkout",  this.checkout);
        bundle.putBoolean("movingOn",  this.loading);
        bundle.putBoolean("isLoadingMoreResales",  this.resaleRequested);
        bundle.putInt("currentPage",  this.step);
        bundle.putParcelable("sale",  this.sale);
        bundle.putSerializable("metadata",  this.saleInfo);
    }

    /**
     * Each setContentView variant fires the notifier after the layout is set, so views are rebound
     * every time the content changes.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.injectionHelper.notifyViewChanged( this);
    }

    /**
     * Re-reads extras so event and eventCheckout follow a replacement intent. Saved state is not
     * reapplied here.
     */
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        readIntentExtras();
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injectionHelper.notifyViewChanged( this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        this.injectionHelper.notifyViewChanged( this);
    }

    /**
     * Builds the launch intent. The setters store extras under the keys that readIntentExtras
     * looks for.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;
        public IntentBuilder_(Context context) {
            super(context, CheckoutActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int codeRes) {
            // Uses the fragment when one is set, so the result is delivered to that fragment.
            if(fragment != null) {
                fragment.startActivityForResult(intent, codeRes);
            }else{
                Context context = this.context;
                // An Activity context starts for result with any options held in lastOptions. Any
                // other context falls back to plain startActivity, which ignores codeRes, so no
                // result comes back.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    ActivityCompat.startActivityForResult(activity, intent, codeRes, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(this.context);
        }

        public IntentBuilder_ setEvent(Event event) {
            return super.extra("event", event);
        }

        public IntentBuilder_ setEventCheckout(EventCheckout eventCheckout) {
            return super.extra("eventCheckout", eventCheckout);
        }
    }
}
