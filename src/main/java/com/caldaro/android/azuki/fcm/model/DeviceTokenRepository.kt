/*
 * Contract for registering and deleting this device's push token on the server, each result
 * exposed as a Flow of Response.
 */
package com.caldaro.android.azuki.fcm.model

import app.request.Response
import kotlinx.coroutines.flow.Flow
import com.caldaro.android.azuki.fcm.data.DeviceToken
import com.caldaro.android.azuki.fcm.data.RegisterTokenResponse

interface DeviceTokenRepository {

    fun registerDeviceToken(deviceToken: DeviceToken): Flow<Response<RegisterTokenResponse?>>

    fun deleteDeviceToken(deviceTokenId: String): Flow<Response<Any>>
}
