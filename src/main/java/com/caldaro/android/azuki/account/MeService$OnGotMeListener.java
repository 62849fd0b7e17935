/*
 * Single-method listener whose onGotMe callback receives a User argument.
 */
package com.caldaro.android.Azuki.Account;

import com.caldaro.android.Azuki.Model.User;

public interface MeService$OnGotMeListener {
    void onGotMe(User user);
}
