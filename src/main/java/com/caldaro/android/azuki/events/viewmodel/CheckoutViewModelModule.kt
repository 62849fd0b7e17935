/*
 * Supplies the checkout repository, building a new CheckoutRepositoryImpl around the given
 * ApiService2 on every call.
 */
package com.caldaro.android.azuki.events.viewmodel

import com.caldaro.android.azuki.events.model.CheckoutRepository
import com.caldaro.android.azuki.events.model.CheckoutRepositoryImpl
import com.caldaro.android.azuki.network.ApiService2

object CheckoutViewModelModule {

    fun provideCheckoutRepository(apiService2: ApiService2): CheckoutRepository {
        return CheckoutRepositoryImpl(apiService2)
    }
}
