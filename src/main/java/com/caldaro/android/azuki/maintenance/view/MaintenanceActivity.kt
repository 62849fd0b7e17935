/*
 * Inflates the binding before super.onCreate and lets retry taps drive MaintenanceViewModel's
 * check. While started, it collects the check state: a null initial value is skipped and each
 * answer goes through handleResource. Only success sets the result and finishes. The back callback
 * is registered according to backAvailable.
 */
package com.caldaro.android.azuki.maintenance.view

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.caldaro.android.azuki.databinding.ActivityMaintenanceBinding
import com.caldaro.android.azuki.maintenance.viewmodel.MaintenanceViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Shown when the backend answers 503 (or the "maintenance_mode" setting is on). "Try again" asks
 * the backend; once it answers, this screen closes with RESULT_OK and the screen that opened it
 * reloads.
 */
@AndroidEntryPoint
class MaintenanceActivity : Hilt_MaintenanceActivity() {

    /**
     * Assigned before super.onCreate, so it is ready for anything the base class does during
     * onCreate.
     */
    override lateinit var binding: ActivityMaintenanceBinding

    /** False when the screen that failed can't be gone back to: back then leaves the app. */
    var backAvailable: Boolean = true

    private val viewModel: MaintenanceViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityMaintenanceBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setupActivity(false)
    }

    override fun setupViews() {
        super.setupViews()
        // Each tap launches another check; several taps all write into the same state.
        binding.retryButton.setOnClickListener { viewModel.checkService() }
        // The callback is enabled only when back is unavailable, and then back closes every
        // activity of the task through finishAffinity. Otherwise ordinary back finishes this
        // screen without RESULT_OK. The enabled state is read here once, so backAvailable must be
        // injected before setupViews runs.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(!backAvailable) {
            override fun handleOnBackPressed() {
                finishAffinity()
            }
        })
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.serviceCheck.collect { response ->
                    response ?: return@collect
                    // Still under maintenance (or unreachable): the screen stays.
                    handleResource(response, handleException = {}) {
                        setResult(RESULT_OK)
                        finish()
                    }
                }
            }
        }
    }
}
