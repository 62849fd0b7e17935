/*
 * Implements the token repository by passing each ApiService2 call to requestFlow as a lambda,
 * tagged with its own string key; requestFlow turns the call's result into the Response values of
 * the returned Flow.
 */
package com.caldaro.android.azuki.fcm.model

import app.request.requestFlow
import app.request.Response
import kotlinx.coroutines.flow.Flow
import com.caldaro.android.azuki.fcm.data.DeviceToken
import com.caldaro.android.azuki.fcm.data.RegisterTokenResponse
import com.caldaro.android.azuki.network.ApiService2

class DeviceTokenRepositoryImpl(private val apiService2: ApiService2) : DeviceTokenRepository {

    override fun registerDeviceToken(deviceToken: DeviceToken): Flow<Response<RegisterTokenResponse?>> {
        return requestFlow("register_device_token") { apiService2.postDeviceToken(deviceToken) }
    }

    override fun deleteDeviceToken(deviceTokenId: String): Flow<Response<Any>> {
        return requestFlow("delete_device_token") { apiService2.removeDeviceToken(deviceTokenId) }
    }

    companion object

}
