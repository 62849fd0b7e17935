/*
 * Wraps the checkout screen with setup code: it reads the event and checkout from the launch
 * intent, restores the checkout's progress after recreation, binds the views and wires their
 * clicks. onCreate reads the extras and saved state before the parent's onCreate runs, then sets
 * the layout. The view lookups in a(hasViews) end by calling initCheckout once every view field
 * and click listener is in place. showPaymentMethods wraps the parent's version in a runnable
 * instead of calling it inline.
 */
package com.caldaro.android.Azuki.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.wallet.MaskedWallet;
import com.caldaro.android.Azuki.Model.Checkout;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.EventCheckout;
import com.caldaro.android.Azuki.Model.PaymentMethod;
import com.caldaro.android.Azuki.Model.Sale;
import com.caldaro.android.Azuki.R;

import java.util.HashMap;

public final class CheckoutActivity_
    extends CheckoutActivity
    implements d.a.a.c.a_2, d.a.a.c.b_2
{

    private final d.a.a.c.c_2 viewNotifier = new d.a.a.c.c_2();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        d.a.a.c.c_2 previousViewNotifier = d.a.a.c.c_2.a(viewNotifier);
        // Extras and saved state are loaded before super.onCreate, so the parent's onCreate
        // already finds them in the fields.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        d.a.a.c.c_2.a(previousViewNotifier);
        setContentView(R.layout.activity_checkout);
    }

    private void init_(Bundle savedInstanceState) {
        d.a.a.c.c_2.a((d.a.a.c.b_2) this);
        readIntentExtras();
        // Runs after readIntentExtras, so a saved event and eventCheckout replace the intent's
        // copies.
        restoreState(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Forwarded after super, so the layout's views exist when viewNotifier receives the
        // activity.
        super.setContentView(layoutResID);
        viewNotifier.a((d.a.a.c.a_2) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.a((d.a.a.c.a_2) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.a((d.a.a.c.a_2) this);
    }

    @Override
    public void a(d.a.a.c.a_2 hasViews) {
        contentView = ((View) hasViews.findViewById(R.id.checkoutFrameLayout));
        progressBar = ((ProgressBar) hasViews.findViewById(R.id.activity_progress));
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        titleView = ((TextView) hasViews.findViewById(R.id.checkoutTitleTextView));
        infoTextView = ((TextView) hasViews.findViewById(R.id.checkoutInfoTextView));
        infoButton = ((TextView) hasViews.findViewById(R.id.checkoutInfoButton));
        nextButton = ((Button) hasViews.findViewById(R.id.checkoutNextButton));
        ticketsContainer = ((ViewGroup) hasViews.findViewById(R.id.checkoutTicketInfoLayout));
        totalView = ((TextView) hasViews.findViewById(R.id.checkoutTotalTextView));
        // Each listener is attached only if its view exists in the layout; a missing view is
        // skipped rather than failing.
        if (infoButton!= null) {
            infoButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CheckoutActivity_.this.showCartDialog();
                }

            }
            );
        }
        if (ticketsContainer!= null) {
            ticketsContainer.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // A tap on the ticket summary goes through showCartIfVisible, while the info
                    // button opens the cart dialog directly.
                    CheckoutActivity_.this.showCartIfVisible();
                }

            }
            );
        }
        if (nextButton!= null) {
            nextButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CheckoutActivity_.this.onNextClicked();
                }

            }
            );
        }
        // initCheckout runs last, after every field above is bound and the listeners are set.
        initCheckout();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Returns true, so the home press is consumed here and not passed to the parent.
            goBack();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void readIntentExtras() {
        Bundle intentBundle_ = getIntent().getExtras();
        if (intentBundle_!= null) {
            // Each extra is read only when its key is present; setIntent calls this again, so a
            // new intent refreshes event and eventCheckout.
            if (intentBundle_.containsKey("eventCheckout")) {
                eventCheckout = ((EventCheckout) intentBundle_.getParcelable("eventCheckout"));
            }
            if (intentBundle_.containsKey("event")) {
                event = ((Event) intentBundle_.getParcelable("event"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Several keys differ from the field names: checkoutBusy is saved as movingOn, stage as
        // currentPage and saleExtras as metadata. restoreState must use the same keys, or these
        // values come back as defaults.
        outState.putParcelable("eventCheckout", eventCheckout);
        outState.putParcelable("event", event);
        outState.putParcelable("checkout", checkout);
        outState.putBoolean("movingOn", checkoutBusy);
        outState.putInt("currentPage", stage);
        outState.putParcelable("sale", sale);
        outState.putSerializable("metadata", saleExtras);
        outState.putParcelable("maskedWallet", maskedWallet);
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState!= null) {
            // Every field is overwritten without a key check. A missing parcelable becomes null, a
            // missing boolean false and a missing int 0; for example, stage falls back to 0.
            eventCheckout = ((EventCheckout) savedInstanceState.getParcelable("eventCheckout"));
            event = ((Event) savedInstanceState.getParcelable("event"));
            checkout = ((Checkout) savedInstanceState.getParcelable("checkout"));
            checkoutBusy = ((boolean) savedInstanceState.getBoolean("movingOn"));
            stage = ((int) savedInstanceState.getInt("currentPage"));
            sale = ((Sale) savedInstanceState.getParcelable("sale"));
            // The cast to HashMap<String,String> is unchecked: the map type is checked here, but
            // its key and value types only when entries are read.
            saleExtras = ((HashMap<String,String>) savedInstanceState.getSerializable("metadata"));
            maskedWallet = ((MaskedWallet) savedInstanceState.getParcelable("maskedWallet"));
        }
    }

    @Override
    void showPaymentMethods(final PaymentMethod[] aPaymentMethods) {
        // runs the base implementation as a UI thread task without delay
        d.a.a.a_2.a("", new Runnable() {


            @Override
            public void run() {
                // CheckoutActivity_.super calls the parent's method directly; calling
                // showPaymentMethods here would re-enter this override and post again without end.
                CheckoutActivity_.super.showPaymentMethods(aPaymentMethods);
            }

        }
        , 0L);
    }

}
