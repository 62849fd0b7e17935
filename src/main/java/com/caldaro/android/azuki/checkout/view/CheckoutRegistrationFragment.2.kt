package com.caldaro.android.azuki.checkout.view

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.account.UserService
import com.caldaro.android.azuki.account.data.User
import com.caldaro.android.azuki.analytics.AnalyticsService
import com.caldaro.android.azuki.checkout.data.CheckoutStep
import com.caldaro.android.azuki.checkout.data.SurveyField
import com.caldaro.android.azuki.checkout.viewmodel.CheckoutRegistrationViewModel
import com.caldaro.android.azuki.checkout.viewmodel.CheckoutViewModel
import com.caldaro.android.azuki.databinding.FragmentCheckoutRegistrationBinding
import com.caldaro.android.azuki.events.data.Group
import com.caldaro.android.azuki.formvalidation.rules.Rule
import com.caldaro.android.azuki.group.viewmodel.GroupViewModel
import com.caldaro.android.azuki.maintenance.exception.ServiceUnavailableException
import com.caldaro.android.azuki.utils.AlertDialogUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CheckoutRegistrationFragment :
    BaseFragment<FragmentCheckoutRegistrationBinding>() {

    companion object

    private val checkoutViewModel: CheckoutViewModel by activityViewModels()
    private val groupViewModel: GroupViewModel by activityViewModels()
    private val registrationViewModel: CheckoutRegistrationViewModel by viewModels()
    private val args: CheckoutRegistrationFragmentArgs by navArgs()

    private var surveyFieldAdapter: SurveyFieldRVAdapter? = null
    private var submitJob: Job? = null

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { this.onNavigationClicked(it) }
    }

    private fun onNavigationClicked(view: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun hideLoadingIndicator() {
        binding.loadingIndicator.hide()
    }

    override fun getLoadingContainer(): ViewGroup {
        return binding.baseContainer
    }

    override fun getProgressBar(): ProgressBar {
        return binding.progressBar
    }

    private fun setupCartButton() {
        val cartButtonBinding = binding.toolbarCartButton
        // Sets the initial count; collectStartedState keeps it current while the view is started.
        cartButtonBinding.cartQuantityText.text = checkoutViewModel.totalQuantity.toString()
        cartButtonBinding.cartButton.setOnClickListener {
            onViewCartClicked(it)
        }
    }

    private fun onViewCartClicked(view: View) {
        val action = CheckoutRegistrationFragmentDirections.viewCart(false)
        findNavController().navigate(action)
    }

    private fun setupPayButton() {
        // Only switches the label to "register" when there are no methods; it never sets it back.
        // updateLoadingState covers that case.
        if (checkoutViewModel.paymentMethods.isNullOrEmpty()) {
            binding.payButton.setText(R.string.button_register)
        }
        binding.payButton.setOnClickListener {
            onPayClicked(it)
        }
    }

    /**
     * Only requests buyer info. The checkout itself starts when buyerInfoRequestFlow emits, which
     * calls startCheckout.
     */
    private fun onPayClicked(view: View) {
        requireActivity().currentFocus?.clearFocus()
        // A hidden auto-follow box counts as checked
        registrationViewModel.updateBuyerInfo(binding.autoFollow.visibility == View.INVISIBLE || binding.autoFollow.isChecked)
    }

    private fun setupPaymentMethods() {
        val paymentMethods = checkoutViewModel.paymentMethods?.map {
            // Methods are reduced to distinct label resources, so two codes sharing one label show
            // as a single row.
            it.code.labelRes
        }?.distinct()
        if (paymentMethods?.isNotEmpty() == true) {
            binding.paymentMethodsCardView.isVisible = true
            binding.paymentMethodsHeaderText.isVisible = true
            val paymentMethodRVAdapter = PaymentMethodRVAdapter()
            paymentMethodRVAdapter.setData(paymentMethods)
            binding.paymentMethodsRecyclerView.apply {
                adapter = paymentMethodRVAdapter
                setHasFixedSize(true)
            }
        } else {
            binding.paymentMethodsCardView.isVisible = false
            binding.paymentMethodsHeaderText.isVisible = false
        }
    }

    private fun setupSurveyFields() {
        // A formId of 0 means no survey. The adapter then stays null, and showSurveyFields does
        // nothing.
        if (args.formId == 0) return
        surveyFieldAdapter = SurveyFieldRVAdapter(childFragmentManager).apply {
            setOnValueChangedListener { fieldId, v ->
                saveField(fieldId, v)
            }
            setUpdateForm {
                saveRegistration()
            }
            setOnClearFocus {
                requireActivity().currentFocus?.clearFocus()
            }
        }
        binding.surveyRecyclerView.apply {
            adapter = surveyFieldAdapter
        }
    }

    private fun showSurveyFields(fields: List<SurveyField>?) {
        // Null or empty survey fields leave the survey section in its layout visibility; it is
        // never hidden here.
        if (fields?.isNotEmpty() == true) {
            binding.surveyHeaderText.isVisible = true
            binding.surveyRecyclerView.isVisible = true

            surveyFieldAdapter?.setData(fields)
        }
    }

    private fun showPaymentMethodsDialog() {
        val action = CheckoutRegistrationFragmentDirections.displayPaymentMethodsDialog()
        findNavController().navigate(action)
    }

    private fun updateLoadingState(isLoading: Boolean) {
        if (isLoading) {
            // The button stays disabled while loading. After loading it is re-enabled only through
            // the isFormValid collector.
            binding.payButton.isEnabled = false
            binding.payButton.setText(R.string.label_payment_option_loading)
        } else {
            // When loading ends, the label is reset from the current payment methods: no methods
            // means "register", otherwise "pay with".
            registrationViewModel.refresh()
            if (checkoutViewModel.paymentMethods.isNullOrEmpty()) {
                binding.payButton.setText(R.string.button_register)
            } else {
                binding.payButton.setText(R.string.button_pay_with)
            }
        }
    }

    private fun onGroupLoaded() {
        val group = checkoutViewModel.event.group
        // Throws if the event has no group.
        groupViewModel.loadUserGroupDetails(group!!.id)
        collectGroupState(group)
    }

    private fun saveField(id: Int, value: String) {
        registrationViewModel.updateSurveyAnswer(id, value)
    }

    private fun saveRegistration() {
        registrationViewModel.submitSurveyForm()
    }

    private fun addEmailWatcher() {
        binding.emailEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s == null) {
                    return
                }
                // Blank input is ignored, so clearing the field keeps the last non-blank email in
                // the view model. Full name, by contrast, passes empty text through.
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
        binding.fullnameEditText.addTextChangedListener(object : TextWatcher {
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
        // The email input is shown only when the account has no email.
        val isVisible = email.isNullOrBlank()
        binding.emailCaption.isVisible = isVisible
        binding.emailEditText.isVisible = isVisible
        binding.emailWarningView.isVisible = isVisible
    }

    private fun observeViewModel() {
        registrationViewModel.domain.observe(viewLifecycleOwner, binding.emailWarningView::setDomain)

        registrationViewModel.nameField.observeValidation(viewLifecycleOwner) {
            observeNameFieldError(it)
        }
        registrationViewModel.emailField?.observeValidation(viewLifecycleOwner) {
            observeEmailFieldError(it)
        }

        collectPaymentMethodsState()
        collectCreatedStateB()
        collectFormValidState()
        collectCreatedStateA()
    }

    private fun observeEmailFieldError(rule: Rule?) {
        // Errors are shown only on the focused field, so fields the user has not touched stay free
        // of errors.
        if (!binding.emailEditText.hasFocus()) {
            return
        }

        binding.emailEditText.error = if (rule != null) {
            getString(R.string.error_email)
        } else null
    }

    private fun observeNameFieldError(rule: Rule?) {
        if (!binding.fullnameEditText.hasFocus()) {
            return
        }

        binding.fullnameEditText.error = if (rule != null) {
            getString(R.string.error_name)
        } else null
    }

    private fun collectCreatedStateB() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                registrationViewModel.surveyFormState.collect {
                    showSurveyFields(it)
                }
            }
        }
    }

    private fun collectCreatedStateA() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                registrationViewModel.buyerInfoRequestFlow.collect {
                    startCheckout()
                }
            }
        }
    }

    private fun collectPaymentMethodsState() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                checkoutViewModel.paymentMethodsFlow.collect {
                    setupPayButton()
                }
            }
        }
    }

    private fun collectGroupState(group: Group) {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                groupViewModel.isFollowing(group.id).collect { isFollowing ->
                    binding.autoFollow.visibility = if (isFollowing) View.INVISIBLE else View.VISIBLE
                }
            }
        }
    }

    private fun collectFormValidState() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                registrationViewModel.isFormValid.collect {
                    binding.payButton.isEnabled = it
                }
            }
        }
    }

    private fun logRegistrationAnalytics(fields: List<SurveyField>?) {
        AnalyticsService.logCheckoutStep(
            CheckoutStep.REGISTRATION,
            (fields?.size ?: 0).toString(),
            checkoutViewModel.event.id
        )
    }

    private fun loadUser() {
        UserService.getInstance().loadUser(object : UserService.OnUserLoadedListener {
            override fun onUserLoaded(user: User?) {
                user?.let {
                    // If the user is null or there is no order id, nothing below runs: no fields,
                    // watchers or observers are set up.
                    val orderId = checkoutViewModel.orderId ?: return
                    // initialize runs first because the watchers and observers set up below write
                    // to and read from registrationViewModel state, including the nullable
                    // emailField.
                    registrationViewModel.initialize(user, orderId, args.formId)
                    binding.fullnameEditText.setText(it.fullname)
                    binding.nicknameEditText.setText(it.nickname)
                    showEmailField(it.email)
                    setupSurveyFields()
                    onGroupLoaded()
                    addInputWatchers()
                    observeViewModel()
                }
            }

            override fun onError(exception: Exception) {
                if (exception is ServiceUnavailableException) {
                    showMaintenance()
                } else {
                    // Retry calls loadUser again; cancel leaves the screen.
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
     * A second collector of surveyFormState, used for analytics only. collectCreatedStateB renders
     * the same flow.
     */
    private fun collectCreatedState() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                registrationViewModel.surveyFormState.collect {
                    logRegistrationAnalytics(it)
                }
            }
        }
    }

    private fun collectStartedState() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                checkoutViewModel.totalQuantityFlow.collect {
                    binding.toolbarCartButton.cartQuantityText.text = it.toString()
                }
            }
        }
    }

    private fun collectSubmitResponse() {
        // The guard keeps a single collector however many times startCheckout runs. This job is
        // not tied to repeatOnLifecycle, so it keeps collecting while the view is stopped.
        if (submitJob != null) return
        submitJob = viewLifecycleOwner.lifecycleScope.launch {
            checkoutViewModel.submitCheckoutResponse.collect {
                showPaymentMethodsDialog()
            }
        }
    }

    private fun trackScreen() {
        val bundle = bundleOf(
            "screenName" to "Checkout Registration"
        )
        AnalyticsService.logScreenView(bundle)
        // Without a survey, surveyFormState is not expected to supply the registration step, so it
        // is logged here with a count of 0.
        if (args.formId == 0) {
            logRegistrationAnalytics(null)
        }
    }

    private fun startCheckout() {
        // The response collector is attached before the submit is sent.
        collectSubmitResponse()
        checkoutViewModel.submitCheckout(null, null)
    }

    override fun createViewBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCheckoutRegistrationBinding {
        return FragmentCheckoutRegistrationBinding.inflate(layoutInflater, container, false)
    }

    override fun setupUI() {
        super.setupUI()
        setupToolbar()
        setupCartButton()
        setupPaymentMethods()
        // Analytics collection starts before loadUser so survey states emitted after the user
        // loads are logged.
        collectCreatedState()
        loadUser()
        trackScreen()
        hideLoadingIndicator()
        collectStartedState()
        checkoutViewModel.startCheckout()
    }

    override fun showLoading() {
        super.showLoading()
        updateLoadingState(true)
    }

    override fun hideLoading() {
        super.hideLoading()
        updateLoadingState(false)
    }
}
