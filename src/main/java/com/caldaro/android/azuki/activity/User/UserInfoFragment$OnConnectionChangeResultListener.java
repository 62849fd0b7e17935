/*
 * Callback that reports whether a requested account connection change succeeded.
 */
package com.caldaro.android.Azuki.Activity.User;

public interface UserInfoFragment$OnConnectionChangeResultListener {
    public abstract void onResult(boolean result);
}
