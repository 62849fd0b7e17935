/*
 * Exposes a LiveData that callers observe and fills it from fetchUserService, which waits a
 * second, then looks up the application's MeService on the IO dispatcher in a bounded loop before
 * posting a Resource.Success with true. The backing MutableLiveData is created lazily and shared
 * by the public read-only view and the private setter, so both refer to one instance.
 */
package com.caldaro.android.azuki.splash.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.caldaro.android.azuki.CaldaroApplication
import com.caldaro.android.azuki.account.MeService
import com.caldaro.android.azuki.framework.viewmodel.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import resource.Resource

import logging.Logger

class SplashViewModel : BaseViewModel() {

    /**
     * Attempt budget for the lookup loop; it is decremented on each pass and never restored, so it
     * is shared by all calls on this instance.
     */
    private var retryCount = 5
    private val lazyLiveData: Lazy<MutableLiveData<Resource<Boolean>>> = lazy {
        MutableLiveData<Resource<Boolean>>()
    }

    /**
     * Reading mutableLiveData here creates the lazy instance during construction; this works
     * because lazyLiveData is declared above and is already initialized.
     */
    val userServiceAvailable: LiveData<Resource<Boolean>> = mutableLiveData

    private val mutableLiveData: MutableLiveData<Resource<Boolean>>
        get() = lazyLiveData.value

    fun fetchUserService() {
        viewModelScope.launch {
            try {
                // wait briefly before looking up the user service
                delay(1_000L)
                var service: MeService? = null
                // Ends at the first non-null service or when retryCount reaches zero, e.g. five
                // lookups on a first call that keeps getting null, with no pause between passes.
                while (service == null && retryCount > 0) {
                    service = withContext(Dispatchers.IO) {
                        CaldaroApplication.getInstance().meService
                    }
                    retryCount--
                }
                mutableLiveData.value = Resource.Success("", true)
            } catch (exception: Exception) {
                // Failures are only logged and no value is posted.
                Logger.error(exception.localizedMessage)
            }
        }
    }

    companion object
}
