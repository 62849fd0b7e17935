/*
 * Hilt-provided view model for the login screen. It reacts to a successful login by removing one
 * key from the app's DataStore.
 */
package com.caldaro.android.azuki.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.caldaro.android.azuki.datastore.DataStoreRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * State of the account-manager login screen. A successful login clears the date the notification
 * prompt was last shown, so the main screen offers it to the account that just signed in.
 */
@HiltViewModel
class AuthenticatorViewModel @Inject constructor(
    private val dataStoreRepository: DataStoreRepository
) : ViewModel() {

    fun onLoginSucceeded() {
        viewModelScope.launch {
            // Runs in viewModelScope, so the removal is cancelled if the view model is cleared
            // before it finishes. onLoginSucceeded returns before the key is gone.
            dataStoreRepository.remove("notif_prompt_display_date")
        }
    }
}
