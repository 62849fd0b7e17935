/*
 * Backs the main screen. It clears the local database, registers and unregisters the device token,
 * and decides when the notification and in-app update prompts may appear. The prompt timestamp,
 * the stored token id and the last prompted version code persist in DataStoreRepository under the
 * companion keys. Notification prompt eligibility is pushed through willShowNotifPrompt rather
 * than returned, so a collector must already be active when checkNotifPromptEligibility runs.
 */
package com.caldaro.android.azuki.main.viewmodel

import androidx.lifecycle.viewModelScope
import app.request.Response
import com.caldaro.android.azuki.data.database.CaldaroDatabase
import com.caldaro.android.azuki.datastore.DataStoreRepository
import com.caldaro.android.azuki.di.IoDispatcher
import com.caldaro.android.azuki.fcm.data.DeviceToken
import com.caldaro.android.azuki.fcm.data.RegisterTokenResponse
import com.caldaro.android.azuki.fcm.model.DeviceTokenRepository
import com.caldaro.android.azuki.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.Date

class MainViewModel(
    private val caldaroDatabase: CaldaroDatabase,
    private val dataStoreRepository: DataStoreRepository,
    private val deviceTokenRepository: DeviceTokenRepository,
    @param:IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : BaseViewModel() {

    /**
     * Set by the prompt fragment's footer tap; this class only stores it.
     */
    var shouldRecheckNotifPermission = false

    /**
     * Has no replay or buffer, so an emission made while nothing collects willShowNotifPrompt is
     * lost.
     */
    private val notifPromptChannel = MutableSharedFlow<Boolean>()
    val willShowNotifPrompt = notifPromptChannel.asSharedFlow()

    fun clearDatabase() {
        viewModelScope.launch {
            caldaroDatabase.clearAllData()
        }
    }

    /**
     * Returns the repository's flow without collecting it; the caller collects it and handles each
     * Response.
     */
    fun registerDeviceToken(deviceToken: String): Flow<Response<RegisterTokenResponse?>> {
        return deviceTokenRepository.registerDeviceToken(DeviceToken(deviceToken))
    }

    fun unregisterDeviceToken() {
        viewModelScope.launch(ioDispatcher) { // The operations below run one after another
            val tokenId = dataStoreRepository.getString(DEVICE_TOKEN_ID_KEY)
            // If no id is stored, the delete call is skipped. The wait ends with the call's
            // answer (the flow's first emission is Loading, before the call is made).
            tokenId?.let { deviceTokenRepository.deleteDeviceToken(it).first { r -> r !is Response.Loading } }
            // Whatever the result of the API operation, clear the token id from DataStore
            dataStoreRepository.remove(DEVICE_TOKEN_ID_KEY)
        }
    }

    /**
     * Stores the id that unregisterDeviceToken later reads to delete the token.
     */
    fun saveDeviceTokenId(deviceTokenId: String) {
        viewModelScope.launch {
            dataStoreRepository.putString(DEVICE_TOKEN_ID_KEY, deviceTokenId)
        }
    }

    fun recordNotifPromptDisplay() {
        viewModelScope.launch {
            // Stores epoch milliseconds, which checkNotifPromptEligibility subtracts from the
            // current time.
            dataStoreRepository.putLong(NOTIF_PROMPT_DISPLAY_DATE_KEY, Date().time)
        }
    }

    fun checkNotifPromptEligibility() {
        viewModelScope.launch {
            val lastDisplayTimestamp =
                dataStoreRepository.getLong(NOTIF_PROMPT_DISPLAY_DATE_KEY)
            // No stored timestamp means the prompt was never recorded, so it is offered right
            // away.
            if (lastDisplayTimestamp == null) {
                notifPromptChannel.emit(true)
            } else {
                val elapsedTime = Date().time - lastDisplayTimestamp
                // 90 × 86,400,000 ms equals 7,776,000,000 ms. Because the test below is strict, a
                // record exactly that old does not yet qualify.
                val ninetyDays = 90L * 24 * 60 * 60 * 1000
                if (elapsedTime > ninetyDays) {
                    notifPromptChannel.emit(true)
                }
            }
        }
    }

    suspend fun hasPromptedForVersion(versionCode: Long): Boolean {
        // With nothing stored the comparison uses -1. For example, version 42 gives false until
        // setLastPromptedVersion(42) has run.
        val lastPrompted = dataStoreRepository.getLong(IN_APP_UPDATE_LAST_PROMPTED_VERSION_CODE_KEY)
        return (lastPrompted ?: -1L) == versionCode
    }

    suspend fun setLastPromptedVersion(versionCode: Long) {
        dataStoreRepository.putLong(IN_APP_UPDATE_LAST_PROMPTED_VERSION_CODE_KEY, versionCode)
    }

    companion object {
        private const val DEVICE_TOKEN_ID_KEY = "device_token_id"
        private const val NOTIF_PROMPT_DISPLAY_DATE_KEY = "notif_prompt_display_date"
        private const val IN_APP_UPDATE_LAST_PROMPTED_VERSION_CODE_KEY = "in_app_update_last_prompted_version_code"
    }

}
