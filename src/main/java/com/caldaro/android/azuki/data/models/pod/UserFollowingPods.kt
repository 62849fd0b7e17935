/*
 * Gson model for a response whose pod array is read into pods.
 */
package com.caldaro.android.azuki.data.models.pod

import com.google.gson.annotations.SerializedName

data class UserFollowingPods(
    @SerializedName("pod")
    val pods: List<Pod>
)
