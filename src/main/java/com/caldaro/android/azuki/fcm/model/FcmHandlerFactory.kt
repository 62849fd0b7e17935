/*
 * Builds the MessageFcmHandler for one parsed push payload, given an Android Context.
 */
package com.caldaro.android.azuki.fcm.model

import android.content.Context
import com.caldaro.android.azuki.fcm.MessageFcmHandler
import com.caldaro.android.azuki.fcm.data.FcmPayload

interface FcmHandlerFactory {

    fun create(payload: FcmPayload, context: Context): MessageFcmHandler
}
