/*
 * Runs the checkout registration step: it validates the buyer's name and, if the account has no
 * email, an entered email; it loads an optional survey, then sends the buyer info and afterwards
 * the survey answers. initialize must run first, because it sets orderId and formId, builds
 * buyerInfoForm and starts the survey fetch. The public flows are read-only, and private helpers
 * cast them back to mutable types to emit. Edits to answers go into surveyFields, but
 * submitSurveyForm reads surveyFormResponse, which carries those edits only after
 * requestSurveyForm republishes them.
 */
package com.caldaro.android.azuki.checkout.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.request.Response
import com.caldaro.android.azuki.account.EmailDomainChecker
import com.caldaro.android.azuki.account.data.User
import com.caldaro.android.azuki.checkout.data.BuyerInfo
import com.caldaro.android.azuki.checkout.data.BuyerInfoRequest
import com.caldaro.android.azuki.checkout.data.BuyerPreferences
import com.caldaro.android.azuki.checkout.data.SurveyAnswer
import com.caldaro.android.azuki.checkout.data.SurveyField
import com.caldaro.android.azuki.checkout.data.SurveyFieldType
import com.caldaro.android.azuki.checkout.data.SurveyForm
import com.caldaro.android.azuki.checkout.data.SurveyRequestBody
import com.caldaro.android.azuki.checkout.model.CheckoutRepository
import com.caldaro.android.azuki.formvalidation.Form
import com.caldaro.android.azuki.formvalidation.FormField
import com.caldaro.android.azuki.formvalidation.rules.EmailRule
import com.caldaro.android.azuki.formvalidation.rules.FullNameKanaRule
import com.caldaro.android.azuki.formvalidation.rules.NonNullRule
import com.caldaro.android.azuki.formvalidation.rules.PhoneNumberRule
import com.caldaro.android.azuki.framework.viewmodel.BaseViewModel
import com.caldaro.android.azuki.framework.viewmodel.DefaultErrorHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import java.util.Locale

