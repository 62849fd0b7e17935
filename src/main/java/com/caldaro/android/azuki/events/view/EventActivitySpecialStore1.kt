/*
 * Yields the activity's ViewModelStore as a function value, looked up on each invoke.
 */
package com.caldaro.android.azuki.events.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class EventActivitySpecialStore1(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
