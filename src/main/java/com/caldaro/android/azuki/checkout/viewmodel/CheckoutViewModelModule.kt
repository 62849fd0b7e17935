/*
 * Builds the checkout repository by wrapping the given ApiService2 in CheckoutRepositoryImpl,
 * returned as the CheckoutRepository interface.
 */
package com.caldaro.android.azuki.checkout.viewmodel

import com.caldaro.android.azuki.checkout.model.CheckoutRepository
import com.caldaro.android.azuki.checkout.model.CheckoutRepositoryImpl
import com.caldaro.android.azuki.network.ApiService2

object CheckoutViewModelModule {

    fun provideCheckoutRepository(apiService2: ApiService2): CheckoutRepository =
        CheckoutRepositoryImpl(apiService2)
}
