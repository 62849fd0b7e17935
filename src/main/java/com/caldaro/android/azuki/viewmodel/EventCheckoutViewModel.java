/*
 * Requests a checkout for an event and exposes the result as LiveData. get() creates the LiveData
 * lazily. checkout() reuses that instance, starts a request through CheckoutController and returns
 * it, so observers of get() and of checkout() watch the same object. Failures are turned into an
 * EventCheckout carrying the error, so observers receive one type for both outcomes.
 */
package com.caldaro.android.Azuki.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.caldaro.android.Azuki.Controller.CheckoutController;
import com.caldaro.android.Azuki.Model.EventCheckout;
import com.caldaro.android.Azuki.Model.TicketClaim;
import com.caldaro.android.Azuki.Model.TicketLottery;

import e.c.z.c_2;

public class EventCheckoutViewModel extends ViewModel {

    private CheckoutLiveData checkoutLiveData;

    public LiveData<EventCheckout> checkout(int eventId, String ticketPath, TicketLottery lottery, TicketClaim claim) {

        // Reassigning the field here stores the instance that get() just returned, so later calls
        // to get() still return this same object.
        CheckoutLiveData data = (CheckoutLiveData) get();
        checkoutLiveData = data;
        data.requestCheckout(eventId, ticketPath, lottery, claim);

        return data;
    }

    public LiveData<EventCheckout> get() {
        if (checkoutLiveData == null) {
            checkoutLiveData = new CheckoutLiveData();
        }

        return checkoutLiveData;
    }

    private class CheckoutLiveData extends LiveData<EventCheckout> {
        private e.c.w.a_2 disposables = new e.c.w.a_2();

        @Override
        protected void j() {
            super.j();
            disposables.dispose();
            disposables.d();
            disposables = new e.c.w.a_2();
        }

        CheckoutLiveData requestCheckout(int eventId, String ticketPath, TicketLottery lottery, TicketClaim claim) {

            // Each call adds a new request. Earlier requests are not cancelled, so more than one
            // result may arrive.
            disposables.b(CheckoutController.getEventCheckout(eventId, ticketPath, lottery, claim)
                    .P(e.c.c0.a_2.c())
                    .K(new c_2<EventCheckout>() {
                        @Override
                        public void i(EventCheckout eventCheckout) throws Exception {
                            k(eventCheckout);
                        }
                    }, new c_2<Throwable>() {
                        @Override
                        public void i(Throwable error) throws Exception {
                            // Observers must check the error on EventCheckout to tell a failed
                            // checkout apart from a real one.
                            EventCheckout e = new EventCheckout();
                            e.setError(error);
                            k(e);
                        }
                    }));

            return this;
        }
    }
}
