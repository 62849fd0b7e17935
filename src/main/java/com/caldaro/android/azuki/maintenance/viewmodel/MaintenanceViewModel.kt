/*
 * Keeps the latest answer of a backend check in a StateFlow the maintenance screen collects.
 * checkService starts the check in viewModelScope, so it ends with the view model, and writes
 * every value the repository's auto-location observation delivers.
 */
package com.caldaro.android.azuki.maintenance.viewmodel

import androidx.lifecycle.viewModelScope
import app.request.Response
import com.caldaro.android.azuki.framework.viewmodel.BaseViewModel
import com.caldaro.android.azuki.home.data.LocationParams
import com.caldaro.android.azuki.home.model.HomeRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The maintenance screen's check whether the backend answers again. It asks for the home
 * location, a call that needs no sign-in; a 503 comes back as a ServiceUnavailableException.
 */
@HiltViewModel
class MaintenanceViewModel @Inject constructor(
    private val repository: HomeRepository
) : BaseViewModel() {

    /**
     * Starts null, which the activity skips, so nothing happens until the first check answers.
     */
    private val serviceCheckState = MutableStateFlow<Response<LocationParams>?>(null)

    /** The last check's answer; null until the first check. */
    val serviceCheck: StateFlow<Response<LocationParams>?>
        get() = serviceCheckState

    fun checkService() {
        viewModelScope.launch {
            // Each delivered value replaces the last one. A StateFlow does not re-emit a value
            // equal to the current one, so an identical repeat answer does not reach the collector
            // again. A later call starts another observation alongside any still running.
            repository.autoLocation.observe { serviceCheckState.value = it }
        }
    }
}
