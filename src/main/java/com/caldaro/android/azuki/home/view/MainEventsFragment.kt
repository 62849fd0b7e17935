/*
 * Shows the home events screen and keeps a location-search child fragment in step with the shared
 * HomeViewModel's willShowSelectCity flag, adding it when the flag is true and popping it when
 * false. Back presses clear that flag first and finish the activity otherwise. On view setup the
 * fragment also consumes any pending appActionInfo by opening an event or group screen.
 * appActionInfo is filled from the arguments by
 * MainEventsFragment_BundleBuilder.injectAppActionInfo and cleared once it is handled.
 */
package com.caldaro.android.azuki.home.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.databinding.FragmentMainEventsBinding
import com.caldaro.android.azuki.deeplink.AppActionInfo
import com.caldaro.android.azuki.deeplink.AppActionType
import com.caldaro.android.azuki.events.view.EventActivity_IntentBuilder
import com.caldaro.android.azuki.group.view.GroupActivity_IntentBuilder
import com.caldaro.android.azuki.home.viewmodel.HomeViewModel
import com.caldaro.android.azuki.utils.AlertDialogUtil

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainEventsFragment :
    Hilt_MainEventsFragment<FragmentMainEventsBinding>() {
    /**
     * Scoped to the host activity, so anything else holding the same HomeViewModel can open or
     * close the select-city child by setting the flag.
     */
    private val homeViewModel by activityViewModels<HomeViewModel>()
    /**
     * Kept so onHiddenChanged can toggle it; it stays null until onViewReady runs, so hiding
     * before then changes nothing.
     */
    private var backPressedCallback: OnBackPressedCallback? = null
    var appActionInfo: AppActionInfo? = null

    /**
     * Registered as a property initializer because Activity Result launchers must be registered
     * before the fragment is created.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 404) {
                AlertDialogUtil.showAlertDialog(
                    requireContext(),
                    getString(R.string.dialog_event_deleted_or_unpublished_title),
                    null,
                    null
                )
            }
        }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMainEventsBinding {
        return FragmentMainEventsBinding.inflate(inflater, container, false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A hidden fragment must not consume back presses meant for whichever sibling is showing.
        backPressedCallback?.isEnabled = !hidden
    }

    override fun onViewReady() {
        super.onViewReady()
        observeSelectCity()
        registerBackCallback()
        handlePendingAction()
    }

    private fun registerBackCallback() {
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // With the flag true, the first back press only clears it and the observer pops
                // the child; a second press finishes the activity.
                if (homeViewModel.willShowSelectCity.value) {
                    homeViewModel.setWillShowSelectCity(false)
                } else {
                    requireActivity().finish()
                }
            }
        }

        // Bound to viewLifecycleOwner, so the callback is removed with the view and a fresh one is
        // added on the next onViewReady.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            backPressedCallback!!
        )
    }

    private fun handlePendingAction() {
        // Null means no pending action, which is the normal case.
        val actionInfo = appActionInfo ?: return

        when (actionInfo.actionType) {
            AppActionType.OPEN_EVENT,
            AppActionType.OPEN_EVENT_WITH_LOGIN,
            AppActionType.OPEN_GET_TICKETS,
            AppActionType.CLAIM_TRANSFER_TICKET -> openEventFromAction()
            AppActionType.OPEN_POD,
            AppActionType.OPEN_POD_WITH_LOGIN -> openPodFromAction()
            else -> return
        }
        // Clearing it stops the same action from launching again when the view is recreated and
        // onViewReady runs again.
        appActionInfo = null
    }

    private fun updateSelectCityFragment(willShowSelectCity: Boolean) {
        if (willShowSelectCity) {
            // The tag guard stops a second copy from stacking when the flow re-emits true, for
            // example after view recreation.
            if (childFragmentManager.findFragmentByTag("select_city_tag") != null) return
            childFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.fragment_slide_in_right_ver,
                    R.anim.fragment_slide_out_left_ver,
                    R.anim.fragment_slide_in_left_ver,
                    R.anim.fragment_slide_out_right_ver
                )
                .add(
                    binding.fragmentContainer.id,
                    HomeLocationSearchFragment::class.java,
                    null,
                    "select_city_tag"
                )
                .addToBackStack("select_city_tag")
                .commit()
        } else {
            // Pops the entry named select_city_tag and everything above it; if no such entry
            // exists, nothing happens.
            childFragmentManager.popBackStack(
                "select_city_tag",
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
    }

    private fun observeSelectCity() {
        viewLifecycleOwner.lifecycleScope.launch {
            // CREATED keeps collecting while the fragment is stopped, and collectLatest cancels an
            // unfinished update when a newer value arrives.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                homeViewModel.willShowSelectCity.collectLatest {
                    updateSelectCityFragment(it)
                }
            }
        }
    }

    private fun openEventFromAction() {
        // Non-null here because the only caller checks it first and clears it only afterwards.
        val actionInfo = appActionInfo!!
        val bundle = actionInfo.extras
        // Bundle.getInt returns 0 if the key is absent.
        val eventId = bundle.getInt("EVENT_ID")
        val platformFeatureTag = bundle.getString("PLATFORM_FEATURE_TAG")
        val intent = EventActivity_IntentBuilder(
            context = requireContext(),
        )
            .putEventId(eventId)
            .putPlatformFeatureTag(platformFeatureTag)
            .putFeatureOrder(-1)
            .putAppActionInfo(actionInfo)
            .get()

        // The result returns to activityLauncher; the group path below uses startSlideTransition
        // instead, so it never shows the result dialog.
        activityLauncher.launch(intent, defaultActivityOptions)
    }

    private fun openPodFromAction() {
        val actionInfo = appActionInfo!!
        val bundle = actionInfo.extras
        val podId = bundle.getInt("POD_ID")
        val platformFeatureTag = bundle.getString("PLATFORM_FEATURE_TAG")

        val intent = GroupActivity_IntentBuilder(requireContext())
            .withGroupId(podId)
            .withPlatformFeatureTag(platformFeatureTag)
            .withActionInfo(actionInfo)
            .withHomeFeatureOrder(-1)
            .get()

        startSlideTransition(intent)
    }

    companion object
}
