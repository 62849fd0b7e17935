/*
 * Pairs a Form2 with a mutable Int-keyed value map; the view model passes the checkout's own map,
 * so edits reach the checkout.
 */
package com.caldaro.android.azuki.events.event.checkout.steps.viewdata

import com.caldaro.android.azuki.data.models.Form2

data class FormData(val form2: Form2, val data: HashMap<Int, Any>)
