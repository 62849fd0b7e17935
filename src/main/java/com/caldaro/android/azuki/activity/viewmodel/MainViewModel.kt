/*
 * A view model that decides when to show the notification-permission prompt, stores when it was
 * last shown and can wipe the local database. checkNotifPromptDue reads the date that
 * saveNotifPromptDisplayDate writes, so callers should save the date each time the prompt is
 * actually displayed. All work runs in viewModelScope, so it is cancelled when the view model is
 * cleared.
 */
package com.caldaro.android.azuki.activity.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.caldaro.android.azuki.data.database.CaldaroDatabase
import com.caldaro.android.azuki.datastore.DataStoreRepository
import com.caldaro.android.azuki.framework.viewmodel.BaseViewModel
import java.util.Date
import kotlinx.coroutines.launch

class MainViewModel(
    private val caldaroDatabase: CaldaroDatabase,
    private val dataStoreRepository: DataStoreRepository
) : BaseViewModel() {
    private val notifPromptLiveDataLazy: Lazy<MutableLiveData<Boolean>> = lazy {
        MutableLiveData()
    }
    /**
     * This assignment only works because notifPromptLiveDataOf is a getter with no backing field
     * and notifPromptLiveDataLazy is declared above it. Moving the lazy below this line would
     * leave it null during construction.
     */
    val willShowNotifPrompt: LiveData<Boolean> = notifPromptLiveDataOf

    private val notifPromptLiveDataOf: MutableLiveData<Boolean>
        get() = notifPromptLiveDataLazy.value

    /**
     * Requests the notification permission prompt when it was never displayed
     * or when more than 90 days have passed since it was last displayed.
     */
    fun checkNotifPromptDue() {
        viewModelScope.launch {
            val displayDate =
                dataStoreRepository.getLong(PREF_NOTIF_PROMPT_DISPLAY_DATE)
            if (displayDate == null) {
                // Prompt was never displayed
                notifPromptLiveDataOf.value = true
                return@launch
            }
            // 3*30*24*60*60 = 7,776,000 still fits in an Int, and multiplying by 1000L widens the
            // result to a Long of 7,776,000,000 ms.
            val duePrompt = 3 * 30 * 24 * 60 * 60 * 1000L
            // If the prompt was shown recently, nothing is posted, so observers get no value
            // rather than false.
            if (Date().time - displayDate > duePrompt) {
                notifPromptLiveDataOf.value = true
                return@launch
            }
        }
    }

    fun clearDatabase() {
        viewModelScope.launch {
            caldaroDatabase.clearAllData()
        }
    }

    /**
     * Saves the current epoch milliseconds. This is the timestamp checkNotifPromptDue compares
     * against on its next call.
     */
    fun saveNotifPromptDisplayDate() {
        viewModelScope.launch {
            dataStoreRepository.putLong(
                PREF_NOTIF_PROMPT_DISPLAY_DATE,
                Date().time
            )
        }
    }

    companion object {
        private const val PREF_NOTIF_PROMPT_DISPLAY_DATE = "notif_prompt_display_date"
    }
}
