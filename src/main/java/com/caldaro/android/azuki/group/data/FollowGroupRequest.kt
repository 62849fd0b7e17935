/*
 * Request body pairing a group id with a role that defaults to "follower".
 */
package com.caldaro.android.azuki.group.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FollowGroupRequest(
    @Json(name = "groupId")
    var groupId: Int,
    @Json(name = "role")
    var role: String = "follower",
)
