package com.caldaro.android.azuki.checkout.view

import android.os.Bundle
import android.view.View
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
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
import org.jetbrains.compose.resources.stringResource
import app.request.Response

@AndroidEntryPoint
class CheckoutRegistrationFragment : Hilt_CheckoutRegistrationFragment() {
    private val sharedViewModel: CheckoutRegistrationViewModel by sharedViewModel()

    @Inject
    lateinit var debugConfig: DebugConfig

    @Inject
    @CheckoutImpl
    lateinit var analytics: CheckoutAnalytics

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        inComposeWrapper {
            setRepresentation(view)
            Scaffold(
                topBar = topBarView(),
            ) { consumedWindowInsets ->
                val layoutDir = LocalLayoutDirection.current

                // Starts as false, so the loading overlay stays hidden until the first emission.
                AnimatedVisibility(visible = sharedViewModel.progressBarShowing.collectAsState(false).value) {
                    FullScreenLoadingView()
                }
                compositionLocal(consumedWindowInsets.getStartAndEndFor(layoutDir)()) {
                    CheckoutRegistrationBody(
                        sharedViewModel = sharedViewModel,
                        modifier = Modifier
                            .padding(consumedWindowInsets.getPaddingForTop()()),
                    )
                }
            }
            // The label is composed only in debug mode.
            if (debugConfig.isDebugMode()) {
                LiveDebugLabel(source = "CheckoutRegistrationFragment")
            }
        }
    }

    @Composable
    private fun topBarView(): @Composable () -> Unit = {
        CaldaroCMPTheme {
            Column {
                LargeTopAppBar(
                    title = {
                        Text(
                            text = stringResource(
                                Res.string.customer_info_screen_title
                            )
                        )
                    },
                    navigationIcon = {
                        IconButton(
                            onClick = { findNavController().navigateUp() },
                            content = {
                                Icon(
                                    painter = painterResource(
                                        R.drawable.ic_back_arrow_cmp
                                    ),
                                    contentDescription = null
                                )
                            }
                        )
                    }
                )
            }
        }
    }

    private fun setupFragmentResultListeners() {
        // Only the result key matters. The key and bundle are ignored, and the result is just
        // logged.
        setFragmentResultListener(
            SelectTicketFragment.RESULT_EDIT_REGISTRATION
        ) { _, _ ->
            analytics.logSelectCustomerInfoEdit()
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun FragmentCheckoutRegistrationBinding.setRepresentation(view: View) {
        setupFragmentResultListeners()
        // Each draft emission re-reads the logged-in email before applying the draft, so the login
        // area is refreshed first.
        sharedViewModel.checkoutDraftApi.collectOnLifecycle { data ->
            loggedInEmail = view.context.getLoggedInEmail()
            updateFrom(data)
        }
        loadSurveyForm()
        loadCheckoutSubmit()
        loadSurveySubmit()
        loadPaymentMethods()
        loadPaymentDialog()
        loadSubmitEnabled()
        loadBuyerInfo()
        loadLoginButton()
        // "customer_info" identifies this screen in the logo tap event.
        binding.symbolicationBar.setOnLogoClickListener {
            analytics.logTapLogo("customer_info")
        }
        inputForm.setEmailWarningRef(emailWarningView::showWarning)
        // The binding's viewModel is assigned last, after all collectors and listeners are in
        // place.
        viewModel = sharedViewModel
    }

    private fun updateFieldValue(position: Int, value: String) {
        sharedViewModel.saveField(position, value)
    }

    private fun updateForm() {
        sharedViewModel.saveRegistration()
    }

    private fun FragmentCheckoutRegistrationBinding.update(field: AzukiSurveySettingFields) {
        inputForm.setFieldData(
            CheckoutRegistrationData.FieldType(
                position = field.position ?: 0,
                type = field.type ?: "text",
                title = field.title ?: "",
                subFields = field.subfields ?: emptyList(),
                optional = field.optional ?: true,
            ), sharedViewModel.fields.firstOrNull { it.position == field.position }?.value,
        )
        // Both updater references are set again on every call, after the field data.
        inputForm.setFormUpdaterRef(::updateForm)
        inputForm.setFieldValueUpdaterRef(::updateFieldValue)
    }

    private fun FragmentCheckoutRegistrationBinding.loadLoginButton() {
        lifecycleScope.launch {
            // collectLatest cancels an unfinished toggle when a newer login state arrives.
            sharedViewModel.loginUserUIState.collectLatest { state ->
                toggleLoginButton(state)
            }
        }
    }

    private fun setupOAuthButtons(state: LoginUserUIModel) {
        composeSSOView.setContent {
            CaldaroCMPTheme {
                CheckoutLoginMethodView(
                    isLoggedIn = state.isLoggedIn,
                    state = state.state,
                )
            }
        }
    }

    private fun FragmentCheckoutRegistrationBinding.toggleLoginButton(state: LoginUserUIModel) {
        // The auth layout applies system window insets only while logged out.
        layoutAuth.fitsSystemWindows = !state.isLoggedIn
        when (state.isLoggedIn) {
            true -> { viewAuthBackground.isVisible =
                false
            }
            false -> { viewAuthBackground.isVisible =
                true
            }
        }

        setupOAuthButtons(state)
        // The existing-user prompt appears only when logged out. When logged in, the compose view
        // is given empty content, which clears it.
        toggleLoginInfoMessage(state.isLoggedIn == false)
    }

    /**
     * Every assignment re-renders the login area from the current login state, even when the same
     * email is set again. The rendering runs in a launched coroutine, not inside the setter.
     */
    private var loggedInEmail by Delegates.observable<String?>(null) { _, _, newValue ->
        lifecycleScope.launch {
            binding.toggleLoginButton(
                sharedViewModel.loginUserUIState.value
            )
        }
    }

    private fun FragmentCheckoutRegistrationBinding.toggleLoginInfoMessage(shouldShowMessage: Boolean) {
        when(shouldShowMessage) {
            true -> {
                composeLoginInfoView.setContent {
                    CaldaroCMPTheme {
                        LoginInfoView(
                            loginState = LoginInfoState.EXISTING_USER_PROMPT.name,
                        )
                    }
                }
            }
            false -> {
                composeLoginInfoView.setContent {}
            }
        }
    }

    private fun FragmentCheckoutRegistrationBinding.loadBuyerInfo() {
        sharedViewModel.buyerInfoRequest.collectOnLifecycle(onResponse = {
            handleResource(it) {}
        })
    }

    /**
     * The flag is reset to false before the dialog is shown, so the next true emission counts as a
     * new request and not a repeat.
     */
    private fun closePaymentDialog() {
        checkoutViewModel.setShowPaymentDialog(false)
        handleShowPaymentMethodsDialog()
    }

    private fun FragmentCheckoutRegistrationBinding.loadPaymentDialog() {
        checkoutViewModel.showPaymentDialog.collectOnLifecycle(onResponse = {
            if (it) {
                // The close runs in a later message on the main thread rather than inside the
                // collector that saw the true value.
                binding.root.post {
                    closePaymentDialog()
                }
            }
        })
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun FragmentCheckoutRegistrationBinding.loadPaymentMethods() {
        sharedViewModel.paymentMethodsRequest.collectOnLifecycle(onResponse = { fetched ->
            if (fetched) {
                checkoutViewModel.setBuyerInfo(sharedViewModel.buyerInfo)
                checkoutViewModel.paymentMethods.let {
                    if (!it.isNullOrEmpty()) {
                        handleShowPaymentMethodsDialog()
                    } else {
                        handleStartCheckout()
                    }
                }
            }
        })
    }

    private fun FragmentCheckoutRegistrationBinding.handleSubmitResponse(
        it: Response<SubmitCheckoutResponse>,
    ) {
        handleResource(it) {
            // The navigation is passed to handleResource, which decides whether this block runs.
            val action = CheckoutRegistrationFragmentDirections.proceedToConfirmation()
            findNavController().navigate(action)
        }
    }

    private fun FragmentCheckoutRegistrationBinding.loadCheckoutSubmit() {
        lifecycleScope.launch {
            checkoutViewModel.submitCheckoutRequest.collect {
                handleSubmitResponse(it)
            }
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun FragmentCheckoutRegistrationBinding.loadSurveySubmit() {
        sharedViewModel.submitSurveyRequest.collectOnLifecycle(onResponse = {
            handleResource(it) {}
        })
    }

    private fun FragmentCheckoutRegistrationBinding.loadSurveyForm() {
        sharedViewModel.surveyFormResponse.collectOnLifecycle(onResponse = { resource ->
            resource?.let {
                handleResource(it) {
                    // Fields may be null here and are passed on unchanged to both the display and
                    // the analytics.
                    val fields = resource.data?.fields
                    handleShowSurveyFields(fields)
                    logRegistrationAnalytics(fields)
                }
            }
        })
    }

    private fun FragmentCheckoutRegistrationBinding.loadSubmitEnabled() {
        sharedViewModel.submitEnabled.collectOnLifecycle(onResponse = {
            binding.titleText.isEnabled = it
        })
    }
}
