/*
 * Runs the checkout registration step. It collects the buyer's full name, an email when the
 * account has none, optional survey answers and an agreement checkbox, then either opens the
 * payment methods dialog or submits a free checkout and moves to confirmation. onViewReady sets up
 * the static views and starts the screen-wide collectors, then loads the user. Only when a user
 * and an order id are present does the callback initialize the fragment-scoped registration view
 * model and wire up the survey, group, input watchers and flow observers. Buyer info is passed on
 * to the activity-scoped checkout view model, which is shared with the other checkout screens.
 */
package com.caldaro.android.azuki.checkout.view

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.caldaro.android.azuki.checkout.data.SubmitCheckoutResponse
import com.caldaro.android.azuki.databinding.FragmentCheckoutRegistrationBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.properties.Delegates
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.request.Response
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.account.UserService
import com.caldaro.android.azuki.account.data.User
import com.caldaro.android.azuki.analytics.AnalyticsService
import com.caldaro.android.azuki.checkout.data.CheckoutStep
import com.caldaro.android.azuki.checkout.data.SurveyField
import com.caldaro.android.azuki.checkout.viewmodel.CheckoutRegistrationViewModel
import com.caldaro.android.azuki.checkout.viewmodel.CheckoutViewModel
import com.caldaro.android.azuki.events.data.Group
import com.caldaro.android.azuki.formvalidation.rules.Rule
import com.caldaro.android.azuki.group.viewmodel.GroupViewModel
import com.caldaro.android.azuki.maintenance.exception.ServiceUnavailableException
import com.caldaro.android.azuki.utils.AlertDialogUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOf

@AndroidEntryPoint
class CheckoutRegistrationFragment : Hilt_CheckoutRegistrationFragment<FragmentCheckoutRegistrationBinding>() {

    companion object

    /**
     * Activity-scoped, so the order id, payment methods, quantity and submit state are the same
     * instance other fragments of this activity see.
     */
    private val checkoutViewModel: CheckoutViewModel by activityViewModels()
    internal val groupViewModel: GroupViewModel by activityViewModels()
    /**
     * Fragment-scoped, so buyer info, survey answers and validation state are discarded when this
     * screen is destroyed.
     */
    private val registrationViewModel: CheckoutRegistrationViewModel by viewModels()
    private val args: CheckoutRegistrationFragmentArgs by navArgs()

