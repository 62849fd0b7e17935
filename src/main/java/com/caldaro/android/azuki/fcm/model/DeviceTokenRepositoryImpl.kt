package com.caldaro.android.azuki.fcm.model

import app.request.requestFlow as b
import app.request.Response as b_2
import kotlinx.coroutines.flow.Flow as h_2
import com.caldaro.android.azuki.fcm.data.DeviceToken
import com.caldaro.android.azuki.fcm.data.RegisterTokenResponse
import com.caldaro.android.azuki.network.ApiService2

/**
 * Each method wraps a single ApiService2 call and tags it with its own label string.
 */
class DeviceTokenRepositoryImpl(private val apiService2: ApiService2) : DeviceTokenRepository {

    override fun registerDeviceToken(deviceToken: DeviceToken): h_2<b_2<RegisterTokenResponse?>> {
        return b("register_device_token") { apiService2.postDeviceToken(deviceToken) }
    }

    override fun deleteDeviceToken(deviceTokenId: String): h_2<b_2<Any>> {
        return b("delete_device_token") { apiService2.removeDeviceToken(deviceTokenId) }
    }

    companion object

}
