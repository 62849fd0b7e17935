/*
 * Builds the payment card repository from the Moshi API service and the database.
 */
package com.caldaro.android.azuki.profile.payments.viewmodel

import com.caldaro.android.azuki.data.database.CaldaroDatabase
import com.caldaro.android.azuki.network.ApiServiceMoshi
import com.caldaro.android.azuki.profile.payments.model.PaymentCardRepository
import com.caldaro.android.azuki.profile.payments.model.PaymentCardRepositoryImpl

/**
 * Module hosting factory functions for the payment card repository.
 */
object PaymentCardViewModelModule {
    /**
     * Each call returns a new PaymentCardRepositoryImpl, so callers that need one shared
     * repository must keep the returned instance.
     */
    fun createPaymentCardRepository(apiServiceMoshi: ApiServiceMoshi, caldaroDatabase: CaldaroDatabase): PaymentCardRepository{
        return PaymentCardRepositoryImpl(apiServiceMoshi, caldaroDatabase)
    }
}
