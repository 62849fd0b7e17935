/*
 * Callbacks the hosting activity implements to receive the confirmation screen's three button
 * actions.
 */
package com.caldaro.android.azuki.events.event.checkout.steps.view

interface ConfirmedPaidFragmentAction {
    fun onDiscoverEvents()
    fun onViewTicketsClick()
    fun onSplitTicketsClick()
}
