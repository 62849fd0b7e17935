/*
 * Tracks a typed phone number and posts its validity through LiveData on each onPhoneNumberChanged
 * call.
 */
package com.caldaro.android.azuki.checkout.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DgEconPaymentViewModel : ViewModel() {

    var phoneNumber: String? = null

    private val validState: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    val isValid: LiveData<Boolean> = validState

    fun isPhoneNumberValid(): Boolean {
        // Accepts 10 or 11 characters; a null number counts as length 0.
        return phoneNumberLength in 10..11
    }

    private fun updateValidity() {
        // Posts true for any length of 10 or more, so a 12-character number gives true here.
        validState.value = phoneNumberLength >= 10
    }

    fun onPhoneNumberChanged(phoneNumber: String) {
        this.phoneNumber = phoneNumber
        updateValidity()
    }

    val phoneNumberLength: Int
        get() = phoneNumber?.length ?: 0

    companion object
}
