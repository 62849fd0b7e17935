/*
 * Holds a nullable pending request string, null until a caller assigns it.
 */
package com.caldaro.android.azuki.checkout.viewmodel

import com.caldaro.android.azuki.framework.viewmodel.BaseViewModel

class PaypalPaymentViewModel : BaseViewModel() {
    var pendingRequestString: String? = null
}
