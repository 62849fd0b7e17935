package com.caldaro.android.azuki.fcm.model

import app.request.Response as b_2
import kotlinx.coroutines.flow.Flow as h_2
import com.caldaro.android.azuki.fcm.data.DeviceToken
import com.caldaro.android.azuki.fcm.data.RegisterTokenResponse

interface DeviceTokenRepository {

    /**
     * The wrapped response may hold a null RegisterTokenResponse.
     */
    fun registerDeviceToken(deviceToken: DeviceToken): h_2<b_2<RegisterTokenResponse?>>

    fun deleteDeviceToken(deviceTokenId: String): h_2<b_2<Any>>
}
