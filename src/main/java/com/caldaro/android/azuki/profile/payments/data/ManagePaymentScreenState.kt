/*
 * The three states a payment management screen can show.
 */
package com.caldaro.android.azuki.profile.payments.data

enum class ManagePaymentScreenState {
    HAS_CONTENT, EMPTY, ERROR
}
