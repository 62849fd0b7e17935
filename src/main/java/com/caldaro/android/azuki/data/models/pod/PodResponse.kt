package com.caldaro.android.azuki.data.models.pod

import cache.BaseCacheable
import serialization.SerializedName

data class PodResponse(
    @SerializedName("pod")
    val pod: Pod,

    @SerializedName("user_pod_profile")
    val userPodProfile: UserPodProfile? = null

) : BaseCacheable() {
    override var timeToLive: Long = 0
    override var createdAt: Long = 0
}
