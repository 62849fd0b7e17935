/*
 * Push message data read by Moshi from hyphenated JSON keys into typed fields; every field is
 * nullable and defaults to null, so any key may be absent.
 */
package com.caldaro.android.azuki.fcm.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter, Moshi converts this class through FcmPayloadJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class FcmPayload(
    @Json(name = "azuki-aps-type") val apsType: Int? = null,
    @Json(name = "azuki-campaign-id") val campaignId: String? = null,
    @Json(name = "azuki-message-id") val messageId: String? = null,
    @Json(name = "azuki-thread-id") val threadId: String? = null,
    @Json(name = "azuki-event-id") val eventId: Int? = null,
    @Json(name = "azuki-pod-id") val podId: Int? = null,
    @Json(name = "loc-args") val locArgs: List<String>? = null
)
