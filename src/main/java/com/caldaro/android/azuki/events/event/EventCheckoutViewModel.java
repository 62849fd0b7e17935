/*
 * Fetches a lottery event checkout from CheckoutController on the io scheduler and exposes it as
 * one LiveData per view model. fetchCheckout goes through get, so every fetch posts into the
 * instance that observers already watch, and a failure arrives as an EventCheckout carrying the
 * throwable. Pending loads are disposed when that LiveData has no active observer.
 */
package com.caldaro.android.azuki.events.event;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.caldaro.android.azuki.data.controller.CheckoutController;
import com.caldaro.android.azuki.data.models.EventCheckout;
import com.caldaro.android.azuki.data.models.TicketClaim;
import com.caldaro.android.azuki.data.models.TicketLottery;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class EventCheckoutViewModel extends ViewModel {
    private CheckoutLiveData checkout;

    public LiveData<EventCheckout> fetchCheckout(int eventId, String lotteryTicketTypeId, TicketLottery lottery, TicketClaim ticketClaim) {
        // get creates the instance lazily and only ever stores a CheckoutLiveData, so the cast
        // holds.
        checkout = (CheckoutLiveData) get();
        return checkout.load(eventId, lotteryTicketTypeId, lottery, ticketClaim);
    }

    public LiveData<EventCheckout> get() {
        if (this.checkout == null) {
            checkout = new CheckoutLiveData();
        }
        return checkout;
    }

    private class CheckoutLiveData extends LiveData<EventCheckout> {
        private CompositeDisposable disposables = new CompositeDisposable();

        CheckoutLiveData load(int eventId, String lotteryTicketTypeId, TicketLottery lottery, TicketClaim ticketClaim) {
            // A disposed container cannot take new subscriptions, so replace it
            if (disposables.isDisposed()) {
                disposables = new CompositeDisposable();
            }
            disposables.add(
                    CheckoutController.getLotteryEventCheckout(eventId, lotteryTicketTypeId, lottery, ticketClaim)
                            .subscribeOn(Schedulers.io())
                            .subscribe(new Consumer<EventCheckout>() {
                                @Override
                                public void accept(EventCheckout eventCheckout) {
                                    // postValue is used rather than setValue because, with
                                    // subscribeOn(io) and no observeOn, this callback runs off the
                                    // main thread.
                                    postValue(eventCheckout);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    // Errors become a checkout with setError applied, so observers
                                    // read failure from the same stream as success.
                                    EventCheckout ch = new EventCheckout();
                                    ch.setError(throwable);
                                    postValue(ch);
                                }
                            })
            );
            return this;
        }

        @Override
        protected void onInactive() {
            super.onInactive();
            // Cancels any load still running once no observer is active, so its result is never
            // posted, and the next load replaces the disposed container.
            disposables.dispose();
            disposables.clear();
        }
    }
}
