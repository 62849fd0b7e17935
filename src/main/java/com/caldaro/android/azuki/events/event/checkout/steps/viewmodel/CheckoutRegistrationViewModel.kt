package com.caldaro.android.azuki.events.event.checkout.steps.viewmodel

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.caldaro.android.azuki.BR
import com.caldaro.android.azuki.account.EmailDomainChecker
import com.caldaro.android.azuki.data.models.Checkout
import com.caldaro.android.azuki.data.models.Event
import com.caldaro.android.azuki.data.models.EventCheckout
import com.caldaro.android.azuki.data.models.Form2Field
import com.caldaro.android.azuki.data.models.User
import com.caldaro.android.azuki.events.event.checkout.steps.viewdata.FormData
import com.caldaro.android.azuki.formvalidation.Form
import com.caldaro.android.azuki.formvalidation.FormField
import com.caldaro.android.azuki.formvalidation.rules.EmailRule
import com.caldaro.android.azuki.formvalidation.rules.FullNameKanaRule
import com.caldaro.android.azuki.formvalidation.rules.NonNullRule

/**
 * initialize() must run before refresh(), updateSubmitEnabled() or the observer setters, or the
 * lateinit fields throw.
 */
class CheckoutRegistrationViewModel : ViewModel(), EmailDomainChecker {
  private lateinit var event: Event
  private lateinit var checkout: Checkout
  private lateinit var eventCheckout: EventCheckout

  lateinit var observer: CheckoutRegistrationObserver
  private lateinit var form: Form
  lateinit var nameField: FormField
  /**
   * Stays null when the checkout already had an email, so the form then validates the name only.
   */
  var emailField: FormField? = null

  /**
   * Bindable values
   */
  override val domain: MutableLiveData<String?> by lazy {
    MutableLiveData<String?>()
  }

  private val formDataLive: MutableLiveData<FormData> by lazy {
    MutableLiveData<FormData>()
  }
  val form2: LiveData<FormData> = formDataLive

  private val nicknameLive: MutableLiveData<String> by lazy {
    MutableLiveData<String>()
  }
  val nickname: LiveData<String> = nicknameLive

  /**
   * True if the form and the Form2 fields are valid and the checkout can proceed
   */
  private val submitEnabledLive: MutableLiveData<Boolean> by lazy {
    MutableLiveData<Boolean>()
  }
  val submitEnabled: LiveData<Boolean> = submitEnabledLive

  /**
   * True if the checkout already has an email set
   */
  private val emailSetLive: MutableLiveData<Boolean> by lazy {
    MutableLiveData<Boolean>()
  }
  val emailSet: LiveData<Boolean> = emailSetLive

  /**
   * Flag taken from the event
   */
  private val eventFlagLive: MutableLiveData<Boolean> by lazy {
    MutableLiveData<Boolean>()
  }
  val eventFlag: LiveData<Boolean> = eventFlagLive

  fun refresh() {
    updateSubmitEnabled()

    eventFlagLive.value = event.isLottery()
  }

  /**
   * Initialize with the following:
   * User - used to initialize the nickname
   * Event - used for the event flag and the checkout check
   * Checkout - used as a data source for input
   * EventCheckout - used to get the Form2
   */
  fun initialize(user: User, event: Event, checkout: Checkout, eventCheckout: EventCheckout) {
    this.event = event
    this.checkout = checkout
    this.eventCheckout = eventCheckout

    // Set before buildForm(), which reads it to decide whether the email field is added.
    emailSetLive.value = checkout.emailSet

    eventFlagLive.value = event.isLottery()
    nicknameLive.value = user.nickname
    observer = CheckoutRegistrationObserver(checkout)
    buildForm()
    applyForm()
  }

  private fun buildForm() {
    nameField = FormField(NonNullRule, FullNameKanaRule)
    nameField.input = checkout.fullName
    form = Form(nameField)
    // If email has not been set, it should be included in the form
    if (emailSetLive.value != true) {
      emailField = FormField(NonNullRule, EmailRule)
      form.addField(emailField!!)
    }
  }

  private fun applyForm() {
    // Form2
    val form2 = eventCheckout.form2
    // Without a Form2, form2Id and formData are left untouched and form2 never emits.
    form2 ?: return
    checkout.form2Id = form2.id
    var formData = checkout.formData
    // Existing answers are kept, so calling initialize again does not wipe input.
    if (formData == null) {
      formData = hashMapOf()
    }
    // Writes the same map back so fieldsValid() and the emitted FormData share one instance.
    checkout.formData = formData
    formDataLive.value = FormData(form2, formData)
  }

  inner class CheckoutRegistrationObserver(val checkout: Checkout) : BaseObservable() {
    @get:Bindable
    var fullName: String = checkout.fullName
      set(value) {
        field = value
        notifyPropertyChanged(BR.fullName)
        nameField.input = value
        checkout.fullName = value
        updateSubmitEnabled()
      }

    @get:Bindable
    var email: String = checkout.email
      set(value) {
        field = value
        notifyPropertyChanged(BR.email)
        // Runs on every change, not only on a complete address.
        validateEmailDomain(value)
        emailField?.input = value
        checkout.email = value
        updateSubmitEnabled()
      }

    /**
     * Opt-in field
     */
    @get:Bindable
    var willFollowGroup: Boolean = checkout.isJoinPod
      set(value) {
        field = value
        // Both the organizer-follow setting and isJoinPod are updated from the one opt-in.
        checkout.setFollowOrganizer(value)
        checkout.isJoinPod = value
        notifyPropertyChanged(BR.willFollowGroup)
      }
  }

  fun updateSubmitEnabled() {
    // Short-circuits: canCheckout(event) is only called once the form and the Form2 fields pass.
    submitEnabledLive.value = form.validate() && fieldsValid() && checkout.canCheckout(event)
  }

  /**
   * Return true only if all fields are valid
   */
  private fun fieldsValid(): Boolean {
    // A missing schema or an empty one also counts as valid.
    val form2 = eventCheckout.form2 ?: return true // Without a Form2 the fields are considered valid
    val schema: Array<Form2Field> = form2.schema ?: return true
    schema.forEach { element ->
      if (!element.hasValidValue(checkout.formData)) {
        return false
      }
    }
    return true
  }
}
