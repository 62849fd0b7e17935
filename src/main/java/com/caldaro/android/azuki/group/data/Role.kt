/*
 * Group roles, each mapped by Moshi to the lowercase JSON string given in its @Json name.
 */
package com.caldaro.android.azuki.group.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class Role {
  @Json(name = "member")
  MEMBER,
  @Json(name = "follower")
  FOLLOWER,
  @Json(name = "admin")
  ADMIN,
  @Json(name = "owner")
  OWNER
}
