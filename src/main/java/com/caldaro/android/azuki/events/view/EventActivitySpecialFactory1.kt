/*
 * Supplies the activity's default ViewModelProvider.Factory as a function value, read from the
 * activity on each invoke.
 */
package com.caldaro.android.azuki.events.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class EventActivitySpecialFactory1(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
