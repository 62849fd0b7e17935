/*
 * Runs the checkout flow. Its public fields hold the launch values, and initialize copies them
 * into the activity-scoped CheckoutViewModel before loading the checkout navigation graph into the
 * fragment container. The graph gets the intent extras as its start arguments. The lateinit fields
 * must be filled before initialize runs, because reading one unset throws. A back-press callback
 * checks the current destination and does one of three things: finish with result 6, return to the
 * payment screen with the payment-dialog flag set, or fall through to the default back handling.
 */
package com.caldaro.android.azuki.checkout.view

import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.checkout.viewmodel.CheckoutViewModel
import com.caldaro.android.azuki.databinding.ActivityCheckoutBinding
import com.caldaro.android.azuki.events.data.Event
import com.caldaro.android.azuki.events.data.Group
import com.caldaro.android.azuki.events.data.LocationType
import com.caldaro.android.azuki.events.data.Session

class CheckoutActivity : Hilt_CheckoutActivity() {
    /**
     * Filled from the "event" extra by CheckoutActivity_IntentBuilder.inject.
     * applyEventToViewModel overwrites its id, name and locationType with the separate fields
     * below, then hands this same object to the view model.
     */
    lateinit var event: Event

    lateinit var eventId: String

    lateinit var eventName: String

    lateinit var locationType: LocationType

    lateinit var group: Group

    /**
     * These nullable fields stay null when their extra is absent, because the builder writes no
     * extra for a null value.
     */
    var lawUrl: String? = null

    var session: Session? = null

    var eventPassword: String? = null

    var attendanceId: Int? = null

    var signature: String? = null

    override lateinit var binding: ActivityCheckoutBinding

    private val viewModel: CheckoutViewModel by viewModels()

    override fun initialize() {
        super.initialize()
        binding = ActivityCheckoutBinding.inflate(layoutInflater)
        applyEventToViewModel()
        configureNavGraph()
    }

    private fun configureNavGraph() {
        // Reads binding.fragmentContainer, so it has to run after binding is inflated in
        // initialize.
        val host = binding.fragmentContainer.getFragment<NavHostFragment>()
        val navController = host.navController
        val startGraphId = R.xml.nav_graph_checkout
        // Passing intent.extras gives the start destination the same keys that launched the
        // activity.
        navController.setGraph(startGraphId, intent.extras)

        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    when (navController.currentDestination?.id) {
                        R.id.fragment_checkout_cart, R.id.fragment_checkout_cart_items -> {
                            // Both cart screens end the whole activity with result code 6 instead
                            // of popping a destination.
                            setResult(6)
                            finish()
                        }
                        R.id.fragment_checkout_payment_creditcard -> {
                            // If pressing back from a new card  (no saved cards)
                            // Make sure the payment page receives the show payment dialog flag
                            val backStackEntry = navController.currentBackStackEntry
                            val args = backStackEntry?.arguments
                            // A missing back stack entry, missing arguments or a missing key all
                            // count as false, so they take the no-saved-cards path.
                            val hasCards = args?.getBoolean("hasSavedCards", false) ?: false
                            if (!hasCards) {
                                viewModel.setShowPaymentDialog(true)
                                // Passing false keeps the payment destination on the stack and
                                // removes everything above it.
                                navController.popBackStack(R.id.fragment_checkout_payment, false)
                            } else {
                                finishWithDefaultBack()
                            }
                        }
                        R.id.fragment_checkout_saved_cards -> {
                            // Make sure the payment page receives the show payment dialog flag
                            viewModel.setShowPaymentDialog(true)
                            // The flag is set before the default handling, so the screen shown
                            // next can read it from the shared view model.
                            finishWithDefaultBack()
                        }
                        else -> finishWithDefaultBack()
                    }
                }

                private fun finishWithDefaultBack() {
                    // Disabling this callback lets the re-dispatched press reach the next enabled
                    // callback or the activity default instead of recursing here. Re-enabling it
                    // brings later presses back to this callback.
                    this.isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                    this.isEnabled = true
                }
            },
        )
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        // An intent without data is ignored, so getIntent keeps returning the earlier intent. The
        // fields are not reinjected either way.
        if (newIntent.data != null) {
            setIntent(newIntent)
        }
    }

    fun applyEventToViewModel() {
        viewModel.also { model ->
            model.event = event.also {
                it.id = eventId
                it.name = eventName
                it.locationType = locationType
            }
            model.transactionLaw = lawUrl
            model.eventPassword = eventPassword
            model.attendanceId = attendanceId
            model.signature = signature
            model.session = session
            // event is the same object already stored in model.event, so the view model sees this
            // group too.
            event.group = group
        }
    }

    companion object
}
