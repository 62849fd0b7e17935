/*
 * Lets GCM code obtain a MessageGcmHandler for each parsed JSON payload without knowing how the
 * handler is built.
 */
package com.caldaro.android.azuki.gcm.model

import android.content.Context
import com.caldaro.android.azuki.gcm.MessageGcmHandler
import com.fasterxml.jackson.databind.JsonNode

interface GcmHandlerFactory {

    /**
     * Creates the message handler for one incoming payload, given the Context to use.
     */
    fun createHandler(payload: JsonNode, context: Context): MessageGcmHandler
}
