/*
 * Shows a notification prompt. Tapping the body dismisses it, and tapping the footer leads to
 * turning on notifications, either through the runtime permission request or through the system
 * notification settings screen. Either tap records the display time in the view model, which holds
 * the prompt back for ninety days. The footer also sets the shared view model's
 * shouldRecheckNotifPermission flag.
 */
package com.caldaro.android.azuki.main.view

import android.Manifest
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import com.caldaro.android.azuki.databinding.FragmentNotificationPromptBinding
import com.caldaro.android.azuki.framework.view.BaseFragment
import com.caldaro.android.azuki.main.viewmodel.MainViewModel

class NotificationPromptFragment: BaseFragment<FragmentNotificationPromptBinding>() {

    /**
     * Scoped to the activity, so the flag and the display record land in the same MainViewModel
     * the host activity uses.
     */
    private val viewModel: MainViewModel by activityViewModels()

    /**
     * The fragment is removed once a result arrives, whether the permission was granted or denied.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            dismissFragment()
        }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentNotificationPromptBinding {
        return FragmentNotificationPromptBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
        super.onViewReady()
        bindClickListeners()
    }

    private fun dismissFragment() {
        // Removes only this fragment; the hosting activity stays open.
        requireActivity().supportFragmentManager.beginTransaction().remove(this).commit()
    }

    private fun bindClickListeners() {
        binding.bodyText.setOnClickListener {
            dismissFragment()
            viewModel.recordNotifPromptDisplay()
        }

        binding.footerText.setOnClickListener {
            viewModel.shouldRecheckNotifPermission = true
            // The runtime permission exists only from API 33, and the direct request is used only
            // when no rationale is due.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
            ) {
                // Dismissal waits for the launcher's result callback rather than happening here.
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                // Below API 33, or a rationale should be shown: open the system notification settings
                val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                startActivity(intent)
                dismissFragment()
            }
            // Runs after either branch, so the ninety-day wait restarts however the footer was
            // handled.
            viewModel.recordNotifPromptDisplay()
        }
    }
}
