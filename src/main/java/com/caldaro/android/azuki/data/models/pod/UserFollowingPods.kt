package com.caldaro.android.azuki.data.models.pod

import serialization.SerializedName

data class UserFollowingPods(
    @SerializedName("pod")
    val pods: List<Pod>
)
