/*
 * Callback interface through which a caller is handed a loaded User.
 */
package com.caldaro.android.Azuki.Account;

import com.caldaro.android.Azuki.Model.User;

public interface MeService$GetMeCallback {
    void onMeLoaded(User me);
}
