/*
 * Turns card details into a Stripe card token and delivers the outcome to observers as a single
 * LiveData emission. createToken runs the suspending Stripe call inside the liveData builder, so
 * the request starts only when the returned LiveData gains an active observer. Every outcome is
 * wrapped in a Resource tagged "stripeToken", whether success or failure.
 */
package com.caldaro.android.azuki.events.event.checkout.paymentmethod.stripe

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.caldaro.android.azuki.checkout.model.StripeFactory
import com.caldaro.android.azuki.data.controller.CaldaroException
import com.stripe.android.Stripe
import com.stripe.android.createCardToken
import com.stripe.android.exception.CardException
import com.stripe.android.model.CardParams
import com.stripe.android.model.Token
import resource.Resource

class CreateCardTokenViewModel(application: Application) :
    AndroidViewModel(application) {
    /**
     * Built once per view model, so each createToken call reuses this client and each call returns
     * a fresh LiveData that makes its own request.
     */
    private val stripe: Stripe = StripeFactory(application).createStripe()

    fun createToken(cardParams: CardParams): LiveData<Resource<Token>> = liveData {
        val result: Resource<Token> = try {
            val token = stripe.createCardToken(cardParams)
            Resource.Success("stripeToken", token)
        } catch (e: CardException) {
            // Card declines are rewrapped as CaldaroException so Stripe's status code and message
            // are kept.
            Resource.Error("stripeToken", CaldaroException(e.statusCode, e.localizedMessage))
        } catch (e: Throwable) {
            Resource.Error("stripeToken", e as Exception)
        }
        emit(result)
    }

    companion object
}
