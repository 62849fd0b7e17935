/*
 * Single-method listener whose callback carries no data, only the event itself.
 */
package com.caldaro.android.Azuki.Account;

public interface MeService$OnDeletedMeListener {
    void onMeDeleted();
}
