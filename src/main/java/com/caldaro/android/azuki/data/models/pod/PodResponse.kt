/*
 * Pairs a pod with an optional user pod profile as a cache entry whose timing fields start at 0.
 */
package com.caldaro.android.azuki.data.models.pod

import app.data.CacheEntry
import com.google.gson.annotations.SerializedName

data class PodResponse(
    @SerializedName("pod")
    val pod: Pod,

    @SerializedName("user_pod_profile")
    val userPodProfile: UserPodProfile? = null

) : CacheEntry() {
    override var timeToLive: Long = 0
    override var createdAt: Long = 0
}
