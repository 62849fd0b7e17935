/*
 * Supplies PaypalClientWrapper instances; each call builds a new one, and nothing is cached.
 */
package com.caldaro.android.azuki.checkout.di

import com.caldaro.android.azuki.checkout.data.PaypalClientWrapper

object PaypalFragmentModule {
    fun createPaypalClientWrapper(): PaypalClientWrapper = PaypalClientWrapper()
}
