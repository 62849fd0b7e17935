package com.caldaro.android.Azuki.Activity.Checkout;

import com.caldaro.android.Azuki.Model.Checkout;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.EventCheckout;
import com.caldaro.android.Azuki.Model.User;

/**
* Interface for checkout activities to implement.
* This will be used by fragments to gain access to the shared interfaces of the checkout activity.
*/
public interface CheckoutFragment$ICheckoutActivity {
    /**
     * These may return null. ConfirmedPaidFragment checks getMe and getEvent before using them.
     */
    Checkout getCheckoutObject();
    Event getEvent();
    EventCheckout getEventCheckout();
    User getMe();
}
