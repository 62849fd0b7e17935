/*
 * Host-side actions the user info fragment delegates to: opening pods, hosting events and
 * messages, and connecting or disconnecting accounts.
 */
package com.caldaro.android.Azuki.Activity.User;

public interface UserInfoFragment$UserInfoFragmentActions {
    public abstract void openPods();
    public abstract void openHostingEvents();
    public abstract void openMessages();
    /**
     * Each setter reports through the listener, and false makes the fragment revert its switch.
     */
    public abstract void setFacebookConnected(boolean connected, UserInfoFragment$OnConnectionChangeResultListener listener);
    public abstract void setTwitterConnected(boolean connected, UserInfoFragment$OnConnectionChangeResultListener listener);
    public abstract void setGooglePlusConnected(boolean connected, UserInfoFragment$OnConnectionChangeResultListener listener);
}
