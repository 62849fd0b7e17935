/*
 * Wraps the list of HostingGroup objects found under a JSON "data" key; the list has no default
 * value.
 */
package com.caldaro.android.azuki.group.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class HostingGroupResponse(
    @Json(name = "data")
    val data: List<HostingGroup>
) : Parcelable
