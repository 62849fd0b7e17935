/*
 * Runs the registration step of checkout. When the view is created, it turns on the activity's
 * loading state, hides the toolbar, asks for the user's profile in the event's pod and initializes
 * the view model from the activity's checkout data. Once a non-loading profile result arrives and
 * is not handled as a service-unavailable error, it shows or hides the follow checkbox and ends
 * loading. It then binds the views: it wires the confirm button and observes the view model's
 * extra form, email domain, email visibility and field validation.
 */
package com.caldaro.android.azuki.events.event.checkout.steps.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.caldaro.android.Azuki.R
import com.caldaro.android.azuki.base.BaseAppCompatActivity
import com.caldaro.android.azuki.data.models.Pod
import com.caldaro.android.azuki.databinding.FragmentCheckoutRegistrationBindingImpl
import com.caldaro.android.azuki.events.event.checkout.CheckoutActivity
import com.caldaro.android.azuki.events.event.checkout.steps.viewdata.FormData
import com.caldaro.android.azuki.events.event.checkout.steps.viewmodel.CheckoutRegistrationViewModel
import com.caldaro.android.azuki.formvalidation.rules.Rule
import com.caldaro.android.azuki.pod.viewmodel.PodViewModel
import dagger.hilt.android.AndroidEntryPoint
import resource.Resource

@AndroidEntryPoint
class CheckoutRegistrationFragment: Hilt_CheckoutRegistrationFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! access assumes the view
     * currently exists.
     */
    private var binding: FragmentCheckoutRegistrationBindingImpl? = null
    private val podViewModel: PodViewModel by viewModels()
    private val checkoutViewModel: CheckoutRegistrationViewModel by viewModels()

    private fun bindViews() {
        val binding = binding!!
        binding.viewModel = checkoutViewModel
        binding.lifecycleOwner = viewLifecycleOwner

        binding.btnConfirmTickets.setOnClickListener {
            // The button is disabled and relabelled before continueCheckout is called, and nothing
            // in this class re-enables it.
            binding.btnConfirmTickets.isEnabled = false
            binding.btnConfirmTickets.setText(R.string.checkout_processing)

            (checkoutActivity as CheckoutActivity).continueCheckout()
        }

        observeViewModel()
    }

    private fun observeViewModel() {
        checkoutViewModel.form2.observe(viewLifecycleOwner) { data ->
            inflateForm2(data)
        }

        // Each domain value is passed straight to the warning view through a method reference.
        checkoutViewModel.domain.observe(viewLifecycleOwner, binding!!.emailWarningView::setDomain)

        // True hides the email section, the email field and the warning with GONE; false shows all
        // three.
        checkoutViewModel.emailSet.observe(viewLifecycleOwner) { isHidden ->
            initializeEmailField(isHidden)
        }

        checkoutViewModel.nameField.observeValidation(viewLifecycleOwner, ::observeNameFieldError)

        // When emailField is null, no email validation is observed at all.
        checkoutViewModel.emailField?.observeValidation(viewLifecycleOwner, ::observeEmailFieldError)
    }

    private fun inflateForm2(data: FormData) {
        val binding = binding!!
        binding.name.visibility = View.VISIBLE
        binding.form2Container.visibility = View.VISIBLE
        // Each schema field builds its own view from the form's saved data and is added to the
        // container in schema order; any change in a field makes the view model recompute whether
        // submit is enabled.
        data.form2.schema.forEach { formField ->
            formField.createView(requireContext(), binding.form2Container, LayoutInflater.from(requireContext()), data.data) {
                checkoutViewModel.updateSubmitEnabled()
            }.let {
                binding.form2Container.addView(it)
            }
        }
    }

    private fun configureActivity() {
        (checkoutActivity as CheckoutActivity).setLoading(true)
        toolbarListener.setToolbarTitle(View.GONE, null)
        toolbarListener.setToolbarState(View.GONE, true, null)
    }

    private fun loadPodProfile() {
        val pod = checkoutActivity.event.pod
        podViewModel.loadUserPodProfile(pod.id, false)
        observePodProfile(pod)
    }

    private fun observePodProfile(pod: Pod?) {
        podViewModel.userPodProfileResource.observe(viewLifecycleOwner) { result ->
            val error = result.error?.exception
            // Loading results are skipped; success and error results both continue unless the
            // activity reports that it handled the error.
            if (result !is Resource.Loading<*>) {
                if (!(requireActivity() as BaseAppCompatActivity).handleServiceUnavailableError(error)) {
                    val data = result.data
                    // A result without data counts as not following, so the checkbox still appears
                    // when the pod is non-null.
                    val isFollowing = data?.follower ?: false

                    // Offer to follow the event's pod only when the user doesn't follow it yet
                    val checkBox = binding!!.followCheckbox
                    if (pod != null && !isFollowing) {
                        checkBox.visibility = View.VISIBLE
                        checkBox.text = getString(R.string.checkout_become_follower_s, pod.name)
                    } else {
                        // INVISIBLE keeps the checkbox's space in the layout, whereas GONE would
                        // remove it.
                        checkBox.visibility = View.INVISIBLE
                    }
                    (checkoutActivity as CheckoutActivity).setLoading(false)
                    bindViews()
                }
            }
        }
    }

    private fun initializeCheckout() {
        val activity = checkoutActivity
        checkoutViewModel.initialize(activity.me, activity.event, activity.checkoutObject, activity.eventCheckout)
    }

    private fun initializeEmailField(isHidden: Boolean) {
        val binding = binding!!
        val visibility = if (isHidden) View.GONE else View.VISIBLE
        binding.emailSection.visibility = visibility
        binding.userEmail.visibility = visibility
        binding.emailWarningView.visibility = visibility
    }

    private fun observeNameFieldError(rule: Rule?) {
        // Errors change only while the field has focus, so an unfocused field keeps whatever error
        // it showed last.
        if (!binding!!.userName.hasFocus()) return
        // Any non-null rule maps to the same fixed message; a null rule clears the error.
        binding!!.userName.error = rule?.let {
            getString(R.string.c_enter_name_error)
        }
    }

    private fun observeEmailFieldError(rule: Rule?) {
        if (!binding!!.userEmail.hasFocus()) return
        binding!!.userEmail.error = rule?.let {
            getString(R.string.account_enter_valid_email)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The layout is inflated without being attached, because the fragment returns the root and
        // the system adds it to the container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_checkout_registration, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // The binding is dropped when the view is destroyed, so it no longer holds view references
        // after that.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Loading is switched on first and is switched off only in the profile observer.
        configureActivity()
        loadPodProfile()
        initializeCheckout()
    }

    override fun refreshCheckout() {

    }

    fun retryCheckout() {
        checkoutViewModel.refresh()
    }
}
