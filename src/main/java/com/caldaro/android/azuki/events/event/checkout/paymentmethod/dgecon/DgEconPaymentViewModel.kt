/*
 * Holds the DgEcon payment state: the checkout, an add-on fee paired with its currency code, and
 * whether the phone number is long enough to submit. setup must run first, because until then
 * there is no payment and phone writes are dropped. The bindable phone setter is the only caller
 * of applyPhone, so every new value is written into the payment's data and recomputes the enabled
 * flag.
 */
package com.caldaro.android.azuki.events.event.checkout.paymentmethod.dgecon

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.caldaro.android.azuki.data.models.Checkout
import com.caldaro.android.azuki.data.models.Payment
import com.caldaro.android.azuki.data.models.User

class DgEconPaymentViewModel : ViewModel() {
    private var checkout: Checkout? = null

    private var user: User? = null

    private val addOnFeeStore: MutableLiveData<Pair<Float?, String?>>
            by lazy { MutableLiveData<Pair<Float?, String?>>() }
    val addOnFee: LiveData<Pair<Float?,  String?>> get() = addOnFeeStore

    private val enabledStore: MutableLiveData<Boolean>
            by lazy { MutableLiveData<Boolean>() }

    val enabled : LiveData<Boolean> get() = enabledStore

    private val phoneObserver: DgEconFieldObserver = DgEconFieldObserver()

    val observer: DgEconFieldObserver get() = phoneObserver

    private fun getPayment(): Payment? {
        return checkout?.payment
    }

    private fun updateAddOnFee() {
        val payment = getPayment()
        val addOnFee = payment
            ?.paymentMethod
            ?.metadata
            ?.get("addon_payment_fee")
            ?.toFloatOrNull()
        addOnFeeStore.value = Pair(addOnFee, payment?.currencyCode)
    }

    private fun applyPhone(phone: String?){
        // Numbers under ten characters are passed to putData as null. For example, "0901234567" is
        // stored as is and enables submit, while "090123" stores null and disables it.
        val param = if((observer.phone?.length ?: 0) < 10){
            null
        }else{
            phone
        }
        getPayment()?.putData(PARAM_PHONE, param)
        updateEnabled()
    }

    private fun updateEnabled(){
        val length = observer.phone?.length ?: 0
        val enabled = length >= 10
        enabledStore.value = enabled
    }

    fun setup(checkout: Checkout, user: User){
        this.checkout = checkout
        this.user = user

        updateAddOnFee()

        phoneObserver.apply {
            // The value read from the payment's data goes through the phone setter too, so it also
            // writes back and sets the enabled flag.
            phone = getPayment()?.getDataValue(PARAM_PHONE)
        }
    }

    fun isPhoneValid() : Boolean{
        val length = observer.phone?.length ?: 0
        return length in 10 until 12
    }

    inner class DgEconFieldObserver : BaseObservable(){
        @Bindable
        var phone: String? = ""
            set(value) {
                field = value
                applyPhone(field)
                // binding id of the phone property
                notifyPropertyChanged(11)
            }
    }

    companion object{
        internal const val PARAM_PHONE = "phone"
    }
}