class CheckoutRegistrationViewModel(
    private val checkoutRepository: CheckoutRepository
) : BaseViewModel(), EmailDomainChecker {
    override val domain: MutableLiveData<String?> by lazy { MutableLiveData() }
    /**
     * A MutableSharedFlow() has no replay, so any value emitted while nothing collects is dropped.
     */
    val canSubmit: SharedFlow<Boolean> by lazy { MutableSharedFlow() }
    val buyerInfoRequest: SharedFlow<Response<Any>> by lazy { MutableSharedFlow() }
    val submitSucceeded: SharedFlow<Boolean> by lazy { MutableSharedFlow() }
    /**
     * Stays null until the first survey response; getSurveyForm checks the value it keeps to avoid
     * fetching again.
     */
    val surveyFormResponse: StateFlow<Response<SurveyForm>?> by lazy { MutableStateFlow(null) }
    val submitSurveyRequest: SharedFlow<Response<Any>> by lazy { MutableSharedFlow() }

    /**
     * Assigned in prefillBuyerForm, so calling updateCanSubmit before initialize throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var buyerInfoForm: Form
    private var surveyValidationForm: Form? = null
    var nameField: FormField = FormField(NonNullRule, FullNameKanaRule)
    var emailField: FormField? = null

    private lateinit var orderId: String
    /**
     * Zero means there is no survey: getSurveyForm returns early, isSurveyValid passes, and
     * updateBuyerInfo completes without sending a survey.
     */
    private var formId: Int = 0
    private var fullName: String? = null
    private var email: String? = null
    private var surveyFields: List<SurveyField> = emptyList()

    fun initialize(user: User, orderId: String, formId: Int) {
        this.orderId = orderId
        this.formId = formId
        // The name is rewritten on the User object itself before prefill, so the name field
        // validates the normalized form.
        user.fullname = normalizeFullNameSpaces(user.fullname)
        prefillBuyerForm(user)
        getSurveyForm()
    }

    fun updateBuyerInfo(
        willJoinPod: Boolean
    ) {
        // Throws if fullName or email is still null, for example when the email field was never
        // filled.
        val buyerInfo = getBuyerInfo()
        // Both preference values come from one flag: true gives (1, 1) and false gives (0, 0).
        val buyerPreferences = BuyerPreferences(
            if (willJoinPod) 1 else 0,
            if (willJoinPod) 1 else 0
        )
        val buyerInfoRequest = BuyerInfoRequest(buyerInfo, buyerPreferences)

        val handler = DefaultErrorHandler()

        viewModelScope.launch {
            checkoutRepository.updateBuyerInfo(orderId, buyerInfoRequest).collect {
                // The raw exception is replaced with the handler's mapped form before emitting, so
                // collectors see only the mapped error.
                it.exception?.exception?.let { exception ->
                    it.setException(mapException(handler, exception))
                }
                buyerInfoRequestFlow().emit(it)

                if (it is Response.Success) {
                    // With a survey attached, the answers are sent next; otherwise the step is complete
                    if (formId != 0) {
                        submitSurveyForm()
                    } else {
                        submitSucceededFlow().emit(true)
                    }
                }
            }
        }
    }

    fun updateSurveyAnswer(id: Int, value: String?) {
        // fillField gives null when no survey validation exists yet, and then hasError stays
        // false.
        val fieldValidator = surveyValidationForm?.fillField(id, value)
        updateCanSubmit()

        // The survey must already have loaded successfully, or the !! throws.
        val surveyFormData = surveyFormResponse.value!!.data!!
        val updatedField = surveyFormData.fields.find { it.id == id }!!.copy(
            value = value,
            hasError = fieldValidator?.validate() == false
        )
        val updatedFields = surveyFormData.fields.map {
            if (it.id == id) {
                updatedField
            } else it
        }

        // Only the working copy changes; surveyFormResponse keeps its old fields until
        // requestSurveyForm runs.
        surveyFields = updatedFields
    }

    fun requestSurveyForm() {

        viewModelScope.launch {
            // Replaces any current value, error included, with a Success built from the fixed
            // request id and the current surveyFields.
            surveyFormState().update {
                Response.Success(
                    "get_survey_form_request_id",
                    SurveyForm(formId, surveyFields)
                )
            }
        }
    }

    fun updateCanSubmit() {
        // The survey is only validated once the buyer info is valid
        val isFormValid = buyerInfoForm.validate() && isSurveyValid()

        viewModelScope.launch {
            canSubmitFlow().emit(
                isFormValid
            )
        }
    }

    fun getSurveyForm() {
        if (formId == 0) return
        // Only a stored Success stops a refetch; a null or failed response lets the request run
        // again.
        if (surveyFormResponse.value is Response.Success) return
        viewModelScope.launch {
            val handler = DefaultErrorHandler()
            checkoutRepository.getSurveyForm(formId).collect {
                it.exception?.exception?.let { exception ->
                    it.setException(mapException(handler, exception))
                }
                surveyFormState().emit(it)

                if (it is Response.Success) {
                    // The validation rules are built only from a successful response, so
                    // isSurveyValid stays false after a failed load.
                    buildSurveyValidation(it.data!!)
                }
            }
        }
    }

    fun setEmail(email: String?) {
        this.email = email
        // When the account already had an email there is no field: the value is stored but neither
        // validated nor followed by a canSubmit update.
        emailField?.apply {
            input = email
            validateEmailDomain(email)
            updateCanSubmit()
        }
    }

    fun setFullName(fullName: String?) {
        nameField.input = fullName
        this@CheckoutRegistrationViewModel.fullName = fullName
        updateCanSubmit()
    }

    // In the Japanese locale, name parts are separated by a full-width space
    fun normalizeFullNameSpaces(fullName: String?): String? {
        // Locale equality compares language and country, so a default locale of plain "ja" with no
        // country keeps the ASCII spaces.
        if (fullName == null || Locale.getDefault() != Locale.JAPAN) {
            return fullName
        } else {
            return fullName.replace(" ", "　")
        }
    }

    private fun prefillBuyerForm(user: User) {
        buyerInfoForm = Form(nameField)
        // The email field exists only when the account lacks an email; otherwise getBuyerInfo
        // sends the account's email.
        if (user.email.isNullOrBlank()) {
            emailField = FormField(NonNullRule, EmailRule)
            buyerInfoForm.addField(emailField!!)
        }
        // Both setters call updateCanSubmit. With a survey pending, the first emission is false,
        // because surveyValidationForm is still null.
        setFullName(user.fullname)
        setEmail(user.email)
    }

    fun getBuyerInfo(): BuyerInfo {
        return BuyerInfo(
            fullName!!,
            email!!,
            null
        )
    }

    private fun buildSurveyValidation(response: SurveyForm) {
        surveyValidationForm = Form()

        response.fields.forEach {
            val fieldValidation = FormField().apply {
                id = it.id
                // A field is required when its validation text contains "required" anywhere.
                if(it.validation?.contains("required") == true) {
                    addRule(NonNullRule)
                }

                if (it.type == SurveyFieldType.EMAIL) {
                    addRule(EmailRule)
                }

                if(it.type == SurveyFieldType.TEL) {
                    addRule(PhoneNumberRule)
                }
            }
            surveyValidationForm!!.addField(fieldValidation)
        }

        // Seeds the working copy of answers from the server's fields.
        surveyFields = response.fields
    }

    private fun submitSurveyForm() {
        val surveyFormData = surveyFormResponse.value!!.data!!

        // Fields with no value are left out, so unanswered questions are not sent.
        val surveyAnswers = surveyFormData.fields.mapNotNull {
            it.value?.let { value ->
                SurveyAnswer(it.id, value)
            }
        }

        val surveyRequestBody = SurveyRequestBody(
            formId,
            surveyAnswers
        )

        val handler = DefaultErrorHandler()
        viewModelScope.launch {
            checkoutRepository.submitSurveyForm(orderId, surveyRequestBody).collect {
                it.exception?.exception?.let { exception ->
                    it.setException(mapException(handler, exception))
                }
                submitSurveyRequestFlow().emit(it)
                // This is the last request in the chain, so success here finishes the step.
                if (it is Response.Success) {
                    submitSucceededFlow().emit(true)
                }
            }
        }
    }

    private fun isSurveyValid(): Boolean {
        if (formId == 0) {
            return true
        }

        // Stays false until buildSurveyValidation has run for a nonzero formId.
        return surveyValidationForm?.validate() ?: false
    }

    private fun canSubmitFlow(): MutableSharedFlow<Boolean> {
        // The cast holds because the lazy initializer creates a MutableSharedFlow.
        return canSubmit as MutableSharedFlow<Boolean>
    }

    private fun buyerInfoRequestFlow(): MutableSharedFlow<Response<Any>> {
        return buyerInfoRequest as MutableSharedFlow<Response<Any>>
    }

    private fun surveyFormState(): MutableStateFlow<Response<SurveyForm>?> {
        return surveyFormResponse as MutableStateFlow<Response<SurveyForm>?>
    }

    private fun submitSurveyRequestFlow(): MutableSharedFlow<Response<Any>> {
        return submitSurveyRequest as MutableSharedFlow<Response<Any>>
    }

    private fun submitSucceededFlow(): MutableSharedFlow<Boolean> {
        return submitSucceeded as MutableSharedFlow<Boolean>
    }

    companion object
}
