/*
 * Lists what a checkout screen must expose so the checkout error extension can show dialogs, clear
 * stored data and toggle the button.
 */
package com.caldaro.android.azuki.events.view

import android.content.Context
import android.widget.TextView

interface StartCheckoutErrorHandler {
    val context: Context
    val checkoutButton: TextView
    val eventId: Int
    fun onCheckoutWebOnly()
    fun onTicketWinnersOnly()
}
