package com.caldaro.android.Azuki.Activity.Checkout;

/**
* Interface listener for fragments to listen to toolbar events
*/
public interface CheckoutFragment$CheckoutActivityToolbarListener {
    void setCheckoutActivityInfoButton(int infoButton);
    void setCheckoutActivityTitle(String title);
    /**
     * show toggles the alert; text is the message displayed with it.
     */
    void showToolbarAlert(boolean show, String text);
    void showToolbarMessage(int type, String text);
}