    /**
     * Stays null when there is no survey form (formId 0), and showSurveyFields then ignores any
     * fields through its safe call.
     */
    private var surveyFieldAdapter: SurveyFieldRVAdapter? = null
    /**
     * Held so collectSubmitResponse can skip launching a second collector while one is active,
     * since each collector would navigate on every submit response.
     */
    private var submitJob: Job? = null

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { this.onNavigationClicked(it) }
    }

    /**
     * Routes through the back-pressed dispatcher so any registered back callbacks run, the same as
     * a hardware back press.
     */
    private fun onNavigationClicked(view: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun hideLoadingIndicator() {
        binding.progressBar.isVisible = false
    }

    override val loadingContainer: ViewGroup get() {
        return binding.scrollView
    }

    override val progressBar: ProgressBar get() {
        return binding.progressBar
    }

    private fun setupCartButton() {
        val cartButtonBinding = binding.cartButton
        // This is only a snapshot; collectStartedState writes the quantity again each time the
        // view reaches STARTED.
        cartButtonBinding.quantityText.text = checkoutViewModel.totalQuantity.toString()
        cartButtonBinding.cartIcon.setOnClickListener {
            onViewCartClicked(it)
        }
    }

    private fun onViewCartClicked(view: View) {
        val action = CheckoutRegistrationFragmentDirections.viewCart(false)
        findNavController().navigate(action)
    }

    /**
     * With no payment methods the button reads as register. Otherwise it keeps its current text,
     * which updateLoadingState may later replace with the pay-with label.
     */
    internal fun setupPayButton() {
        if (checkoutViewModel.paymentMethods.isNullOrEmpty()) {
            binding.titleText.setText(R.string.button_register)
        }
        binding.titleText.setOnClickListener {
            onPayClicked(it)
        }
    }

    /**
     * Only requests buyer info. The next step starts once the registration succeeds
     * (loadPaymentMethods: the payment methods dialog, or startCheckout for a free order).
     */
    private fun onPayClicked(view: View) {
        // Error observers only write errors on a focused input, so clearing focus stops them from
        // changing errors while the buyer info is being submitted.
        requireActivity().currentFocus?.clearFocus()
        // A hidden auto-follow box counts as checked
        registrationViewModel.updateBuyerInfo(binding.agreeCheckBox.visibility == View.INVISIBLE || binding.agreeCheckBox.isChecked)
    }

    private fun setupPaymentMethods() {
        // Maps each method to its label resource and removes duplicates, so two methods that share
        // a label show as a single row.
        val paymentMethods = checkoutViewModel.paymentMethods?.map {
            it.code.labelRes
        }?.distinct()
        if (paymentMethods?.isNotEmpty() == true) {
            binding.infoCard.isVisible = true
            binding.infoText.isVisible = true
            val paymentMethodRVAdapter = PaymentMethodRVAdapter()
            paymentMethodRVAdapter.setData(paymentMethods)
            binding.optionsList.apply {
                adapter = paymentMethodRVAdapter
                setHasFixedSize(true)
            }
        } else {
            binding.infoCard.isVisible = false
            binding.infoText.isVisible = false
        }
    }

    private fun setupSurveyFields() {
        // A formId of 0 means there is no survey, so no adapter is created and the survey list is
        // never filled.
        if (args.formId == 0) return
        surveyFieldAdapter = SurveyFieldRVAdapter(childFragmentManager).apply {
            // Each answer edit goes straight into the view model. updateForm asks the view model
            // to request the form again, which reaches the view through surveyFormResponse.
            onValueChangedListener = { fieldId, v ->
                saveField(fieldId, v)
            }
            updateForm = {
                saveRegistration()
            }
            onClearFocus = {
                requireActivity().currentFocus?.clearFocus()
            }
        }
        binding.summaryList.apply {
            adapter = surveyFieldAdapter
        }
    }

    private fun showSurveyFields(fields: List<SurveyField>?) {
        // A null or empty list leaves the subtitle and list in their current visibility; they are
        // never hidden here.
        if (fields?.isNotEmpty() == true) {
            binding.subtitleText.isVisible = true
            binding.summaryList.isVisible = true

            surveyFieldAdapter?.setData(fields)
        }
    }

    private fun showPaymentMethodsDialog() {
        val action = CheckoutRegistrationFragmentDirections.displayPaymentMethodsDialog()
        findNavController().navigate(action)
    }

    /**
     * Called from showLoading and hideLoading. While loading, the button is disabled. When loading
     * ends, canSubmit is recomputed, and the collector in collectFormValidState sets the enabled
     * state again.
     */
    private fun updateLoadingState(isLoading: Boolean) {
        if (isLoading) {
            binding.titleText.isEnabled = false
            binding.titleText.setText(R.string.label_payment_option_loading)
        } else {
            registrationViewModel.updateCanSubmit()
            if (checkoutViewModel.paymentMethods.isNullOrEmpty()) {
                binding.titleText.setText(R.string.button_register)
            } else {
                binding.titleText.setText(R.string.button_pay_with)
            }
        }
    }

    private fun onGroupLoaded() {
        val group = checkoutViewModel.event.group
        // The !! throws if the event has no group; this only runs from the user-loaded callback.
        groupViewModel.loadUserGroupDetails(group!!.id)
        collectGroupState(group)
    }

    private fun saveField(id: Int, value: String?) {
        registrationViewModel.updateSurveyAnswer(id, value)
    }

    private fun saveRegistration() {
        registrationViewModel.requestSurveyForm()
    }

    private fun addEmailWatcher() {
        binding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s == null) {
                    return
                }
                // Blank text is dropped, so clearing the field leaves the last non-blank email in
                // the view model.
                val emailText = s.toString().takeIf {
                    it.isNotBlank()
                } ?: return

                registrationViewModel.setEmail(emailText)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    private fun addFullNameWatcher() {
        // The passwordInput view holds the full name here. Unlike the email watcher, empty text is
        // passed on as-is.
        binding.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s == null) {
                    return
                }
                val fullNameText = s.toString()

                registrationViewModel.setFullName(fullNameText)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    private fun addInputWatchers() {
        addFullNameWatcher()
        addEmailWatcher()
    }

    private fun showEmailField(email: String?) {
        // The email inputs are shown only when the account has no usable email, for example null
        // or "  "; a user with a stored email never sees them.
        val isVisible = email.isNullOrBlank()
        binding.emailLabel.isVisible = isVisible
        binding.emailInput.isVisible = isVisible
        binding.emailWarning.isVisible = isVisible
    }

    private fun observeViewModel() {
        // Forwards each domain value to the email warning view for as long as the view lifecycle
        // lasts.
        registrationViewModel.domain.observe(viewLifecycleOwner, binding.emailWarning::setDomain)

        registrationViewModel.nameField.observeValidation(viewLifecycleOwner) {
            observeNameFieldError(it)
        }
        // emailField may be null, in which case no email error is ever shown.
        registrationViewModel.emailField?.observeValidation(viewLifecycleOwner) {
            observeEmailFieldError(it)
        }

        // These collectors all run in the view lifecycle scope and are only started after a
        // successful user load, so none of them exist before registrationViewModel.initialize has
        // run.
        collectPaymentMethodsState()
        collectCreatedStateB()
        collectFormValidState()
        collectCreatedStateA()
        binding.loadSurveySubmit()
        binding.loadPaymentMethods()
    }

    private fun observeEmailFieldError(rule: Rule?) {
        // An unfocused field is skipped, so validation of untouched inputs shows no error. An
        // error already set stays until the field is focused and re-validated.
        if (!binding.emailInput.hasFocus()) {
            return
        }

        binding.emailInput.error = if (rule != null) {
            getString(R.string.error_email)
        } else null
    }

    private fun observeNameFieldError(rule: Rule?) {
        if (!binding.passwordInput.hasFocus()) {
            return
        }

        binding.passwordInput.error = if (rule != null) {
            getString(R.string.error_name)
        } else null
    }

    private fun collectCreatedStateB() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                registrationViewModel.surveyFormResponse.collect {
                    // Null responses or missing data give null fields, which showSurveyFields
                    // ignores.
                    showSurveyFields(it?.data?.fields)
                }
            }
        }
    }

    private fun collectCreatedStateA() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                registrationViewModel.buyerInfoRequest.collect {
                    handleResource(it) {}
                }
            }
        }
    }

    private fun collectPaymentMethodsState() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // flowOf emits the current value once, so the pay button is set up once per
                // CREATED cycle and does not follow later changes to paymentMethods.
                flowOf(checkoutViewModel.paymentMethods).collect {
                    setupPayButton()
                }
            }
        }
    }

    private fun collectGroupState(group: Group) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Restarts the group details work each time the view returns to STARTED and cancels it
            // when the view stops.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                loadUserGroupDetails(this@CheckoutRegistrationFragment, group)
            }
        }
    }

    private fun collectFormValidState() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                registrationViewModel.canSubmit.collect {
                    binding.titleText.isEnabled = it
                }
            }
        }
    }

    private fun logRegistrationAnalytics(fields: List<SurveyField>?) {
        AnalyticsService.logCheckoutProgress(
            CheckoutStep.REGISTRATION,
            (fields?.size ?: 0).toString(),
            checkoutViewModel.event.id
        )
    }

    private fun loadUser() {
        UserService.getInstance().loadUser(object : UserService.OnUserLoadedListener {
            override fun onUserLoaded(user: User?) {
                user?.let {
                    // Without an order id the callback returns silently, and none of the inputs,
                    // watchers or observers are wired up.
                    val orderId = checkoutViewModel.orderId ?: return
                    registrationViewModel.initialize(user, orderId, args.formId)
                    binding.passwordInput.setText(it.fullname)
                    binding.nameLabel.setText(it.nickname)
                    showEmailField(it.email)
                    setupSurveyFields()
                    onGroupLoaded()
                    addInputWatchers()
                    observeViewModel()
                }
            }

            // A service-unavailable error shows maintenance. Any other error offers a retry, which
            // calls loadUser again, or leaves the screen by navigating up.
            override fun onError(exception: Exception) {
                if (exception is ServiceUnavailableException) {
                    showMaintenance()
                } else {
                    AlertDialogUtil.showDefaultErrorDialog(requireContext(), exception, { _, _ ->
                        loadUser()
                    }, { _, _ ->
                        findNavController().navigateUp()
                    })
                }
            }
        }, true)
    }

    /**
     * Logs the registration step each time a survey form response arrives; trackScreen covers the
     * case with no form.
     */
    private fun collectCreatedState() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                registrationViewModel.surveyFormResponse.collect {
                    logRegistrationAnalytics(it?.data?.fields)
                }
            }
        }
    }

    private fun collectStartedState() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                flowOf(checkoutViewModel.totalQuantity).collect {
                    binding.cartButton.quantityText.text = it.toString()
                }
            }
        }
    }

    private fun collectSubmitResponse() {
        // Returns early when a collector is already active, so repeated free checkouts still
        // navigate only once per response.
        if (submitJob?.isActive == true) return
        submitJob = viewLifecycleOwner.lifecycleScope.launch {
            // This collector is not tied to repeatOnLifecycle, so it keeps running while the view
            // is stopped and ends only with the view lifecycle scope.
            checkoutViewModel.submitCheckoutResponse.collect {
                binding.handleSubmitResponse(it)
            }
        }
    }

    private fun trackScreen() {
        val bundle = bundleOf(
            "screenName" to "Checkout Registration"
        )
        AnalyticsService.logScreenView(bundle)
        // With no survey form the step is logged right away with a count of 0.
        if (args.formId == 0) {
            logRegistrationAnalytics(null)
        }
    }

    private fun startCheckout() {
        collectSubmitResponse()
        checkoutViewModel.submitCheckout(null, null)
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCheckoutRegistrationBinding {
        return FragmentCheckoutRegistrationBinding.inflate(layoutInflater, container, false)
    }

    override fun onViewReady() {
        super.onViewReady()
        setupToolbar()
        setupCartButton()
        setupPaymentMethods()
        collectCreatedState()
        loadUser()
        trackScreen()
        hideLoadingIndicator()
        collectStartedState()
        // Started after loadUser returns but does not depend on the user load, so a pending dialog
        // request is handled even if loading fails.
        binding.loadPaymentDialog()
    }

    override fun showLoading() {
        super.showLoading()
        updateLoadingState(true)
    }

    override fun hideLoading() {
        super.hideLoading()
        updateLoadingState(false)
    }

    private fun closePaymentDialog() {
        // The flag is cleared before navigating, so each true value opens the dialog once.
        checkoutViewModel.setShowPaymentDialog(false)
        showPaymentMethodsDialog()
    }

    private fun FragmentCheckoutRegistrationBinding.loadPaymentDialog() {
        viewLifecycleOwner.lifecycleScope.launch { checkoutViewModel.showPaymentDialog.collect {
            if (it) {
                // Posted to the root view so navigation runs on a later main-thread pass, after
                // the collect callback has returned.
                binding.root.post {
                    closePaymentDialog()
                }
            }
        } }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun FragmentCheckoutRegistrationBinding.loadPaymentMethods() {
        // A true value means the buyer info was accepted. It is copied into the shared view model
        // before branching: a non-empty method list opens the dialog, while null or an empty list
        // submits a free checkout at once.
        viewLifecycleOwner.lifecycleScope.launch { registrationViewModel.submitSucceeded.collect { fetched ->
            if (fetched) {
                checkoutViewModel.buyerInfo = registrationViewModel.getBuyerInfo()
                checkoutViewModel.paymentMethods.let {
                    if (!it.isNullOrEmpty()) {
                        showPaymentMethodsDialog()
                    } else {
                        startCheckout()
                    }
                }
            }
        } }
    }

    private fun FragmentCheckoutRegistrationBinding.handleSubmitResponse(
        it: Response<SubmitCheckoutResponse>,
    ) {
        // Only a successful response navigates to confirmation; other states are left to
        // handleResource.
        handleResource(it) {
            val action = CheckoutRegistrationFragmentDirections.proceedToConfirmation()
            findNavController().navigate(action)
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun FragmentCheckoutRegistrationBinding.loadSurveySubmit() {
        viewLifecycleOwner.lifecycleScope.launch { registrationViewModel.submitSurveyRequest.collect {
            // The empty block leaves only the generic loading and error handling of
            // handleResource; nothing extra happens on success.
            handleResource(it) {}
        } }
    }
}
