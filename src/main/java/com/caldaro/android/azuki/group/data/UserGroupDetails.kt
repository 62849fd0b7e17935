/*
 * Records a user's role and invitation state in one group, held as a cache entry stamped with its
 * creation time.
 */
package com.caldaro.android.azuki.group.data

import app.data.CacheEntry
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserGroupDetails(
  var groupId: Int = 0,
  @Json(name= "role")
  var role: Role = Role.MEMBER,
  @Json(name= "hasPendingInvitation")
  var hasPendingInvitation: Boolean = false,
  override var createdAt: Long = System.currentTimeMillis()
) : CacheEntry() {
  /**
   * The day is computed as Int (86,400,000 ms) and widened by 7L, giving 604,800,000 ms.
   */
  override val timeToLive: Long
    get() = 1000 * 60 * 60 * 24 * 7L // a week
}
